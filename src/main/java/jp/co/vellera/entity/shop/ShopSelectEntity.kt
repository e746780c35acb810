/*
 * Holds one shop's listing summary as an immutable Serializable value; equality, hashing and copy
 * come from the data class.
 */
package jp.co.vellera.entity.shop

import java.io.Serializable

import jp.co.vellera.entity.TagEntity

/**
 * Only tags may be null; every other field, thrid_party_id included, must be given.
 */
data class ShopSelectEntity(val shop_id: Long,
                            val name: String,
                            val genre: String,
                            val display_area: String,
                            val image: String,
                            val distance: Int,
                            val tags: List<TagEntity>?,
                            val third_party_type: String,
                            val thrid_party_id: String): Serializable

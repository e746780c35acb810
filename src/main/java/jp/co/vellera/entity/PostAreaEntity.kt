/*
 * Serializable pair of an area id and its tier, both required.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class PostAreaEntity(
    var area_id: Long,
    var area_tier: Int
) : Serializable

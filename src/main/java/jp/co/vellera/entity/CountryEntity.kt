/*
 * Immutable, serializable country record; contains_area is stored as an Int, not a Boolean.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class CountryEntity(
    val country_id: Int,
    val name: String,
    val code: String,
    val image: String,
    val contains_area: Int
) : Serializable

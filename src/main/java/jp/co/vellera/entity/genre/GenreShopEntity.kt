/*
 * Immutable, serializable record of a genre's id, name and image string.
 */
package jp.co.vellera.entity.genre

import java.io.Serializable

data class GenreShopEntity(
    val genre_id: Int,
    val name: String,
    val image: String
) : Serializable

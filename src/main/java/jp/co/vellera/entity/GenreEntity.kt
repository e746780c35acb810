/*
 * Mutable genre record holding an id, a name and an image string; Java-serializable.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class GenreEntity(
    var genre_id: Int,
    var name: String,
    var image: String
) : Serializable

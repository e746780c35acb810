/*
 * Holds a title id with nullable name and image; fields are mutable and Serializable.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class TitleEntity(
        var title_id: Int,
        var name: String?,
        var image: String?
) : Serializable

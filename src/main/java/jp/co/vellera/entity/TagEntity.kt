/*
 * Holds one tag's id, name, image string and integer value, Serializable.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class TagEntity(val tag_id: Int,
                     val name: String,
                     val image: String,
                     val value: Int) : Serializable

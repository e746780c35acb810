/*
 * Immutable, serializable award record with an id, name and icon image string.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class Award(
    val id: Int,
    val name: String,
    val iconImage: String
) : Serializable

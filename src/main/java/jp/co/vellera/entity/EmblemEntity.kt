/*
 * Serializable emblem record with requirement text and image; acquired and acquired_date are both
 * stored as Ints.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class EmblemEntity(
    var emblem_id: Int,
    var name: String,
    var requirement: String,
    var image: String,
    var acquired: Int,
    var acquired_date: Int
) : Serializable

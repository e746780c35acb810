/*
 * Serializable area record holding an id, name, tier number and has_next flag.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class AreaEntity(
    var area_id: Long,
    var name: String,
    var tier: Int,
    var has_next: Boolean
) : Serializable

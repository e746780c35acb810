/*
 * Mutable record of an area id, name and integer tier; Java-serializable.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class FrequentAreaEntity(
    var area_id: Long,
    var name: String,
    var tier: Int
) : Serializable

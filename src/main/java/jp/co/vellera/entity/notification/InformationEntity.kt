/*
 * Mutable, serializable information record; every field has a default, so a no-argument
 * constructor exists.
 */
package jp.co.vellera.entity.notification

import java.io.Serializable

data class InformationEntity(
    var informationId: Long = 0,
    var type: Int = 0,
    var message: String = "",
    var image: String = "",
    var url: String = "",
    var timestamp: Long = 0,
) : Serializable

/*
 * Carries a status flag, a message and a count as one serializable value.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class StatusEntity(
    var status: Boolean, var message: String, var count: Int
): Serializable

/*
 * Mutable photo record that links a review id and a photo id with an integer order.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class ImageEntity(
    var review_id: Long,
    var photo_id: Long,
    var order: Int,
    var url: String
) : Serializable

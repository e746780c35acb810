/*
 * Carries one nullable popup made of a message, title and image.
 */
package jp.co.vellera.entity.shop_members

import java.io.Serializable

data class PaymentEntity(val popup: Popup?) : Serializable {

    /**
     * Popup is also Serializable, so a PaymentEntity that holds one can still be serialized.
     */
    data class Popup(val message: String, val title: String, val image: String): Serializable

}

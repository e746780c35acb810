package jp.co.vellera.vipOffers

import java.io.Serializable

/**
 * The card that CreditCardRegisterActivity takes in and hands back under "purchase_info": the
 * card token (empty while no card is stored), the masked number and the holder's name.
 */
data class CreditCardInfo(
    val cardToken: String? = null,
    val maskedCardNumber: String = "",
    val holderName: String = "",
) : Serializable {
    /**
     * Null when no card token is stored.
     */
    fun token(): String? = cardToken
}

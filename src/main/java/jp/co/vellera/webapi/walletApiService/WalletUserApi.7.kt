package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep
import com.walletconnect.dd5
import com.walletconnect.u22
import java.io.Serializable

class WalletUserApi : u22<WalletUserApi.UserApiService>() {
    @Keep
    data class MyVelleRaGiftItemDetail(
        val id: Int,
        val name: String?,
        val image: String?,
        val expiresAt: String,
        val description: String?,
        val termOfUse: String?,
        val validShops: String?,
        val notes: String?,
        val used: Boolean,
        val usedAt: String?,
        val brandId: Int,
        val brandName: String?,
        val brandImage: String?,
        val methodOfUse: MethodOfUse,
        val couponCode: String?,
    ) {
        /**
         * Renaming these constants leaves the annotation strings unchanged.
         */
        enum class MethodOfUse { @dd5("qr_code") QR_CODE, @dd5("button") BUTTON }
    }

    @Keep
    data class MyVelleRaGiftUseRequest(val id: Int, val shopKey: String?, val qrToken: String?)

    /**
     * This is java.io.Serializable, so any field added here must also be serializable.
     */
    @Keep
    data class MyVelleRaGiftUseResponse(
        val id: Int,
        val used: Boolean,
        val usedAt: String?,
        val giftId: Int,
        val giftName: String?,
        val giftImage: String?,
        val giftText: String?,
        val shopId: Int,
        val shopName: String?,
        val unavailablePaymentQr: Boolean?,
    ) : Serializable

    /**
     * This has the same fields as MyVelleRaGiftUseRequest but is kept as a separate type.
     */
    @Keep
    data class MyMobileOrderUseRequest(val id: Int, val shopKey: String?, val qrToken: String?)
}

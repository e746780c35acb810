package com.walletconnect

import android.graphics.Bitmap
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi

/**
 * A card of the pay top screen's carousel.
 */
sealed class CarouselItem {
    object Loading : CarouselItem()

    object NotSignedIn : CarouselItem()

    /**
     * The member's payment code: the barcode on the front, the QR code on the back.
     */
    data class CpmCard(
        val barcode: Bitmap?,
        val qrCode: Bitmap?,
        val availablePoints: Int?,
        val usePoints: Boolean?
    ) : CarouselItem() {
        /**
         * Names for the flip card's two faces: the front is the barcode and the back is the QR
         * code. Either can be null.
         */
        val frontBitmap: Bitmap? get() = barcode
        val backBitmap: Bitmap? get() = qrCode
        val points: Int? get() = availablePoints
    }

    data class CreditCard(val card: WalletUserVt4gCreditCardsApi.CreditCard) : CarouselItem()

    /**
     * A single shared instance, compared by identity.
     */
    object CreditCardAdd : CarouselItem()
}

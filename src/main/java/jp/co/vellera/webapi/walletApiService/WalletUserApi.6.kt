package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep
import com.walletconnect.dd5
import com.walletconnect.u22
import java.io.Serializable
import jp.co.vellera.webapi.appApi.VipOffersApi

@Suppress("unused")
class WalletUserApi : u22<WalletUserApi.UserApiService>(Config.API_USER_BASE_URL) {

    /**
     * Kept by annotation so code shrinking leaves the class and its fields in place, as they are
     * filled in by name at run time. Declared Serializable, so every field type must also be
     * serializable.
     */
    @Keep
    data class MyVipOffersItemDetail(
        @dd5("id") val id: Int,
        @dd5("name") val name: String?,
        @dd5("image") val image: String?,
        @dd5("original_price") val originalPrice: Int,
        @dd5("price") val price: Int,
        @dd5("stock") val stock: Long,
        @dd5("is_unlimited_stock") val isUnlimitedStock: Boolean,
        @dd5("available_at") val availableAt: String?,
        @dd5("expires_at") val expiresAt: String?,
        @dd5("description") val description: String,
        @dd5("term_of_use") val termOfUse: String,
        @dd5("valid_shops") val validShops: String,
        @dd5("notes") val notes: String?,
        @dd5("exchange_date_text") val exchangeDateText: String?,
        @dd5("shop") val shop: Shop,
        @dd5("code") val code: String,
        @dd5("used") var used: Boolean,
        @dd5("used_at") var usedAt: String,
        @dd5("is_mobile_order") var isMobileOrder: Boolean,
        @dd5("reservation_type") val reservationType: VipOffersApi.VipOffersItemDetail.ReservationType,
        @dd5("reservation_text") val reservationText: String?
    ): Serializable {
        /**
         * Must stay Serializable: it is a field of the enclosing Serializable class, and Java
         * serialization of the detail fails on a non-serializable member.
         */
        data class Shop(
            @dd5("id") val id: Int,
            @dd5("name") val name: String?,
            @dd5("display_area") val displayArea: String?,
            @dd5("logo_image") val logoImage: String?,
        ): Serializable
    }

    /**
     * Carries only the item id. Unlike the result classes, its field has no annotation.
     */
    @Keep
    data class MyVipOffersItemUseRequest(
        val id: Int
    )

    /**
     * usedAt is non-null here, as is the detail's usedAt.
     */
    @Keep
    data class MyVipOffersItemUseResult(
        @dd5("id") val id: Int,
        @dd5("used") val used: Boolean,
        @dd5("used_at") val usedAt: String
    )

    @Keep
    data class MyVelleRaGiftItemDetailRequest(
        val id: Int
    )

}

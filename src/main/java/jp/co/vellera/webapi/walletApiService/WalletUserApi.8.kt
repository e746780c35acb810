package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep
import com.walletconnect.dd5
import com.walletconnect.u22
import java.io.Serializable

class WalletUserApi : u22<WalletUserApi.UserApiService>() {
  @Keep
  data class MyMobileOrderUseResponse(
    val id: Int,
    val used: Boolean,
    val usedAt: String
  ) : Serializable

  /**
   * itemId and shopKey default to null, so callers may send only itemType.
   */
  @Keep
  data class AvailablePointsRequest(
    val itemType: String,
    val itemId: Int? = null,
    val shopKey: String? = null
  ) : Serializable

  @Keep
  data class AvailablePointsResponse(
    val point: String
  ) : Serializable

  /**
   * Unlike its neighbours this request is not Serializable, so it cannot be put in a Bundle or
   * Intent extra.
   */
  @Keep
  data class ExchangeSynchroPointsForSycRequest(
    val point: String,
    val address: String
  )

  // シンクロポイントをSYCに交換する
  @Keep
  data class ExchangeSynchroPointsForSycResponse(
    val syc: String,
    val scheduledGrantingTime: Long
  ) : Serializable

  // 自分のシンクロライフのギフトアイテムから支払いができるものを探す
  @Keep
  data class MyVelleRaGiftItemsForPaymentRequest(
    val shopKey: String
  )

  @Keep
  data class MyVelleRaGiftItemsForPaymentResponse(
    val items: List<MyVelleRaGiftItemForPayment>
  )

  @Keep
  data class MyVelleRaGiftItemForPayment(
    val id: Int,
    val itemId: Int,
    val itemName: String,
    val itemImage: String,
    val brandId: Int,
    val brandName: String,
    val limitDate: String,
    val discountAmount: Int,
    // 割引
    val discountCurrency: Currency
  ) {
    enum class Currency {
      /**
       * The JSON value "yen" maps to YEN; any other currency string has no constant here.
       */
      @dd5("yen") YEN
    }
  }

  @Keep
  data class MyVelleRaGiftItemForPaymentDetailRequest(
    val id: Int
  )
}

/*
 * Declares the RxJava Retrofit endpoints for saving and listing a user's credit cards, together
 * with their Gson data classes. Two public methods obtain the service through init(null, null) and
 * return the service's Observable directly. The base URL comes from the wallet_api_url string
 * resource.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import retrofit2.http.POST
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import com.walletconnect.ApiClient2
import retrofit2.http.Body

class WalletUserCreditCardsApi(
    application: SLApplication,
): ApiClient2<WalletUserCreditCardsApi.WalletUserCreditCardsApiService>(
    application,
    R.string.wallet_api_url,
    WalletUserCreditCardsApiService::class.java
) {

    /**
     * Retrofit implements this interface. With the RxJava adapter, each request runs when its
     * Observable is subscribed.
     */
    interface WalletUserCreditCardsApiService {

        /**
         * The request object is serialized as the JSON body. The reply is parsed as one saved
         * card.
         */
        @POST("/user/credit_cards/save")
        fun creditCardsSaveWithRx(
            @Body body: CreditCardSaveRequest
        ): Observable<SavedCreditCard>

        /**
         * A POST with no body that returns every saved card in a single response.
         */
        @POST("/user/credit_cards")
        fun creditCardsWithRx(
        ): Observable<CreditCardsResponse>
    }

    @Keep
    data class CreditCardsResponse(
        val cards: List<SavedCreditCard>
    )

    @Keep
    data class SavedCreditCard(
        @SerializedName("card_seq")
        val cardSeq: String,
        @SerializedName("card_number")
        val cardNumber: String,
        @SerializedName("expire")
        val expire: String,
        @SerializedName("holder_name")
        val holderName: String
    )

    @Keep
    data class CreditCardSaveRequest(
        val token: String
    )

    /**
     * Passes null for both init arguments, so results and errors reach the caller only through the
     * returned Observable.
     */
    fun creditCardsSaveWithRx(request: CreditCardSaveRequest): Observable<SavedCreditCard> {
        return init(null, null).creditCardsSaveWithRx(request)
    }

    /**
     * Like the save method, nothing is sent until the Observable is subscribed.
     */
    fun creditCardsWithRx(): Observable<CreditCardsResponse> {
        return init(null, null).creditCardsWithRx()
    }
}

/*
 * Wraps the wallet backend's credit card endpoints in a client that ApiClient2 builds from the
 * wallet API URL and the service interface below. Callers use the outer methods, which build
 * request bodies from a card id or token and run each suspend call on Dispatchers.IO. All methods
 * share one lazily created service instance.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import com.walletconnect.ApiClient2
import java.io.Serializable
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WalletUserVt4gCreditCardsApi(
    application: SLApplication
) : ApiClient2<WalletUserVt4gCreditCardsApi.WalletUserVt4gCreditCardsApiService>(application,
    R.string.wallet_api_url,
    WalletUserVt4gCreditCardsApiService::class.java) {

    interface WalletUserVt4gCreditCardsApiService {
        @POST("/user/vt4g_credit_cards/delete")
        suspend fun creditCardsDelete(@Body request: CreditCardDeleteRequest)

        /**
         * Same path as creditCards below: this form returns an Observable, the other suspends and
         * returns the response directly.
         */
        @POST("/user/vt4g_credit_cards")
        fun creditCardsWithRx(): Observable<CreditCardsResponse>

        @POST("/user/vt4g_credit_cards")
        suspend fun creditCards(): CreditCardsResponse

        @POST("/user/vt4g_credit_cards/save")
        suspend fun creditCardsSave(@Body request: CreditCardSaveRequest): CreditCardSaveResponse

        @POST("/user/vt4g_credit_cards/update_default")
        suspend fun creditCardsSelect(@Body request: CreditCardSelectRequest)
    }

    /**
     * init(null, null) runs on first access from any method here, not at construction, and its
     * result is reused for every later call.
     */
    private val service: WalletUserVt4gCreditCardsApiService by lazy {
        init(null, null)
    }

    /**
     * The endpoint declares no return type, so this returns Unit once the request completes.
     */
    suspend fun deleteCreditCard(cardId: String) = withContext(Dispatchers.IO) {
        service.creditCardsDelete(CreditCardDeleteRequest(cardId))
    }

    /**
     * Unlike the other methods this skips withContext, so the caller's subscription decides where
     * the request runs.
     */
    fun getCreditCardsWithRx()= service.creditCardsWithRx()
    suspend fun getCreditCards() : CreditCardsResponse {
        return withContext(Dispatchers.IO) {
            return@withContext service.creditCards()
        }
    }

    /**
     * Sends the token and passes back the server's redirectHtml inside CreditCardSaveResponse.
     */
    suspend fun saveCreditCard(token: String) : CreditCardSaveResponse {
          return withContext(Dispatchers.IO){
              return@withContext service.creditCardsSave(CreditCardSaveRequest(token))
          }
    }

    suspend fun selectCreditCard(cardId: String) = withContext(Dispatchers.IO) {
        service.creditCardsSelect(CreditCardSelectRequest(cardId))
    }

    /**
     * Serializable so a card can be stored or passed with Java serialization.
     */
    @Keep
    data class CreditCard(
        val cardId: String,
        val cardNumber: String,
        val expire: String,
        val holderName: String,
        val icon: String?,
        val isDefault: Boolean
    ) : Serializable

    @Keep
    data class CreditCardsResponse(val cards: List<CreditCard>)

    @Keep
    data class CreditCardSaveRequest(val token: String)

    @Keep
    data class CreditCardDeleteRequest(val cardId: String)

    @Keep
    data class CreditCardSaveResponse(val redirectHtml: String)

    @Keep
    data class CreditCardSelectRequest(val cardId: String)
}

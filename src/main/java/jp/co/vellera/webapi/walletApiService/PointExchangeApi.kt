/*
 * Lists point-exchange targets, fetches one target's detail and selects a target through POST
 * calls to the wallet API. Each public method calls init(null, null) again and forwards to the
 * matching service method. Where an endpoint needs an id, the method wraps it in a small request
 * body. Responses are decoded into the @Keep data classes below, whose property names must match
 * the JSON keys.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep
import com.walletconnect.CognitoAuthInterceptor
import com.google.gson.annotations.SerializedName
import com.walletconnect.TokenAuthenticator
import io.reactivex.Observable
import retrofit2.http.Body
import kotlin.Unit
import retrofit2.http.POST
import com.walletconnect.ApiClient2
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication

class PointExchangeApi(application: SLApplication) :
    ApiClient2<PointExchangeApi.PointExchangeApiService>(
        application,
        R.string.wallet_api_url,
        PointExchangeApiService::class.java,
        CognitoAuthInterceptor(application, true),
        TokenAuthenticator(application, true),
    ) {

    /**
     * The id goes in the JSON body rather than the path or query, so id 5 posts {"id":5}.
     */
    fun getExchangeTargetDetail(id: Int): Observable<ExchangeTargetDetail> =
        init(null, null).getExchangeTargetDetail(ExchangeTargetDetailRequest(id))

    fun getExchangeTargets(): Observable<ExchangeTargetsResponse> =
        init(null, null).getExchangeTargets()

    /**
     * The caller gets no data back, only completion or an error.
     */
    fun select(id: Int): Observable<Unit> =
        init(null, null).select(ExchangeTargetSelectRequest(id))

    @Keep
    data class ExchangeTargetsResponse(
        val selectedTargetId: Int,
        val targets: List<ExchangeTarget>
    )

    /**
     * rate and commission arrive as strings, so any arithmetic needs parsing first; commission may
     * be null.
     */
    @Keep
    data class ExchangeTarget(
        val id: Int,
        val name: String,
        val image: String,
        val rate: String,
        val commission: String?
    )

    @Keep
    data class ExchangeTargetDetailRequest(
        @SerializedName("id")
        val id: Int
    )

    /**
     * The text fields are strings ready to display. isSelected reports for this one target what
     * ExchangeTargetsResponse gives as selectedTargetId.
     */
    @Keep
    data class ExchangeTargetDetail(
        val id: Int,
        val name: String,
        val image: String,
        val commission: String?,
        val code: String,
        val grantMethodText: String,
        val grantRateText: String,
        val minGrantUnitText: String,
        val grantTimingText: String,
        val grantTargetText: String,
        val receiptMethodText: String,
        val notes: String,
        val targetType: String,
        val isSelected: Boolean
    )

    @Keep
    data class ExchangeTargetSelectRequest(
        @SerializedName("id")
        val id: Int
    )

    /**
     * getExchangeTargets sends an empty POST, while the detail and select calls post an id body.
     */
    interface PointExchangeApiService {

        @POST("/point/exchange/targets/detail")
        fun getExchangeTargetDetail(@Body request: ExchangeTargetDetailRequest): Observable<ExchangeTargetDetail>

        @POST("/point/exchange/targets")
        fun getExchangeTargets(): Observable<ExchangeTargetsResponse>

        @POST("/point/exchange/targets/select")
        fun select(@Body request: ExchangeTargetSelectRequest): Observable<Unit>
    }
}

/*
 * Fetches coin-trade login parameters and the account's link status from the wallet API through
 * Retrofit POST calls with no request body. The constructor gives ApiClient2 the base URL
 * resource, the service interface, an interceptor and an authenticator. Both properties delegate
 * to one lazily built service and return RxJava Observables.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep
import com.walletconnect.CognitoAuthInterceptor
import com.walletconnect.TokenAuthenticator
import io.reactivex.Observable
import retrofit2.http.POST
import com.walletconnect.ApiClient2
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication

class CoinTradeApi(application: SLApplication) :
    ApiClient2<CoinTradeApi.CoinTradeApiService>(
        application,
        R.string.wallet_api_url,
        CoinTradeApiService::class.java,
        CognitoAuthInterceptor(application, true),
        TokenAuthenticator(application, true),
    ) {

    /**
     * Built on the first property read and reused afterwards, so init runs at most once per
     * instance.
     */
    private val service by lazy { init(null, null) }

    /**
     * This is a getter, not a stored value: each read returns a new Observable, and Retrofit sends
     * the request only when it is subscribed.
     */
    val authParameters: Observable<CoinTradeLoginParameter>
        get() = service.authParameters()

    val linkStatus: Observable<CoinTradeLinkStatusResponse>
        get() = service.status()

    @Keep
    data class CoinTradeLoginParameter(
        val mediaCode: String,
        val mediaUserId: String,
        val mediaParameter: String,
    )

    @Keep
    data class CoinTradeLinkStatusResponse(
        val isLinked: Boolean
    )

    /**
     * The paths start with a slash, so Retrofit resolves them against the host root of the base
     * URL and drops any path the base URL has.
     */
    interface CoinTradeApiService {

        @POST("/cointrade/auth/parameters")
        fun authParameters(): Observable<CoinTradeLoginParameter>

        @POST("/user/coin_trade/status")
        fun status(): Observable<CoinTradeLinkStatusResponse>
    }

}

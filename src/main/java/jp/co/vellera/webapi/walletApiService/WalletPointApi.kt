/*
 * Converts a yen amount into points with a POST to /point/convert_yen_to_point on the wallet API
 * and exposes the call as an RxJava Observable. The caller builds a ConvertYenToPointRequest,
 * passes it to convertYenToPointWithRx and subscribes to get a ConvertYenToPointResponse.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep

import com.walletconnect.CognitoAuthInterceptor
import com.google.gson.annotations.SerializedName
import com.walletconnect.TokenAuthenticator
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import com.walletconnect.ApiClient2

import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication

class WalletPointApi(application: SLApplication) : ApiClient2<WalletPointApi.PointApiService>(
    application, R.string.wallet_api_url,
    PointApiService::class.java,
    CognitoAuthInterceptor(application,true),
    TokenAuthenticator(application,true)
)  {

    interface PointApiService {
        @POST("/point/convert_yen_to_point")
        fun convertYenToPointWithRx(@Body request: ConvertYenToPointRequest): Observable<ConvertYenToPointResponse>
    }


    fun convertYenToPointWithRx(request: ConvertYenToPointRequest): Observable<ConvertYenToPointResponse> {
        // init gets null for both the loading and the error holders, so progress and failures
        // reach the caller only through the returned Observable.
        val topApiService = init(null, null) as PointApiService
        return topApiService.convertYenToPointWithRx(request)
    }

    @Keep
    data class ConvertYenToPointRequest(
        @SerializedName("yen")
        val yen: Int,
        @SerializedName("check_user_balance")
        val checkUserBalance: Boolean,
        @SerializedName("item_type")
        val itemType: String,
        @SerializedName("item_id")
        val itemId: Int
    )

    /**
     * point is non-null. userTotalPoint and userRemainingPoint are nullable and come back null
     * when the response leaves out those keys.
     */
    data class ConvertYenToPointResponse(
        @SerializedName("point")
        val point: String,
        @SerializedName("user_total_point")
        val userTotalPoint: String?,
        @SerializedName("user_remaining_point")
        val userRemainingPoint: String?
    )
}

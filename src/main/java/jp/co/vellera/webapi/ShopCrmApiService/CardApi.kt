/*
 * Wraps a Retrofit service for shop search, card status, authorize, revoke and check-in calls, and
 * exposes four callback-style methods over it. Each wrapper starts a coroutine on GlobalScope,
 * gets the service from the base class's init with the caller's loading and error LiveData, and
 * runs the call synchronously with execute. The callback gets the HTTP status code, or for search
 * the parsed list, on a background thread rather than the main thread. If an IOException means no
 * response arrived, the callback is never invoked.
 */
package jp.co.vellera.webapi.ShopCrmApiService

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import jp.co.vellera.R
import com.walletconnect.ApiClient2 as RetrofitApiBase
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.error.ErrorResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.IOException
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class CardApi(application: SLApplication) : RetrofitApiBase<CardApi.CardApiService>(
        application,
        R.string.card_api_url,
        CardApiService::class.java
) {


    /**
     * Retrofit builds this interface's implementation from its annotations. Paths with a leading
     * "/" (authorize, checkIn) resolve against the host root and ignore any path in the base URL,
     * unlike the relative ones.
     */
    interface CardApiService {
        @GET("api/search/shop")
        fun search(@Query("lat") lat: Double, @Query("lng") lon: Double, @Query("language_key") lang: String, @Query("alliance") alliance: String): Call<List<SearchResult>>

        @GET("api/jcb/status")
        fun status(): Call<CardStatus>

        @POST("/api/jcb/authorize")
        fun authorize(@Body request: CardAuthorizeRequest): Call<Unit>

        @POST("api/jcb/revoke")
        fun revoke(): Call<Unit>

        @POST("/api/checkin")
        fun checkIn(@Body request: CheckInRequest): Call<Unit>
    }

    @Keep
    data class CardStatus(val available: Boolean)

    @Keep
    data class CardAuthorizeRequest(val code: String)

    @Keep
    data class CheckInRequest(val shop_id: Int)

    /**
     * Never sent as a body: search unpacks these fields into query parameters, so lng becomes the
     * lng query value.
     */
    @Keep
    data class SearchRequest(val lat: Double, val lng: Double, val language_key: String, val alliance: String)

    @Keep
    data class SearchResult(
            val shop_id: String,
            val shop_image: String,
            val shop_name: String,
            val genre_name: String,
            val distance: Double,
            val large_area_name: String?,
            val medium_area_name: String?,
            val small_area_name: String?
    )

    /**
     * The status code is passed on whether or not the call succeeded, so a 401 reaches the
     * callback as 401. Only a missing response suppresses the callback.
     */
    fun authorize(request: CardAuthorizeRequest, loading: MutableLiveData<Boolean>?, error: MutableLiveData<ErrorResponse>?, result: (Int) -> Unit) {
        GlobalScope.launch {
            try {
                result(init(loading, error).authorize(request).execute().code())
            } catch (e: IOException) {
                // no response was received
            }
        }
    }

    fun revoke(loading: MutableLiveData<Boolean>?, error: MutableLiveData<ErrorResponse>?, result: (Int) -> Unit) {
        GlobalScope.launch {
            try {
                result(init(loading, error).revoke().execute().code())
            } catch (e: IOException) {
                // no response was received
            }
        }
    }

    /**
     * shopId is wrapped into a CheckInRequest, so the body carries it under the field name
     * shop_id.
     */
    fun checkIn(shopId: Int, loading: MutableLiveData<Boolean>?, error: MutableLiveData<ErrorResponse>?, result: (Int) -> Unit) {
        GlobalScope.launch {
            try {
                result(init(loading, error).checkIn(CheckInRequest(shopId)).execute().code())
            } catch (e: IOException) {
                // no response was received
            }
        }
    }

    fun search(request: SearchRequest, loading: MutableLiveData<Boolean>?, error: MutableLiveData<ErrorResponse>?, result: (List<SearchResult>) -> Unit) {
        GlobalScope.launch {
            try {
                // A null body, as with an error status, becomes an empty list. The callback
                // therefore cannot tell a failed search from one that found no shops.
                result(init(loading, error).search(request.lat, request.lng, request.language_key, request.alliance).execute().body() ?: emptyList())
            } catch (e: IOException) {
                // no response was received
            }
        }
    }
}

/*
 * Defines the request and response shapes for two gift purchase endpoints and a Retrofit service
 * interface for them, built through the ApiClient2 base with the wallet API URL resource. The
 * callback-based purchase runs from a coroutine and pushes successful results into LiveData that
 * the caller supplies. The second endpoint returns an RxJava Single, which callers subscribe to
 * themselves.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import retrofit2.http.Body
import retrofit2.Call
import retrofit2.Callback
import retrofit2.http.POST
import retrofit2.Response
import io.reactivex.Single
import com.walletconnect.ApiClient2
import java.io.Serializable
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.error.ErrorResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WalletGiftPurchaseApi(application: SLApplication) : ApiClient2<WalletGiftPurchaseApi.WalletGiftPurchaseService>(application, R.string.wallet_api_url, WalletGiftPurchaseService::class.java) {

    /**
     * Kotlin lazy calls the base init() once on first access and reuses the result afterward;
     * purchase below calls init(isLoading, error) instead of using this.
     */
    val service: WalletGiftPurchaseService by lazy {
        init()
    }

    @Keep
    data class PurchaseRequest(
            val id: Int,
            val syc: String,
            val message: String
    )

    @Keep
    data class PurchaseResponse(
            val id: Int,
            val item_id: Int,
            val item_name: String,
            val item_image: String,
            val limit_date: String,
            val url: String,
            val brand_id: Int,
            val brand_name: String
    ): Serializable

    @Keep
    data class VelleRaGiftItemPurchaseRequest(
        val id: Int,
        val point: String
    )

    /**
     * The name and image strings are nullable, so callers must handle missing values; expiresAt is
     * not nullable.
     */
    @Keep
    data class VelleRaGiftItemPurchaseResponse(
        val id: Int,
        val itemId: Int,
        val itemName: String?,
        val itemImage: String?,
        val brandId: Int,
        val brandName: String?,
        val branImage: String?,
        val expiresAt: String
    ): Serializable

    interface WalletGiftPurchaseService {
        @POST("/gift/item/purchase")
        fun purchase(@Body body: PurchaseRequest): Call<PurchaseResponse>

        /**
         * Because it returns a Single, the request is not sent until a caller subscribes.
         */
        @POST("/gift/item_by_vellera/purchase")
        fun purchaseVelleRaItem(@Body body: VelleRaGiftItemPurchaseRequest): Single<VelleRaGiftItemPurchaseResponse>
    }

    fun purchase(request: PurchaseRequest,
                 responseLiveData: MutableLiveData<PurchaseResponse>,
                 isLoading: MutableLiveData<Boolean>,
                 error: MutableLiveData<ErrorResponse>)
    {
        // GlobalScope.launch runs init(isLoading, error) and the enqueue off the caller's thread,
        // on the default dispatcher.
        GlobalScope.launch {
            init(isLoading, error).purchase(request).enqueue(object : Callback<PurchaseResponse> {
                override fun onResponse(call: Call<PurchaseResponse>, response: Response<PurchaseResponse>) {
                    // Only 2xx responses reach responseLiveData; any other status posts nothing
                    // there.
                    if (response.isSuccessful) {
                        // body() can be null on a successful empty response, and that null is
                        // posted as is; postValue is usable from any thread.
                        responseLiveData.postValue(response.body())
                    }
                }

                override fun onFailure(call: Call<PurchaseResponse>, t: Throwable) {
                    // failures are ignored here
                }
            })
        }
    }
}

/*
 * Wraps a Retrofit service for the gift catalogue: brand and item lists, item detail, marking an
 * item as wanted, and VelleRa-published item endpoints that return RxJava Singles. The superclass
 * receives the base URL resource, the service interface and two auth interceptors. Each helper
 * calls init with the caller's loading and error LiveData to get a service instance. The two list
 * helpers run a blocking execute inside a GlobalScope coroutine and hand the body to a lambda. The
 * item and want helpers enqueue the call and post successful bodies to a LiveData.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName
import com.walletconnect.ApiClient2 as ApiClient
import com.walletconnect.CognitoAuthInterceptor as RequestInterceptor
import com.walletconnect.TokenAuthenticator as ResponseInterceptor
import io.reactivex.Single
import java.io.IOException
import java.io.Serializable
import java.util.ArrayList
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.error.ErrorResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

class WalletGiftApi(application: SLApplication) : ApiClient<WalletGiftApi.WalletGiftService>(
    application,
    R.string.wallet_api_url,
    WalletGiftApi.WalletGiftService::class.java,
    RequestInterceptor(application, true),
    ResponseInterceptor(application, true)
) {
    /**
     * Created on first access by calling init with no loading or error LiveData, so it reports
     * neither; the helpers below call init themselves to get an instance that carries the caller's
     * LiveData.
     */
    val service by lazy { init(null, null) }

    @Keep
    data class BrandsRequest(
        val page: Int,
    ) {
        /**
         * Declared in the body rather than the constructor, so it is left out of equals, copy and
         * toString, but Gson still serializes the field; every brands request therefore sends
         * "all".
         */
        val publisher_type = "all"
    }

    @Keep
    data class BrandsResponse(
        val next_page: Int,
        val brands: ArrayList<Brand>
    )

    @Keep
    data class Brand(
        val id: Int,
        val name: String,
        val item_image: String,
        val item_name: String,
        val min_syc: String,
        val publisher_type: PublisherType
    )

    /**
     * SerializedName maps the lowercase JSON strings to these constants in both directions.
     */
    enum class PublisherType {
        @SerializedName("giftee")
        GIFTEE,
        @SerializedName("vellera")
        VELLERA
    }

    /**
     * The Call-returning endpoints are wrapped by the helper methods at the bottom of the class.
     */
    interface WalletGiftService {
        @POST("/gift/brands")
        fun brands(@Body request: BrandsRequest): Call<BrandsResponse>

        @POST("/gift/items")
        fun items(@Body request: ItemsRequest): Call<ItemsResponse>

        /**
         * The VelleRa item endpoints return Single rather than Call, so they are consumed
         * reactively instead of through the helper methods below.
         */
        @POST("/gift/item_by_vellera")
        fun itemByVelleRa(@Body request: VelleRaGiftItemRequest): Single<VelleRaGiftItemDetail>

        @POST("/gift/item_by_vellera/want")
        fun wantVelleRaItem(@Body request: VelleRaGiftItemWantRequest): Single<VelleRaGiftItemWantResponse>

        @POST("/gift/item")
        fun item(@Body request: ItemRequest): Call<ItemResponse>

        @POST("/gift/item/want")
        fun want(@Body request: ItemRequest): Call<WantResponse>
    }

    @Keep
    data class ItemsRequest(
        val page: Int,
        val brand_id: Int?,
        val publisher_type: String
    )

    @Keep
    data class ItemsResponse(
        val next_page: Int,
        val items: ArrayList<Item>
    )

    @Keep
    data class Item(
        val id: Int,
        val name: String,
        val image: String,
        val syc: String,
        val brand_id: Int,
        val brand_name: String,
        val publisher_type: PublisherType
    )

    @Keep
    data class ItemRequest(
        val id: Int
    )

    @Keep
    data class ItemResponse(
        val id: Int,
        val name: String,
        val image: String,
        val syc: String,
        val description: String,
        val attention: String,
        val limit_date: String,
        val receiving_method: String,
        val brand_id: Int,
        val brand_name: String,
        val want: Boolean,
    )

    @Keep
    data class WantResponse(
        val id: Int,
        val want_status: Boolean
    )

    @Keep
    data class VelleRaGiftItemRequest(
        val id: Int
    )

    /**
     * Implements Serializable so a detail object can pass through Java serialization. Most fields
     * are nullable, so readers must handle absent values.
     */
    @Keep
    data class VelleRaGiftItemDetail(
        val id: Int,
        val name: String?,
        val image: String?,
        val price: Int?,
        val point: String,
        val expirationDate: String,
        val description: String?,
        val termOfUse: String?,
        val validShops: String?,
        val notes: String?,
        val wantStatus: Boolean?,
        val brandId: Int,
        val brandName: String?,
        val brandImage: String?
    ): Serializable

    @Keep
    data class VelleRaGiftItemWantRequest(
        val id: Int
    )

    @Keep
    data class VelleRaGiftItemWantResponse(
        val id: Int,
        val wantStatus: Boolean
    )

    /**
     * Pass the returned next_page as the page of the following BrandsRequest to load the next
     * page.
     */
    fun brandsPaging(
        request: BrandsRequest,
        isLoading: MutableLiveData<Boolean>,
        error: MutableLiveData<ErrorResponse>,
        result: (BrandsResponse?) -> Unit
    ) {
        /**
         * execute blocks the thread, so it runs in a coroutine on Dispatchers.Default; result is
         * also invoked on that background thread, so LiveData updates made from it need postValue.
         */
        GlobalScope.launch {
            // result gets null both when an IOException is thrown and when the response is not
            // successful, because Retrofit's body() is null for non-2xx responses; the caller
            // cannot tell these cases apart.
            result(try {
                init(isLoading, error).brands(request).execute().body()
            } catch (e: IOException) {
                null
            })
        }
    }

    fun items(
        request: ItemsRequest,
        isLoading: MutableLiveData<Boolean>,
        error: MutableLiveData<ErrorResponse>,
        result: (ItemsResponse?) -> Unit
    ) {
        GlobalScope.launch {
            // Same flow as brandsPaging; brand_id may be null.
            result(try {
                init(isLoading, error).items(request).execute().body()
            } catch (e: IOException) {
                null
            })
        }
    }

    fun item(
        request: ItemRequest,
        responseLiveData: MutableLiveData<ItemResponse>,
        isLoading: MutableLiveData<Boolean>?,
        error: MutableLiveData<ErrorResponse>?,
    ) {
        GlobalScope.launch {
            // enqueue is already asynchronous, so the coroutine only starts the call; the callback
            // arrives on Retrofit's callback executor, which is the main thread on Android.
            init(isLoading, error).item(request).enqueue(object: Callback<ItemResponse> {
                override fun onResponse(call: Call<ItemResponse>, response: Response<ItemResponse>) {
                    // Only 2xx responses reach responseLiveData; for any other status nothing is
                    // posted, and observers keep their previous value.
                    if (response.isSuccessful) {
                        responseLiveData.postValue(response.body())
                    }
                }

                override fun onFailure(call: Call<ItemResponse>, t: Throwable) {
                }

            })
        }
    }

    /**
     * Sends the item id to the want endpoint. The resulting want_status is posted the same way as
     * in item.
     */
    fun want(
        request: ItemRequest,
        responseLiveData: MutableLiveData<WantResponse>,
        isLoading: MutableLiveData<Boolean>?,
        error: MutableLiveData<ErrorResponse>?,
    ) {
        GlobalScope.launch {
            init(isLoading, error).want(request).enqueue(object: Callback<WantResponse> {
                override fun onResponse(call: Call<WantResponse>, response: Response<WantResponse>) {
                    if (response.isSuccessful) {
                        responseLiveData.postValue(response.body())
                    }
                }
                override fun onFailure(call: Call<WantResponse>, t: Throwable) {
                }
            })
        }
    }
}

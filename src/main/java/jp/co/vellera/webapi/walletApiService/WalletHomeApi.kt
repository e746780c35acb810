/*
 * Fetches the wallet home screen data with a POST to /home and hands the result to the caller
 * through LiveData. home() gets the Retrofit service from init, passing it the loading and error
 * holders, then enqueues the call from a coroutine. HomeResponse and its nested Banner list model
 * the body that the callback posts.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData

import retrofit2.Callback
import com.walletconnect.CognitoAuthInterceptor
import com.walletconnect.TokenAuthenticator
import retrofit2.Response
import retrofit2.Call
import retrofit2.http.POST
import com.walletconnect.ApiClient2

import java.io.Serializable

import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.error.ErrorResponse

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WalletHomeApi(application: SLApplication) : ApiClient2<WalletHomeApi.WalletHomeService>(
    application, R.string.wallet_api_url,
    WalletHomeService::class.java,
    CognitoAuthInterceptor(application,true),
    TokenAuthenticator(application,true)
) {

    interface WalletHomeService {
        @POST("/home")
        fun home(): Call<HomeResponse>

    }


    /**
     * This method writes only responseLiveData, using postValue, which works from any thread.
     * isLoading and error go only to init, so any changes to them come from there.
     */
    fun home(responseLiveData: MutableLiveData<HomeResponse>, isLoading: MutableLiveData<Boolean>, error: MutableLiveData<ErrorResponse>){
        GlobalScope.launch{
            (init(isLoading, error) as WalletHomeService).home().enqueue(object : Callback<HomeResponse> {
                override fun onResponse(call: Call<HomeResponse>, response: Response<HomeResponse>) {
                    // only successful responses are published
                    if (response.isSuccessful) {
                        // A successful response with an empty body makes body() null, so observers
                        // can receive null here.
                        responseLiveData.postValue(response.body())
                    }
                }

                override fun onFailure(call: Call<HomeResponse>, t: Throwable) {
                    // failures are ignored
                }
            })
        }
    }

    @Keep
    data class HomeResponse(
        val rate: Double,
        val comparison: Double,
        val what_is_syc: String,
        val beginners_guide: String,
        val banners: ArrayList<Banner>,
    ) : Serializable {
        @Keep
        data class Banner(
            val image: String,
            val url: String,
        )
    }
}

/*
 * Forwards the body of a successful balance response to a LiveData. Error statuses and failed
 * calls post nothing.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.lifecycle.MutableLiveData
import jp.co.vellera.webapi.walletApiService.WalletUserApi.BalanceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * BalanceAPIのcallback
 *
 * @property responseLiveData MutableLiveData<BalanceResponse>
 */
internal class BalanceCallback(
    private val responseLiveData: MutableLiveData<BalanceResponse>
): Callback<BalanceResponse> {

    override fun onResponse(call: Call<BalanceResponse>, response: Response<BalanceResponse>) {
        if (response.isSuccessful) {
            // postValue updates the LiveData from any thread. A successful response with no body
            // posts null.
            responseLiveData.postValue(response.body())
        }
    }

    /**
     * Network or conversion failures are dropped, so observers keep their previous value.
     */
    override fun onFailure(call: Call<BalanceResponse>, t: Throwable) {

    }
}

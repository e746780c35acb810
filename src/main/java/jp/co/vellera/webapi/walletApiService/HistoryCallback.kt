/*
 * Forwards the body of a successful history response to a LiveData. Error statuses and failed
 * calls post nothing.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.lifecycle.MutableLiveData
import jp.co.vellera.webapi.walletApiService.WalletUserApi.HistoryResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 履歴取得のcallback
 *
 * @property responseLiveData MutableLiveData<HistoryResponse>
 */
internal class HistoryCallback(
    private val responseLiveData: MutableLiveData<HistoryResponse>,
) : Callback<HistoryResponse> {

    override fun onResponse(call: Call<HistoryResponse>, response: Response<HistoryResponse>) {
        if (response.isSuccessful) {
            // postValue can be called from Retrofit's callback thread. A success with an empty
            // body posts null.
            responseLiveData.postValue(response.body())
        }
    }

    /**
     * Failures are dropped, so observers keep their last history value.
     */
    override fun onFailure(call: Call<HistoryResponse>, t: Throwable) {

    }
}

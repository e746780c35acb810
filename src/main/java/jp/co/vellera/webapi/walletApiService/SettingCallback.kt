/*
 * Forwards the body of a successful settings response to a LiveData. Error statuses and failed
 * calls post nothing.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.lifecycle.MutableLiveData
import jp.co.vellera.webapi.walletApiService.WalletUserApi.SettingResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 設定取得のcallback
 *
 * @property responseLiveData MutableLiveData<SettingResponse>
 */
internal class SettingCallback(
    private val responseLiveData: MutableLiveData<SettingResponse>
): Callback<SettingResponse> {

    override fun onResponse(call: Call<SettingResponse>, response: Response<SettingResponse>) {
        if (response.isSuccessful) {
            // postValue can be called from the callback thread. A successful response without a
            // body posts null.
            responseLiveData.postValue(response.body())
        }
    }

    /**
     * Failures are dropped, so observers keep their previous settings value.
     */
    override fun onFailure(call: Call<SettingResponse>, t: Throwable) {

    }

}

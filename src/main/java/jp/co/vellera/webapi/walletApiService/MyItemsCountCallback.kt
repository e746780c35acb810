/*
 * Forwards the body of a successful item-count response to a LiveData. Error statuses and failed
 * calls post nothing.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.lifecycle.MutableLiveData
import jp.co.vellera.webapi.walletApiService.WalletUserApi.ItemCountResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * アイテム保有数取得のcallback
 *
 * @param responseLiveData MutableLiveData<ItemCountResponse>
 */
internal class MyItemsCountCallback(
    private val responseLiveData: MutableLiveData<ItemCountResponse>
): Callback<ItemCountResponse> {

    override fun onResponse(call: Call<ItemCountResponse>, response: Response<ItemCountResponse>) {
        if (response.isSuccessful) {
            // postValue can be called from any thread. A successful response without a body posts
            // null to observers.
            responseLiveData.postValue(response.body())
        }
    }

    /**
     * Failures are dropped, so observers keep their previous count.
     */
    override fun onFailure(call: Call<ItemCountResponse>, t: Throwable) {

    }
}

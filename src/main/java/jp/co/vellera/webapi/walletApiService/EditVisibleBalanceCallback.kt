/*
 * Confirms a visible-balance edit by posting the request body the caller sent, once the server
 * reports success. Error statuses and failed calls post nothing.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.lifecycle.MutableLiveData
import jp.co.vellera.webapi.walletApiService.WalletUserApi.EditVisibleBalanceBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 表示額を変更するcallback
 *
 * @property responseLiveData MutableLiveData<EditVisibleBalanceBody>
 * @property body EditVisibleBalanceBody
 */
internal class EditVisibleBalanceCallback(
    private val responseLiveData: MutableLiveData<EditVisibleBalanceBody>,
    private val body: EditVisibleBalanceBody
) : Callback<Unit> {

    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        if (response.isSuccessful) {
            // The response carries no data (Unit), so the body sent in the request is posted as
            // the confirmed state.
            responseLiveData.postValue(body)
        }
    }

    /**
     * When the call fails, nothing is posted and observers keep the old value.
     */
    override fun onFailure(call: Call<Unit>, t: Throwable) {

    }
}

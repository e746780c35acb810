/*
 * Forwards the body of a successful ticket-use response to a LiveData. Error statuses and failed
 * calls post nothing.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.lifecycle.MutableLiveData
import jp.co.vellera.webapi.walletApiService.WalletUserApi.UseTicketResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * チケットを使用するcallback
 *
 * @property responseLiveData MutableLiveData<UseTicketResponse>
 */
internal class UseTicketCallback(
    private val responseLiveData: MutableLiveData<UseTicketResponse>
): Callback<UseTicketResponse> {

    override fun onResponse(call: Call<UseTicketResponse>, response: Response<UseTicketResponse>) {
        if (response.isSuccessful) {
            // postValue can be called from any thread. A successful response without a body posts
            // null to observers.
            responseLiveData.postValue(response.body())
        }
    }

    /**
     * Failures are dropped, so observers never see an outcome for that ticket use.
     */
    override fun onFailure(call: Call<UseTicketResponse>, t: Throwable) {

    }
}

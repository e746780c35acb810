/*
 * Runs the history request for one page and passes its parsed body to result, or null when the
 * response is unsuccessful.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.lifecycle.MutableLiveData
import jp.co.vellera.webapi.error.ErrorResponse

suspend fun pagingHistoryFetch(
    api: WalletUserApi,
    result: (WalletUserApi.HistoryResponse?) -> Unit,
    isLoading: MutableLiveData<Boolean>,
    error: MutableLiveData<ErrorResponse>,
    body: WalletUserApi.HistoryBody
) {
    // execute() blocks the calling thread. Its exceptions propagate to the caller.
    with(api.init(isLoading, error).history(body).execute()) {
        result(this.body())
    }
}

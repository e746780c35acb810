/*
 * Runs the my-items request and passes its parsed body to result, or null when the response is
 * unsuccessful.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.lifecycle.MutableLiveData
import jp.co.vellera.webapi.error.ErrorResponse

suspend fun myItemsFetch(
    api: WalletUserApi,
    result: (WalletUserApi.MyItemsResponse?) -> Unit,
    isLoading: MutableLiveData<Boolean>,
    error: MutableLiveData<ErrorResponse>,
    request: WalletUserApi.MyItemsRequest
) {
    // execute() blocks the calling thread. Exceptions it throws reach the caller uncaught.
    with(api.init(isLoading, error).myItems(request).execute()) {
        result(this.body())
    }
}

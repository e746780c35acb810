/*
 * Runs the wants request and passes its parsed body to result, or null when the response is
 * unsuccessful.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.lifecycle.MutableLiveData
import jp.co.vellera.webapi.error.ErrorResponse

suspend fun wantsFetch(
    api: WalletUserApi,
    result: (WalletUserApi.WantsResponse?) -> Unit,
    isLoading: MutableLiveData<Boolean>,
    error: MutableLiveData<ErrorResponse>,
    request: WalletUserApi.WantsRequest
) {
    // execute() blocks the calling thread. Its exceptions reach the caller.
    with(api.init(isLoading, error).wantGifts(request).execute()) {
        result(this.body())
    }
}

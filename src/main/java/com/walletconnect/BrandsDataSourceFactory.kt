/*
 * Gives the paging library gift brands, loaded page by page through WalletGiftApi.brandsPaging.
 * Each create() builds a new page-keyed source that shares this factory's api and loading flag. It
 * also publishes the source in sourceLiveData, so a caller can invalidate it, and paging then
 * calls create() again. Page keys are the page numbers that the API's responses carry in
 * next_page.
 */
package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import jp.co.vellera.webapi.error.ErrorResponse
import jp.co.vellera.webapi.walletApiService.WalletGiftApi

/**
 * Data source factory of the gift brands (brands of both publishers), page by page.
 *
 * @property api gift API
 * @property loading shows the loading state
 */
class BrandsDataSourceFactory(
    val api: WalletGiftApi,
    val loading: MutableLiveData<Boolean>
) : DataSource.Factory<Int, WalletGiftApi.Brand>() {

    /** The current [PageKeyedDataSource], to invalidate it on refresh */
    val sourceLiveData: MutableLiveData<BrandsPageKeyedDataSource> = MutableLiveData()

    override fun create(): DataSource<Int, WalletGiftApi.Brand> {
        val source = BrandsPageKeyedDataSource(api, loading)
        // postValue is used because paging may call create() off the main thread; observers get
        // the new source later, on the main thread.
        sourceLiveData.postValue(source)
        return source
    }

    class BrandsPageKeyedDataSource(
        val api: WalletGiftApi,
        val loading: MutableLiveData<Boolean>
    ) : PageKeyedDataSource<Int, WalletGiftApi.Brand>() {

        /**
         * Each source has its own error holder, and it is passed with loading to every
         * brandsPaging call of that source.
         */
        private val error = MutableLiveData<ErrorResponse>()

        /**
         * The first load asks for page 0 whatever params hold. A null previous key marks the start
         * of the list, and next_page becomes the key for the next load. A null response leaves the
         * callback uncalled.
         */
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, WalletGiftApi.Brand>) {
            api.brandsPaging(WalletGiftApi.BrandsRequest(0), loading, error) { response ->
                response?.let { callback.onResult(it.brands, null, it.next_page) }
            }
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, WalletGiftApi.Brand>) {
            // Asks for page params.key and reports params.key - 1 as the key before it; for
            // example, key 3 requests page 3 and hands back 2.
            api.brandsPaging(WalletGiftApi.BrandsRequest(params.key), loading, error) { response ->
                response?.let { callback.onResult(it.brands, params.key - 1) }
            }
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, WalletGiftApi.Brand>) {
            // Asks for page params.key and passes on next_page; when next_page is null, paging
            // stops appending.
            api.brandsPaging(WalletGiftApi.BrandsRequest(params.key), loading, error) { response ->
                response?.let { callback.onResult(it.brands, it.next_page) }
            }
        }
    }
}

package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import jp.co.vellera.webapi.error.ErrorResponse
import jp.co.vellera.webapi.walletApiService.WalletGiftApi

/**
 * Data source factory of the gift items, of one brand when [brandIdentifier] is set, else of all
 * brands and publishers.
 *
 * @property api gift API
 * @property loading shows the loading state
 * @property brandIdentifier the brand whose gifts are listed, or null
 * @property searchQueryLiveData the list's search text
 */
class GiftsDataSourceFactory(
    val api: WalletGiftApi,
    val loading: MutableLiveData<Boolean>,
    val brandIdentifier: GiftListViewModel.BrandIdentifier?,
    val searchQueryLiveData: MutableLiveData<String>
) : DataSource.Factory<Int, WalletGiftApi.Item>() {

    /** The current [PageKeyedDataSource], to invalidate it on refresh */
    val sourceLiveData: MutableLiveData<GiftsPageKeyedDataSource> = MutableLiveData()

    override fun create(): DataSource<Int, WalletGiftApi.Item> {
        // Returns a new source on every call. After the current source is invalidated, paging
        // calls create() again for a fresh list.
        val source = GiftsPageKeyedDataSource(api, loading, brandIdentifier)
        // create() may run off the main thread, where setValue throws. postValue delivers later,
        // so a reader may briefly still see the previous source.
        sourceLiveData.postValue(source)
        return source
    }

    class GiftsPageKeyedDataSource(
        val api: WalletGiftApi,
        val loading: MutableLiveData<Boolean>,
        val brandIdentifier: GiftListViewModel.BrandIdentifier?
    ) : PageKeyedDataSource<Int, WalletGiftApi.Item>() {

        private val error = MutableLiveData<ErrorResponse>()

        /** The publisher as the API names it ("giftee", "vellera"), or "all" without a brand. */
        private fun request(page: Int) = WalletGiftApi.ItemsRequest(
            page,
            brandIdentifier?.brandId,
            brandIdentifier?.publisherType?.name?.lowercase() ?: "all"
        )

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, WalletGiftApi.Item>) {
            // Starts at page 0 with no previous key. The response's next_page becomes the next
            // key, and a null next_page ends the list.
            api.items(request(0), loading, error) { response ->
                response?.let { callback.onResult(it.items, null, it.next_page) }
            }
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, WalletGiftApi.Item>) {
            api.items(request(params.key), loading, error) { response ->
                response?.let { callback.onResult(it.items, params.key - 1) }
            }
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, WalletGiftApi.Item>) {
            // Loads the page named by params.key and passes the response's next_page on as the
            // following key.
            api.items(request(params.key), loading, error) { response ->
                response?.let { callback.onResult(it.items, it.next_page) }
            }
        }
    }
}

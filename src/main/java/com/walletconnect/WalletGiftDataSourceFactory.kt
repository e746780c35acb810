/*
 * Feeds paged wallet gift items from the wants call of WalletUserApi into the Paging library,
 * using an integer page number as each page's key. The factory makes a new data source each time
 * Paging asks for one and posts it to sourceLiveData. All requests share the factory's isLoading
 * LiveData.
 */
package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import jp.co.vellera.webapi.walletApiService.WalletGiftApi
import jp.co.vellera.webapi.walletApiService.WalletUserApi

/**
 * ウォレットギフトのData Source Factory.
 *
 * @property isLoading ローディング表示とするため
 * @property api ウォレットユーザーAPI
 */
class WalletGiftDataSourceFactory(
    val api: WalletUserApi,
    val isLoading: MutableLiveData<Boolean>
) : DataSource.Factory<Int, WalletGiftApi.Item>() {

    /** 内部で使用している[PageKeyedDataSource]をキャッシュする */
    val sourceLiveData: MutableLiveData<WalletGiftPageKeyedDataSource> = MutableLiveData()

    /**
     * [WalletGiftPageKeyedDataSource]を生成する
     *
     * @return [WalletGiftPageKeyedDataSource]
     */
    override fun create(): DataSource<Int, WalletGiftApi.Item> {
        val source = WalletGiftPageKeyedDataSource(api, isLoading)
        // postValue hands the new source to observers of sourceLiveData later, so they can reach
        // the source that is currently in use.
        sourceLiveData.postValue(source)
        return source
    }

    /**
     * PageKeyedDataSource
     *
     * @property api ウォレットユーザーAPI
     * @property isLoading ローディング表示とするため
     */
    class WalletGiftPageKeyedDataSource(
        val api: WalletUserApi,
        val isLoading: MutableLiveData<Boolean>
    ) : PageKeyedDataSource<Int, WalletGiftApi.Item>() {

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, WalletGiftApi.Item>) {
            val key: Int = params.key
            val request = WalletUserApi.WantsRequest(key)
            // The next key is always the current key plus one, whatever next_page says. A null
            // response leaves the callback uncalled.
            api.wants(request, isLoading, null) { response ->
                response?.let { callback.onResult(it.items, params.key + 1) }
            }
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, WalletGiftApi.Item>) {
            val key: Int = params.key
            val request = WalletUserApi.WantsRequest(key)
            api.wants(request, isLoading, null) { response ->
                response?.let { callback.onResult(it.items, params.key - 1) }
            }
        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, WalletGiftApi.Item>) {
            val request = WalletUserApi.WantsRequest(0)
            // Starts at page 0 with no previous key, so Paging does not call loadBefore.
            // next_page, for example 1, becomes the key that loadAfter receives, and loadAfter
            // then asks for page 1 and passes on 2.
            api.wants(request, isLoading, null) { response ->
                response?.let { callback.onResult(it.items, null, it.next_page) }
            }
        }
    }
}

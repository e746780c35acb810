/*
 * Holds the state for a gift list screen with three paged lists: gift items, brands and wanted
 * items. Each load method builds a data source factory that shares the loading flag, keeps that
 * factory and wraps it in a new paged LiveData. refresh either runs the matching load method or
 * invalidates the kept factory's current source. tabState and previousState carry navigation:
 * openBrand saves the current state and enters a brand, and goBack restores the saved one and
 * clears the search query.
 */
package com.walletconnect

import android.app.Application
import android.content.Intent
import com.walletconnect.oh0 as AnalyticsConstants
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import jp.co.vellera.synchrolifegift.VelleRaGiftItemDetailActivity
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.wallet.gifts.GiftDetailActivity
import jp.co.vellera.webapi.walletApiService.WalletGiftApi
import jp.co.vellera.webapi.walletApiService.WalletUserApi

class GiftListViewModel(application: Application) : AndroidViewModel(application) {
   
    /**
     * Null until the matching load method runs, and each load assigns a new LiveData, so observers
     * must read this field again afterwards.
     */
    var giftItems : LiveData<PagedList<WalletGiftApi.Item>>? = null
    var brands : LiveData<PagedList<WalletGiftApi.Brand>>? = null
    var wantItems : LiveData<PagedList<WalletGiftApi.Item>>? = null
    
    /**
     * Kept so refresh can invalidate the live data source instead of building a new list; null
     * means the list was never loaded.
     */
    var giftsDataSourceFactory : GiftsDataSourceFactory? = null
    var brandsDataSourceFactory : BrandsDataSourceFactory? = null
    var wantsDataSourceFactory : WalletGiftDataSourceFactory? = null
        
    private val application: SLApplication

    val loading = MutableLiveData<Boolean>()
    val searchQuery = MutableLiveData<String>()

    /**
     * Compares by brand id and publisher type together, so one id under two publisher types gives
     * two distinct identifiers; for brandId 3 the hash is 31 * 3 plus the publisher type's hash.
     */
    class BrandIdentifier(var brandId: Int, val publisherType: WalletGiftApi.PublisherType) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BrandIdentifier) return false

            if (brandId != other.brandId) return false
            if (publisherType != other.publisherType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = brandId
            result = 31 * result + publisherType.hashCode()
            return result
        }


        override fun toString(): String {
            return "BrandIdentifier(brandId=$brandId, publisherType=$publisherType)"
        }
    }

    /**
     * Value-compared snapshot of the screen: tab, item type and optional brand; a null
     * brandIdentifier adds 0 to the hash, and toString labels it States.
     */
    class ScreenState(
        val tab: AnalyticsConstants.GiftListTab,
        var item: AnalyticsConstants.GiftItemType,
        var brandIdentifier: BrandIdentifier?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScreenState) return false

            if (tab != other.tab) return false
            if (item != other.item) return false
            if (brandIdentifier != other.brandIdentifier) return false

            return true
        }

        override fun hashCode(): Int {
            var result = tab.hashCode()
            result = 31 * result + item.hashCode()
            result = 31 * result + (brandIdentifier?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "States(tab=$tab, item=$item, brandIdentifier=$brandIdentifier)"
        }
    }

    /**
     * Current screen state. previousState holds the state saved by openBrand, and goBack does not
     * clear it, so repeated goBack calls post the same state again.
     */
    var tabState = MutableLiveData<ScreenState>()
    var previousState = MutableLiveData<ScreenState>()

    /**
     * The cast throws ClassCastException if the app's Application is not an SLApplication, so
     * construction fails there.
     */
    init {
       this.application = application as SLApplication
    }

    fun loadBrands() {
        // Loads 20 items first and per page, and fetches the next page when 15 remain before the
        // end; the other lists use the same numbers.
        val config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(20)
            .setPageSize(20)
            .setPrefetchDistance(15)
            .build()

        val api = WalletGiftApi(this.application)
        val dataSourceFactory = BrandsDataSourceFactory(api = api, loading = loading)
        brandsDataSourceFactory = dataSourceFactory
        brands = LivePagedListBuilder(dataSourceFactory, config).build()
    }

    fun loadGifts(brandIdentifier: BrandIdentifier?) {
        val config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(20)
            .setPageSize(20)
            .setPrefetchDistance(15)
            .build()

        val api = WalletGiftApi(this.application)
        val dataSourceFactory =
            GiftsDataSourceFactory(
                api = api,
                loading = loading,
                brandIdentifier = brandIdentifier,
                searchQueryLiveData = searchQuery
            )
        giftsDataSourceFactory = dataSourceFactory
        giftItems = LivePagedListBuilder(dataSourceFactory, config).build()
    }

    fun loadWants() {
        val config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(20)
            .setPageSize(20)
            .setPrefetchDistance(15)
            .build()
        
        val api = WalletUserApi(this.application)
        val dataSourceFactory =
            WalletGiftDataSourceFactory(
                api = api,
                isLoading = loading
            )
        wantsDataSourceFactory = dataSourceFactory
        wantItems = LivePagedListBuilder(dataSourceFactory, config).build()
    }

    fun goBack() {
        // Does nothing until openBrand has saved a state; otherwise it posts a fresh ScreenState
        // equal to the saved one.
        previousState.value?.let { previous ->
            val value = ScreenState(
                tab = previous.tab,
                item = previous.item,
                brandIdentifier = previous.brandIdentifier
            )
            // postValue hands both updates to the main thread, so tabState.value still holds the
            // old state right after this call.
            searchQuery.postValue("")
            tabState.postValue(value)
        }
    }

    fun openBrand(brand: WalletGiftApi.Brand) {
        tabState.value?.let { current ->
            previousState.postValue(current)

            // Keeps the tab, switches the item to BRANDS_NEST and pins the chosen brand by its id
            // and publisher type.
            val screenState = ScreenState(
                tab = current.tab,
                item = AnalyticsConstants.GiftItemType.BRANDS_NEST,
                brandIdentifier = BrandIdentifier(
                    brandId = brand.id,
                    publisherType = brand.publisher_type
                )
            )
            tabState.postValue(screenState)
        }
    }

    fun openGiftDetail(giftItemId: Int, publisherType: WalletGiftApi.PublisherType) {
        // Nothing starts without a current activity or for publisher types other than GIFTEE and
        // VELLERA; the two screens read the id under different extra keys.
        application.currentActivity?.let { currentActivity ->
            when (publisherType) {
                WalletGiftApi.PublisherType.GIFTEE -> {
                    val intent = Intent(currentActivity, GiftDetailActivity::class.java)
                    intent.putExtra("giftItemId", giftItemId)
                    currentActivity.startActivity(intent)
                }
                WalletGiftApi.PublisherType.VELLERA -> {
                    val intent = Intent(currentActivity, VelleRaGiftItemDetailActivity::class.java)
                    intent.putExtra("sycnhrolife_gift_item_id", giftItemId)
                    currentActivity.startActivity(intent)
                }
                else -> {
                }
            }
        }
    }

    fun refresh() {
        tabState.value?.let { current ->
            when (current.item) {
                AnalyticsConstants.GiftItemType.BRANDS -> {
                    if (brandsDataSourceFactory == null) {
                        loadBrands()
                    } else {
                        // Invalidating makes the paged LiveData build a fresh source from the same
                        // factory, so the list reloads in place.
                        brandsDataSourceFactory?.sourceLiveData?.value?.invalidate()
                    }
                }
                AnalyticsConstants.GiftItemType.WANTS -> {
                    if (wantsDataSourceFactory == null) {
                        loadWants()
                    } else {
                        wantsDataSourceFactory?.sourceLiveData?.value?.invalidate()
                    }
                }
                else -> {
                    // An existing gifts factory is only invalidated, so it keeps its original
                    // brand identifier; current.brandIdentifier is used only on the first load.
                    if (giftsDataSourceFactory == null) {
                        loadGifts(current.brandIdentifier)
                    } else {
                        giftsDataSourceFactory?.sourceLiveData?.value?.invalidate()
                    }
                }
            }
        }
    }
}

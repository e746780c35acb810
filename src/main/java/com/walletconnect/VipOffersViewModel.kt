/*
 * Keeps the state of a paged VIP offers list in LiveData fields and fills it from VipOffersApi
 * requests, which run on the RxJava io scheduler and deliver on the Android main thread. loadPage
 * is the entry point: it reads filterType and hands off to the loader for all offers, current
 * location, area, bookmarks or nearby offers. On refresh each loader clears the list and requests
 * page 0. On page 0 it builds any header rows; on later pages it appends to the current items, and
 * it then stores the response's nextPage in pageNumber. itemsDisposable holds the list request in
 * flight, and each loader disposes it before starting another. Campaigns are fetched separately
 * and cached for the nearby list's first page.
 */
package com.walletconnect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import java.util.Date
import jp.co.vellera.R
import jp.co.vellera.entity.PostAreaEntity
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import jp.co.vellera.webapi.appApi.VipOffersApi
import jp.co.vellera.webapi.appApi.VipOffersApi.VipOffersCampaignsResponse
import jp.co.vellera.webapi.appApi.VipOffersApi.VipOffersItemsList
import jp.co.vellera.webapi.appApi.VipOffersApi.VipOffersItemsListItem
import retrofit2.HttpException
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import com.walletconnect.oh0 as AppConstants

class VipOffersViewModel(application: Application) : AndroidViewModel(application) {

    private var hasPendingChange: Boolean = false
    /**
     * The list request that is in flight. Every list loader disposes it before subscribing again,
     * so results reach items only from the latest request.
     */
    private var itemsDisposable: Disposable? = null
    var isPending: Boolean
        get() = this.hasPendingChange
        set(value) { this.hasPendingChange = value }

    /**
     * Cached by fetchCampaigns and cleared on a 404. Other errors leave the previous value in
     * place. loadNearbyItems reads it to choose a campaign row for page 0.
     */
    var campaigns: List<VipOffersApi.VipOffersCampaign>? = null
    /**
     * Holds the epoch-seconds value passed to the last fetchCampaigns call. It is set before the
     * request runs, so it records when the request was made, not when the response arrived.
     */
    var timestamp: Long = 0
        private set

    val slApplication: SLApplication = application as SLApplication
    /**
     * The next page to request. Each response's nextPage replaces it, and a value of 0 makes a
     * loader build the header rows. While it is negative, loadPage ignores calls that are not
     * refreshes.
     */
    val pageNumber: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * True while a list request runs. loadPage uses it to drop non-refresh calls made during a
     * load.
     */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * The whole list shown: campaign, header and subheader rows followed by offers, grown page by
     * page.
     */
    val items: MutableLiveData<List<VipListItem>> = MutableLiveData()
    /**
     * Read only by loadArea. Its tier and id must both be non-zero for a request to be made.
     */
    val selectedArea: MutableLiveData<PostAreaEntity> = MutableLiveData()
    val areaName: MutableLiveData<String> = MutableLiveData("")
    /**
     * Decides which loader loadPage calls. While it is null, loadPage does nothing.
     */
    val filterType: MutableLiveData<FilterType> = MutableLiveData()
    val refreshEvent: MutableLiveData<LiveDataEvent<Boolean>> = MutableLiveData(LiveDataEvent(false))
    val isRefreshing: MutableLiveData<Boolean> = MutableLiveData(false)
    val bookmarkUpdate: MutableLiveData<VipOffersApi.VipOffersItemsListItem> = MutableLiveData()
    /**
     * Used in the all-offers tab. It is false while the recommended pages load and becomes true
     * once they run out, which sends loadAll to the other-items endpoint.
     */
    val isRecommendedMode: MutableLiveData<Boolean> = MutableLiveData(false)

    companion object {
        // Gives code outside the class a way to reach the private toViewItems, and the lambdas use
        // it too.
        fun mapItems(cj: VipOffersViewModel, list: List<VipOffersItemsListItem>): List<VipListItem> {
            return cj.toViewItems(list)
        }

        // The four finish helpers are identical. Each is called from doFinally, so both flags
        // reset after success, after an error and after disposal.
        private fun finishLoadingBookmark(cj: VipOffersViewModel) {
            cj.isLoading.postValue(false)
            cj.isRefreshing.postValue(false)
        }

        private fun finishLoadingItems(cj: VipOffersViewModel) {
            cj.isLoading.postValue(false)
            cj.isRefreshing.postValue(false)
        }

        private fun finishLoadingRecommended(cj: VipOffersViewModel) {
            cj.isLoading.postValue(false)
            cj.isRefreshing.postValue(false)
        }

        private fun finishLoadingOther(cj: VipOffersViewModel) {
            cj.isLoading.postValue(false)
            cj.isRefreshing.postValue(false)
        }


    }


    fun applyAllFilter() {
        applyFilter(FilterType(type = AppConstants.VipOffersTabType.ALL.type))
    }

    /**
     * Uses postValue, so the reset lands on the main thread later. Callers therefore set their
     * local page to 0 themselves rather than reading pageNumber back.
     */
    fun clearItems() {
        pageNumber.postValue(0)
        items.postValue(ArrayList())
    }

    fun applyFilter(type: FilterType) {
        setFilterType(type)
    }

    /**
     * Sends the item id and its shop id. The status the server returns is written into the same
     * item object, which is then posted. Errors are only printed, the loading flags are left
     * alone, and this request is not tracked by itemsDisposable.
     */
    fun toggleBookmark(item: VipOffersItemsListItem) {
        val bookmarkVipOffersItemRequest = VipOffersApi.BookmarkVipOffersItemRequest(item.id, item.shop.id)
        (VipOffersApi(slApplication).service as VipOffersApi.VipOffersApiService)
            .bookmarkVipOffersItem(bookmarkVipOffersItemRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe(object : Observer<VipOffersApi.VipOffersItemBookmarkResult> {
                override fun onNext(value: VipOffersApi.VipOffersItemBookmarkResult) {
                    item.bookmarkStatus = value.status
                    bookmarkUpdate.postValue(item)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

            })

    }

    /**
     * Compares only the type field. Reselecting the same tab does not notify observers, and
     * neither does a FilterType that differs in other fields such as isNearby.
     */
    fun setFilterType(type: FilterType) {
        if (filterType.value?.type != type.type) {
            filterType.postValue(type)
        }
    }

    /**
     * Compares areas by equality. For a new area it posts filterType directly, skipping the check
     * in setFilterType.
     */
    fun applyArea(areaName: String, area: PostAreaEntity) {

        if (area != selectedArea.value) {
            selectedArea.postValue(area)
            this.areaName.postValue(areaName)
            filterType.postValue(FilterType(type = AppConstants.VipOffersTabType.AREA.type))
        }
    }

    /**
     * peekContent reads the event without consuming it. A new event is posted only when its value
     * differs from the current one.
     */
    fun setRefreshEvent(value: Boolean) {
        if (refreshEvent.value?.peekContent() != value) {
            refreshEvent.postValue(LiveDataEvent(value))
        }
    }

    /**
     * Wraps each API item as an Offer row and keeps the server's order.
     */
    private fun toViewItems(list: List<VipOffersItemsListItem>): List<VipListItem> {
        return list.map { item -> VipListItem.Offer(item) }
    }

    /**
     * Reached from loadPage for filter types not listed there, but only when isNearby is set. The
     * filter type is sent as allianceIdentifier together with the stored coordinates.
     */
    private fun loadNearbyItems(clearList: Boolean) {
        val type = filterType.value?.type ?: ""
        var page = pageNumber.value!!
        if (clearList) {
            clearItems()
            page = 0
        }
        fetchItems(
            clearList,
            VipOffersApi.GetVipOffersItemsRequest(lat = Settings.getLatitude(slApplication), lng = Settings.getLongitude(slApplication), allianceIdentifier = type, page = page)
        ) {

            val list = mapItems(this, it.items)
            // On page 0 the rows are built in order: an optional campaign, the header, an optional
            // subheader, then the offers.
            if (pageNumber.value!! == 0) {
                //Campaign
                val viewItems = mutableListOf<VipListItem>()
                val campaignItems = campaigns
                // The campaign is chosen by matching its alliance to the current filter type.
                val matchingCampaign = campaignItems?.firstOrNull { campaign -> campaign.alliance == type }
                val endTime = matchingCampaign?.endTime ?: 0L
                // endTime is in seconds and is scaled to milliseconds for the comparison. For
                // example, 1_700_000_000 becomes 1_700_000_000_000. When no campaign matches,
                // endTime is 0, so the test fails and no campaign row is added.
                if (Date().time < endTime * 1000) {
                    viewItems.add(VipListItem.Campaign(matchingCampaign!!)) // endTime already checked
                }

                //Header
                val title: String = slApplication.getString(R.string.vip_offers_lp)
                viewItems.add(VipListItem.Header(R.drawable.vip_offers_list_header, title))
                //SubHeader
                val subTitle: String? = it.headerText
                // The subheader is added only when the server sent a non-empty headerText.
                if (!subTitle.isNullOrEmpty()) {
                    viewItems.add(VipListItem.SubHeader(subTitle))
                }
                viewItems.addAll(list)

                items.postValue(viewItems)

            } else {

                // Later pages copy the current rows into a new list and then append, so observers
                // receive a new list instead of a mutated one.
                val viewItems = mutableListOf<VipListItem>()
                items.value?.let { viewItems.addAll(it) }
                viewItems.addAll(list)
                items.postValue(viewItems)

            }
            // Whatever nextPage the server returns becomes the cursor, and a negative value stops
            // later non-refresh loads.
            pageNumber.postValue(it.nextPage)
        }
    }

    /**
     * Repeats the reset and flag handling of fetchItems inline but calls the bookmark endpoint.
     * Page 0 replaces items with no header rows at all.
     */
    private fun loadBookmarks(clearList: Boolean) {
        var page = pageNumber.value!!
        if (clearList) {
            clearItems()
            page = 0
        }
        val request = VipOffersApi.GetVipOffersItemsRequest(page = page)
        itemsDisposable?.dispose()
        isLoading.postValue(true)
        // isRefreshing turns true only for loads that clear the list.
        isRefreshing.postValue(clearList)

        (VipOffersApi(slApplication).service as VipOffersApi.VipOffersApiService)
            .getVipOffersBookmarkList(request)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doFinally {
                finishLoadingBookmark(this)
            }
            .subscribe(object : Observer<VipOffersItemsList> {
                override fun onSubscribe(d: Disposable) {
                    // Stored so the next loader can cancel this request.
                    itemsDisposable = d

                }

                override fun onNext(t: VipOffersItemsList) {
                    val list = mapItems(this@VipOffersViewModel, t.items)
                    // Page 0 is posted. Later pages are appended and set directly, which works
                    // because observeOn delivers on the main thread.
                    if (pageNumber.value!! == 0) {
                        items.postValue(list)
                    } else {

                        val viewItems = mutableListOf<VipListItem>()

                        items.value?.let { viewItems.addAll(it) }
                        viewItems.addAll(list)
                        items.value = viewItems
                    }
                    pageNumber.value = t.nextPage

                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {

                }

            })

    }


    /**
     * Shared request step for the nearby, current-location and area loaders. callBack receives the
     * response on the main thread. On error the stack trace is printed, items stays unchanged and
     * doFinally resets the flags.
     */
    private fun fetchItems(clearList: Boolean, request: VipOffersApi.GetVipOffersItemsRequest, callBack: (list: VipOffersApi.VipOffersItemsList) -> Unit) {
        itemsDisposable?.dispose()
        isLoading.postValue(true)
        isRefreshing.postValue(clearList)
        (VipOffersApi(slApplication).service as VipOffersApi.VipOffersApiService)
            .getVipOffersItems(request)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doFinally {
                finishLoadingItems(this)
            }
            .subscribe(object : Observer<VipOffersItemsList> {
                override fun onSubscribe(d: Disposable) {
                    itemsDisposable = d

                }

                override fun onNext(t: VipOffersItemsList) {
                    callBack(t)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {

                }

            })
    }


    /**
     * The default timestamp is the current time in epoch seconds. This request is independent of
     * itemsDisposable and is never disposed by the loaders.
     */
    fun fetchCampaigns(timestamp: Long = System.currentTimeMillis() / 1000, callBack: (list: List<VipOffersApi.VipOffersCampaign>?) -> Unit) {
        this.timestamp = timestamp
        (VipOffersApi(slApplication).service as VipOffersApi.VipOffersApiService)
            .getVipOffersCampaigns()
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe(object : Observer<VipOffersCampaignsResponse> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: VipOffersCampaignsResponse) {
                    campaigns = t.campaigns
                    callBack(t.campaigns)
                }

                override fun onError(e: Throwable) {
                    // A 404 counts as having no campaigns and clears the cache. Other errors are
                    // printed and keep the old cache. callBack receives null in both cases.
                    if (e is HttpException && e.code() == 404) {
                        this@VipOffersViewModel.campaigns = null
                    } else {
                        e.printStackTrace()
                    }
                    callBack(null)
                }

                override fun onComplete() {

                }

            })
    }


    /**
     * A refresh always goes ahead, even during a load, because the loader disposes the earlier
     * request. The !! reads depend on pageNumber and isLoading having initial values.
     */
    fun loadPage(refresh: Boolean = false) {
        if (!refresh) {
            if (pageNumber.value!! < 0 || isLoading.value!!) {
                return
            }
        }
        val filter = filterType.value
        if (filter != null) {
            // A type that matches no constant and has isNearby unset loads nothing.
            when (filter.type) {
                AppConstants.VipOffersTabType.ALL.type -> loadAll(refresh)
                AppConstants.VipOffersTabType.CURRENT_LOCATION.type -> loadCurrentLocation(refresh)
                AppConstants.VipOffersTabType.AREA.type -> loadArea(refresh)
                AppConstants.VipOffersTabType.BOOKMARK.type -> loadBookmarks(refresh)
                else -> {
                    if (filter.isNearby) {
                        loadNearbyItems(refresh)
                    }
                }
            }
        }

    }


    private fun loadCurrentLocation(clearList: Boolean) {
        var page = pageNumber.value!!
        if (clearList) {
            clearItems()
            page = 0
        }

        // Coordinates are added only while the filter is CURRENT_LOCATION.
        val request = if (filterType.value?.type == AppConstants.VipOffersTabType.CURRENT_LOCATION.type) {
            VipOffersApi.GetVipOffersItemsRequest(
                lat = Settings.getLatitude(slApplication),
                lng = Settings.getLongitude(slApplication),
                page = page,
            )
        } else {
            VipOffersApi.GetVipOffersItemsRequest(
                page = page
            )
        }

        fetchItems(clearList, request = request) {

            val list = mapItems(this, it.items)
            if (pageNumber.value!! == 0) {

                // When the response marks the results as recommended, page 0 gets the all-offers
                // subtitle above the offers.
                val subTitle = if (it.isRecommend) {
                    slApplication.getString(R.string.vip_offers_all_sub_title)
                } else {
                    ""
                }
                val viewItems = mutableListOf<VipListItem>()
                if (subTitle.isNotEmpty()) {
                    viewItems.add(VipListItem.SubHeader(subTitle))
                }
                viewItems.addAll(list)
                items.value = viewItems

            } else {

                val viewItems = mutableListOf<VipListItem>()

                items.value?.let { viewItems.addAll(it) }
                viewItems.addAll(list)
                items.value = viewItems
            }
            pageNumber.value = it.nextPage
        }
    }


    private fun loadArea(clearList: Boolean) {
        val area = selectedArea.value

        // Without a usable area the method returns before changing the page or the flags, so the
        // current list stays as it is.
        if (area == null || area.area_tier == 0 || area.area_id == 0L) {
            return
        }

        var page = pageNumber.value!!
        if (clearList) {
            clearItems()
            page = 0
        }

        val request = VipOffersApi.GetVipOffersItemsRequest(
            areaTier = area.area_tier,
            areaId = area.area_id,
            page = page
        )
        fetchItems(clearList, request = request) {

            val list = mapItems(this, it.items)
            if (pageNumber.value!! == 0) {

                // The area's display name becomes the page-0 subheader.
                val subTitle = areaName.value

                val viewItems = mutableListOf<VipListItem>()
                if (!subTitle.isNullOrEmpty()) {
                    viewItems.add(VipListItem.SubHeader(subTitle))
                }
                viewItems.addAll(list)
                items.value = viewItems

            } else {

                val viewItems = mutableListOf<VipListItem>()

                items.value?.let { viewItems.addAll(it) }
                viewItems.addAll(list)
                items.value = viewItems
            }
            pageNumber.value = it.nextPage
        }

    }


    /**
     * Works in two phases: recommended pages come first, then the other-items pages once the
     * recommended ones run out. A clear resets to the recommended phase.
     */
    fun loadAll(clearList: Boolean = false) {
        var page = pageNumber.value!!
        var loadRecommendedMode = isRecommendedMode.value == false

        if (clearList) {
            clearItems()
            page = 0
            isRecommendedMode.postValue(false)

            // Set locally because the posted false does not arrive before the branch below reads
            // it.
            loadRecommendedMode = true
        }


        val request = VipOffersApi.GetVipOffersItemsRequest(page = page)
        itemsDisposable?.dispose()
        isLoading.postValue(true)
        isRefreshing.postValue(clearList)

        if (loadRecommendedMode) {
            (VipOffersApi(slApplication).service as VipOffersApi.VipOffersApiService)
                .getVipOffersRecommendedItems(request)
                .subscribeOn(Schedulers.io())
                .observeOn(gi.mainThread())
                .doFinally {
                    finishLoadingRecommended(this)
                }
                .subscribe(object : Observer<VipOffersItemsList> {
                    override fun onSubscribe(d: Disposable) {
                        itemsDisposable = d

                    }

                    override fun onNext(t: VipOffersItemsList) {

                        val list = mapItems(this@VipOffersViewModel, t.items)
                        val resultList = mutableListOf<VipListItem>()

                        // The header goes in only while the list is empty, that is, on the first
                        // recommended page after a clear.
                        if (items.value.isNullOrEmpty()) {
                            val title: String = slApplication.getString(R.string.vip_offers_lp)
                            resultList.add(VipListItem.Header(R.drawable.vip_offers_list_header, title))
                        }

                        // The subtitle needs both an empty list and at least one recommended item.
                        if (items.value.isNullOrEmpty() && list.isNotEmpty()) {
                            val subTitle = slApplication.getString(R.string.vip_offers_all_sub_title)
                            resultList.add(VipListItem.SubHeader(subTitle))
                        }

                        // append
                        items.value?.let { resultList.addAll(it) }
                        resultList.addAll(list)
                        items.value = resultList

                        // A positive nextPage continues the recommended pages. Otherwise the mode
                        // switches, and the page resets to 0 so the other-items endpoint starts
                        // from its first page.
                        if (t.nextPage > 0) {
                            //keep loading
                            pageNumber.value = t.nextPage
                        } else {
                            isRecommendedMode.value = true
                            pageNumber.value = 0

                            //load other items when recommended list is empty
                            if (t.items.isEmpty()) {
                                // Calls loadAll directly and skips loadPage's checks. For example,
                                // a page with no items and nextPage 0 sets the mode to true and
                                // the page to 0, so this call requests page 0 of the other items.
                                loadAll(false)
                            }
                        }


                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {

                    }

                })
        } else {
            (VipOffersApi(slApplication).service as VipOffersApi.VipOffersApiService)
                .getVipOffersOtherItems(request)
                .subscribeOn(Schedulers.io())
                .observeOn(gi.mainThread())
                .doFinally {
                    finishLoadingOther(this)
                }
                .subscribe(object : Observer<VipOffersItemsList> {
                    override fun onSubscribe(d: Disposable) {
                        itemsDisposable = d

                    }

                    override fun onNext(t: VipOffersItemsList) {
                        val list = mapItems(this@VipOffersViewModel, t.items)
                        val resultList = mutableListOf<VipListItem>()

                        items.value?.let { resultList.addAll(it) }
                        pageNumber.value?.let {
                            // The "all" subheader sits between the recommended rows and the first
                            // non-empty page of other items.
                            if (it == 0 && list.isNotEmpty()) {
                                val subTitle = slApplication.getString(R.string.common_all)
                                resultList.add(VipListItem.SubHeader(subTitle))
                            }
                        }
                        resultList.addAll(list)
                        items.value = resultList
                        pageNumber.value = t.nextPage

                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {

                    }

                })
        }
    }


}

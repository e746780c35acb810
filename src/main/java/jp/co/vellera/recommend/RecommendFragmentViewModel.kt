/*
 * Holds the search state of a shop recommendation screen: area lookup by text, a tab row of genres
 * and alliances, the map's location and radius, and the shop list shown as a list or on the map.
 * Screen actions call searchShop (or selectTab). It records the tab and location choice, sends an
 * analytics event, clears shops and then starts one API request chosen by the tab's alliance or
 * genre id and by locationState. Most requests pass their result through filterShopsInBounds
 * before posting it into shops. listItems rebuilds from shops and banner, and aiPicksTabs rebuilds
 * from genres and the application-wide alliances. Loading flags go up on subscribe and down in
 * doFinally, and searchByQuery and searchRadiusWithCallback add their subscriptions to
 * disposables, which onDestroy clears.
 */
package jp.co.vellera.recommend

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.amplitude.api.Amplitude as ch
import com.walletconnect.cw1
import io.reactivex.disposables.Disposable
import jp.co.vellera.webapi.ApiService.GenreApiService
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import com.walletconnect.oh0
import io.reactivex.schedulers.Schedulers
import com.walletconnect.q15
import jp.co.vellera.webapi.ApiService.SearchApiService
import com.walletconnect.MapSelection
import io.reactivex.Observer
import com.walletconnect.v15
import com.walletconnect.wm
import jp.co.vellera.webapi.ApiService.AreaApiService as xm
import jp.co.vellera.entity.AiPicksTabEntity
import jp.co.vellera.entity.GenreEntity
import jp.co.vellera.entity.alliance.Alliance
import jp.co.vellera.entity.area.AreaSearchEntity
import jp.co.vellera.entity.banners.BannersEntity
import jp.co.vellera.entity.search.SearchShopEntity
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings

/**
 * The Application passed in must be an SLApplication: init casts it, and several members fetch it
 * with getApplication<SLApplication>().
 */
class RecommendFragmentViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {
    /**
     * The area search in flight. searchByQuery cancels it before starting another, so an older
     * answer cannot overwrite areaList after a newer query.
     */
    var searchDisposable : Disposable? = null
    val slApplication : SLApplication
    /**
     * Written by setSearchDisplay and setSearchAreaRequest, read back by isSearchAreaRequested.
     */
    val searchAreaRequest = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Starts from the "is_map_view" flag in the "ai_search_prefs" preferences, false when unset;
     * setMapView only posts a new value and does not write it back here.
     */
    val mapViewEnabled = MutableLiveData<Boolean>().apply {
        val prefs = application.getSharedPreferences("ai_search_prefs", Context.MODE_PRIVATE)
        if (prefs != null) value = prefs.getBoolean("is_map_view", false)
    }
    val filterVisible = MutableLiveData<Boolean>().apply { value = false }
    val allianceSelected = MutableLiveData<Boolean>().apply { value = false }
    val searchText = MutableLiveData<String>().apply { value = "" }
    val areaList = MutableLiveData<List<AreaSearchEntity>>()
    /**
     * First tab built by buildAiPicksTabs, keyed by BEST_PICK, the same id searchShop's default
     * tab uses when no tab is selected yet.
     */
    val allGenre by lazy { GenreEntity(oh0.y.BEST_PICK.c(), getApplication<SLApplication>().getString(jp.co.vellera.R.string.search_genre_all), "") }
    val takeOutGenre by lazy { GenreEntity(oh0.y.TAKE_OUT.c(), getApplication<SLApplication>().getString(jp.co.vellera.R.string.common_takeout), "") }
    /**
     * Starts empty, so aiPicksTabs stays empty until loadGenres delivers a list.
     */
    val genres = MutableLiveData<List<GenreEntity>>(emptyList())
    val genreList by lazy {
        listOf(
            GenreEntity(oh0.y.WANT_LIST.c(), getApplication<SLApplication>().getString(jp.co.vellera.R.string.common_want_to_go), ""),
            GenreEntity(oh0.y.MEMBER_SHOP.c(), getApplication<SLApplication>().getString(jp.co.vellera.R.string.common_coin_saving), "")
        )
    }
    /**
     * Recomputed whenever the genre list or the shared alliance list changes; either source alone
     * triggers a full rebuild.
     */
    val aiPicksTabs : MediatorLiveData<List<AiPicksTabEntity>> = MediatorLiveData<List<AiPicksTabEntity>>().apply {
        addSource(genres) { postValue(buildAiPicksTabs()) }
        addSource(alliances2) { postValue(buildAiPicksTabs()) }
    }
    /**
     * The search callbacks compare their genre id with this tab to drop answers for a tab the user
     * has since left.
     */
    val selectedTab = MutableLiveData<AiPicksTabEntity>()

    val searchActive = MutableLiveData<Boolean>(false)

    /**
     * None means the saved location from Settings, Area a chosen area's centre, and MapDisplayArea
     * a map point with its own radius.
     */
    var locationState = MutableLiveData<MapSelection>(MapSelection.None)
    val location = MutableLiveData<LatLng>().apply { value = null }
    /**
     * Starts at 5.0; currentMapRadius exposes this same object, so map writes also change
     * searchAtCurrentLocation and searchTakeOut.
     */
    val radius = MutableLiveData<Float>().apply { value = 5.0f }
    val shops = MutableLiveData<List<SearchShopEntity>>()
    val banner = MutableLiveData<BannersEntity.Banner>()

    /**
     * Uses value rather than postValue, so the list reflects both sources at once when either
     * changes.
     */
    val listItems: MediatorLiveData<List<v15>> = MediatorLiveData<List<v15>>().apply {
        addSource(shops) { value = buildBannerItems() }
        addSource(banner) { value = buildBannerItems() }
    }

    val selectedMarker = MutableLiveData<Marker>()
    val bounds = MutableLiveData<LatLngBounds>()
    val markers = MutableLiveData<ArrayList<Marker>>()

    var searchLoading = MutableLiveData<Boolean>(false)
    var loadingOther = MutableLiveData<Boolean>(false)
    var shopLoading = MutableLiveData<Boolean>(false)

    val alliances: List<Alliance> = ArrayList()
    val alliances2 : LiveData<List<Alliance>>
        get() = getApplication<SLApplication>().applicationViewModel.alliances

    val disposables = CompositeDisposable()

    /**
     * Order is All, each alliance, Take out, the server genres, then want-to-go and coin-saving.
     * With 2 alliances and 3 server genres that is 1+2+1+3+2 = 9 tabs, and it is none at all while
     * genres is empty.
     */
    private fun buildAiPicksTabs(): List<AiPicksTabEntity> {
        if (genres.value!!.isEmpty()) return ArrayList()
        val list = ArrayList<AiPicksTabEntity>()
        list.add(AiPicksTabEntity(allGenre))
        list.addAll(alliances2.value?.map { AiPicksTabEntity(null, it) } ?: emptyList())
        list.add(AiPicksTabEntity(takeOutGenre))
        list.addAll(genres.value!!.map { AiPicksTabEntity(genre = it) })
        list.addAll(genreList.map { AiPicksTabEntity(genre = it) })
        return list
    }

    /**
     * The banner, when present, always comes first, followed by one v15.b item per shop; a null
     * shops value yields just the banner.
     */
    private fun buildBannerItems(): List<v15> {
        val newItems = mutableListOf<v15>()
        val currentBanner = banner.value
        if (currentBanner != null) {
            newItems.add(v15.a(currentBanner))
        }
        val currentShops = shops.value ?: emptyList()
        newItems.addAll(currentShops.map { v15.b(it) })
        return newItems
    }

    init {
        this.slApplication = application as SLApplication
    }

    /**
     * clear disposes every tracked subscription but leaves the container usable for later adds.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
    fun onDestroy(source: LifecycleOwner) {
        disposables.clear()
    }

    /**
     * An empty query, or one equal to the current-location label, sends no request and leaves
     * areaList with only the current-location row.
     */
    fun searchByQuery(query: String?) {
        if (query.isNullOrEmpty() || query == slApplication.getString(jp.co.vellera.R.string.common_current_location)) {
            areaList.postValue(withCurrentLocation(emptyList()))
            return
        }

        // The subscription is removed from disposables without being disposed there, then disposed
        // here, so it is cancelled exactly once and does not linger in the container.
        searchDisposable?.let {
            disposables.delete(it)
            it.dispose()
            searchDisposable = null
        }

        // loading is true from subscribe until the request ends either way; every result, success
        // or failure, goes through withCurrentLocation.
        val d = (wm(getApplication()).service as xm).search(query)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe { loading.postValue(true) }
            .doFinally { loading.postValue(false) }
            .subscribe({ results ->
                areaList.postValue(withCurrentLocation(results))
            }, { e ->
                LogUtils.d(e.toString())
                // On failure the list still offers the current-location row, so the user can pick
                // it.
                areaList.postValue(withCurrentLocation(emptyList()))
            })

        searchDisposable = d

        disposables.add(d)
    }

    /**
     * Prepends a synthetic row at index 0 with id Long.MIN_VALUE, the current-location label and
     * Double.MIN_VALUE coordinates; the source list is copied, not changed.
     */
    private fun withCurrentLocation(source: List<AreaSearchEntity>): List<AreaSearchEntity> {
        val list = source.toMutableList()
        list.add(0, AreaSearchEntity(Long.MIN_VALUE, getApplication<SLApplication>().getString(jp.co.vellera.R.string.common_current_location), 0, Double.MIN_VALUE, Double.MIN_VALUE))
        return list
    }

    /**
     * Feeds genres, which in turn rebuilds aiPicksTabs; shopLoading covers the request.
     */
    fun loadGenres() {
        (cw1(getApplication()).service as GenreApiService).genre()
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .doOnSubscribe { shopLoading.postValue(true) }
            .doFinally { shopLoading.postValue(false) }
            .subscribe(object : Observer<List<GenreEntity>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: List<GenreEntity>) {
                    genres.postValue(t)
                }
                // A failure leaves genres as it was, so the tab row stays empty if the first load
                // fails.
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * Does nothing unless both location and radius hold values; otherwise it switches to a
     * map-area selection, clears the text and searches with the current tab.
     */
    fun searchAtCurrentLocation() {
        val lat = location.value ?: return
        val range = radius.value ?: return
        locationState.value = MapSelection.MapDisplayArea(lat, range.toFloat())
        searchText.postValue("")
        searchShop()
    }

    /**
     * Logs an analytics event on each call, whether display is true or false.
     */
    fun setSearchDisplay(display: Boolean) {
        ch.getInstance().logEvent(oh0.d.SEARCH_AREA.c())
        searchAreaRequest.postValue(display)
    }

    fun clearSearchText() {
        searchText.postValue("")
    }

    /**
     * Unlike the genre searches, this answer is not checked against selectedTab before it replaces
     * shops.
     */
    fun searchShopsNearby(lat: Double, lng: Double) {
        (q15(getApplication()).service as SearchApiService).shopMembers(0, lat, lng)
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .doOnSubscribe { shopLoading.postValue(true) }
            .doFinally { shopLoading.postValue(false) }
            .subscribe(object : Observer<List<SearchShopEntity>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: List<SearchShopEntity>) {
                    shops.postValue(filterShopsInBounds(t.toMutableList()))
                }
                override fun onError(e: Throwable) {
                    shops.postValue(java.util.ArrayList())
                    LogUtils.d(e.toString())
                }
                override fun onComplete() {}
            })
    }

    fun setMapView(mapView: Boolean) {
        mapViewEnabled.postValue(mapView)
    }

    /**
     * Setting null and then the same list makes observers of shops and listItems run again even
     * though the list is unchanged; the selected marker is cleared first. Uses value, so it must
     * run on the main thread.
     */
    fun refreshShops() {
        shops.value?.let {
            selectedMarker.postValue(null)
            shops.value = null
            shops.value = it
        }
    }

    /**
     * Without bounds the list passes unchanged. Otherwise only shops whose position lies inside
     * the bounds are kept.
     */
    private fun filterShopsInBounds(source: List<SearchShopEntity>): List<SearchShopEntity> {
        val limit = bounds.value ?: return source
        val filtered = source.filter { shop ->
            val lat = shop.shop.lat?.toDoubleOrNull()
            val lng = shop.shop.lng?.toDoubleOrNull()
            val pos = if (lat != null && lng != null) {
                LatLng(lat, lng)
            } else null
            // Shops missing either coordinate, or with one that is not a number, are always
            // dropped by the bounds check.
            pos != null && limit.contains(pos)
        }.toMutableList()

        // If nothing is inside, the single shop with the smallest distance is kept. For example,
        // three shops all outside with distances 1.2, 0.4 and 3.0 give a list holding just the 0.4
        // one; an empty source gives an empty list.
        return if (filtered.isEmpty()) {
            source.minByOrNull { it.shop.distance }?.let {
                mutableListOf(it)
            } ?: java.util.ArrayList()
        } else {
            filtered
        }
    }

    /**
     * Searches one genre within rad around the point; used when the selection is a map display
     * area.
     */
    fun searchRadiusGenre(genreId: Int, lat: Double, lng: Double, rad: Float) {
        (q15(getApplication()).service as SearchApiService).shop(0, lat, lng, rad, genreId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .doOnSubscribe { shopLoading.postValue(true) }
            .doFinally { shopLoading.postValue(false) }
            .subscribe(object : Observer<List<SearchShopEntity>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: List<SearchShopEntity>) {
                    // An answer that arrives after the user switched to another genre tab is
                    // dropped.
                    if (selectedTab.value?.genre?.genre_id == genreId) {
                        shops.postValue(filterShopsInBounds(t.toMutableList()))
                    }
                }
                override fun onError(e: Throwable) {
                    shops.postValue(ArrayList())
                }
                override fun onComplete() {}
            })
    }

    /**
     * Entry point for every tab or location change; the default tab is the selected one, or
     * BEST_PICK when none is selected.
     */
    fun searchShop(
        fromSearch: Boolean = false,
        tab: AiPicksTabEntity = selectedTab.value ?: AiPicksTabEntity(GenreEntity(oh0.y.BEST_PICK.c(), "", "")),
        selection: MapSelection? = null,
    ) {
        searchActive.postValue(fromSearch)
        selectedTab.postValue(tab)
        selectedMarker.postValue(null)
        // Uses value, not postValue, because locationState is read back a few lines below and must
        // already hold the new selection.
        selection?.let { locationState.value = it }

        // Area searches also report the area's tier and id; an alliance tab has no genre and
        // reports "null".
        if (selection is MapSelection.Area) {
            val bundle = Bundle()
            bundle.putString(oh0.q.GENRE.c(), tab.genre?.genre_id?.toString() ?: "null")
            bundle.putString(oh0.q.AREA_TIER.c(), selection.area.tier.toString())
            bundle.putString(oh0.q.AREA_ID.c(), selection.area.area_id.toString())
            FireBaseAnalyticsUtils.sendEvent(getApplication(), oh0.k.SEARCH_SEARCH_AREA, bundle)
        } else {
            val bundle = Bundle()
            bundle.putString(oh0.q.GENRE.c(), tab.genre?.genre_id?.toString() ?: "null")
            FireBaseAnalyticsUtils.sendEvent(getApplication(), oh0.k.SEARCH_SEARCH, bundle)
        }

        // Empties the list before the new request so old shops are not shown while it runs.
        shops.postValue(null)
        // locationState starts as MapSelection.None and is only ever set to a value, so the !! holds.
        val currentSelection = locationState.value!!
        val application = getApplication<SLApplication>()

        // For example, an Area selection searches from the area's own lat and lng rather than from
        // the saved device location.
        val latLng = when (currentSelection) {
            MapSelection.None -> LatLng(
                Settings.getLatitude(application),
                Settings.getLongitude(application)
            )
            is MapSelection.Area -> LatLng(currentSelection.area.lat, currentSelection.area.lng)
            is MapSelection.MapDisplayArea -> currentSelection.latLng
        }


        // An alliance tab wins over any genre; special genre ids then pick their own endpoints,
        // and any other genre depends on the selection.
        if (tab.alliance != null) {
            allianceSelected.postValue(false)
            searchAlliance(tab.alliance?.identifier ?: "", latLng.latitude, latLng.longitude)
        } else if(tab.genre!= null) {
            when(tab.genre!!.genre_id) {
                oh0.y.MEMBER_SHOP.c() -> {
                    allianceSelected.postValue(false)
                    searchShopsNearby(latLng.latitude, latLng.longitude)
                }
                // The only branch that sets allianceSelected to true.
                oh0.y.WANT_LIST.c() -> {
                    allianceSelected.postValue(true)
                    searchWantList(latLng.latitude, latLng.longitude)
                }
                oh0.y.TAKE_OUT.c() -> {
                    allianceSelected.postValue(false)
                    searchTakeOut(latLng.latitude, latLng.longitude)
                }
                else -> {
                    allianceSelected.postValue(false)
                    val genreId = tab.genre!!.genre_id
                    // None widens the radius step by step, Area asks by area id and tier, and
                    // MapDisplayArea uses the map's own radius.
                    when (currentSelection) {
                        MapSelection.None -> searchGenreAtLocation(genreId, latLng.latitude, latLng.longitude)
                        is MapSelection.Area -> searchArea(genreId, currentSelection.area)
                        is MapSelection.MapDisplayArea -> searchRadiusGenre(genreId, latLng.latitude, latLng.longitude, currentSelection.radius)
                    }
                }
            }
        }

    }

    /**
     * Like searchRadiusGenre, but an empty answer for the still-selected genre calls callback
     * instead of posting; it never raises shopLoading itself.
     */
    private fun searchRadiusWithCallback(genreId: Int, lat: Double, lng: Double, rad: Float, callback: () -> Unit) {
        val d = (q15(getApplication()).service as SearchApiService).shop(0, lat, lng, rad, genreId)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doFinally { shopLoading.postValue(false) }
            .subscribe({ response ->
                if (selectedTab.value?.genre?.genre_id == genreId) {
                    // A non-empty answer is bounds-filtered, which may still reduce it to the
                    // nearest single shop.
                    if (response.isEmpty()) callback() else shops.postValue(filterShopsInBounds(response.toMutableList()))
                }
            }, { shops.postValue(java.util.ArrayList()) })
        disposables.add(d)
    }

    /**
     * Results are posted without filterShopsInBounds, since the area itself defines the range.
     */
    fun searchArea(genreId: Int, item: AreaSearchEntity) {
        (q15(getApplication()).service as SearchApiService).shopInArea(0, item.area_id, item.tier, genreId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .doOnSubscribe { shopLoading.postValue(true) }
            .doFinally { shopLoading.postValue(false) }
            .subscribe(object : Observer<List<SearchShopEntity>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: List<SearchShopEntity>) {
                    if (selectedTab.value?.genre?.genre_id == genreId) {
                        shops.postValue(t.toMutableList())
                    }
                }
                override fun onError(e: Throwable) {
                    shops.postValue(java.util.ArrayList())
                }
                override fun onComplete() {}
            })
    }

    fun searchGenreAtLocation(genreId: Int, lat: Double, lng: Double) {
        // multiplier is shared by the nested lambdas, so the four requests use radii 1, 2, 4 and
        // 8, each sent only if the one before returned an empty list.
        var multiplier = 1.0f
        // Raised once here because searchRadiusWithCallback only lowers it.
        shopLoading.postValue(true)
        // An empty result retries with twice the radius, at most three times
        searchRadiusWithCallback(genreId, lat, lng, multiplier) {
            multiplier *= 2.0f
            searchRadiusWithCallback(genreId, lat, lng, multiplier) {
                multiplier *= 2.0f
                searchRadiusWithCallback(genreId, lat, lng, multiplier) {
                    multiplier *= 2.0f
                    searchRadiusWithCallback(genreId, lat, lng, multiplier) {}
                }
            }
        }
    }

    /**
     * Each answer is bounds-filtered before it replaces shops, with no tab check.
     */
    fun searchAlliance(identifier: String, lat: Double, lng: Double) {
        (q15(getApplication()).service as SearchApiService).shopByAlliance(0, identifier, lat, lng)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe { shopLoading.postValue(true) }
            .doFinally { shopLoading.postValue(false) }
            .subscribe(object : Observer<List<SearchShopEntity>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: List<SearchShopEntity>) {
                    shops.postValue(filterShopsInBounds(t.toMutableList()))
                }
                override fun onError(e: Throwable) {
                    shops.postValue(java.util.ArrayList())
                    LogUtils.d(e.toString())
                }
                override fun onComplete() {}
            })
    }

    /**
     * Uses the current radius, or 0.5 if radius has no value.
     */
    fun searchTakeOut(lat: Double, lng: Double) {
        (q15(getApplication()).service as SearchApiService).takeOuts(0, lat, lng, radius.value ?: 0.5f)
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .doOnSubscribe { shopLoading.postValue(true) }
            .doFinally { shopLoading.postValue(false) }
            .subscribe(object : Observer<List<SearchShopEntity>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: List<SearchShopEntity>) {
                    shops.postValue(filterShopsInBounds(t.toMutableList()))
                }
                override fun onError(e: Throwable) {
                    shops.postValue(java.util.ArrayList())
                    LogUtils.d(e.toString())
                }
                override fun onComplete() {}
            })
    }

    /**
     * Want-list shops around the point, bounds-filtered like the other nearby searches.
     */
    fun searchWantList(lat: Double, lng: Double) {
        (q15(getApplication()).service as SearchApiService).want(0, lat, lng)
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .doOnSubscribe { shopLoading.postValue(true) }
            .doFinally { shopLoading.postValue(false) }
            .subscribe(object : Observer<List<SearchShopEntity>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: List<SearchShopEntity>) {
                    shops.postValue(filterShopsInBounds(t.toMutableList()))
                }
                override fun onError(e: Throwable) {
                    shops.postValue(java.util.ArrayList())
                    LogUtils.d(e.toString())
                }
                override fun onComplete() {}
            })
    }

    // RecommendFragment: the tutorial waits for a shown and ready map; the map's radius; the
    // "search this area" request; a tab (and place) chosen on screen.
    val mapViewVisibleFlag = MutableLiveData<Boolean>(false)
    val mapReadyFlag = MutableLiveData<Boolean>(false)
    /**
     * Getter returning radius itself, not a copy, so observers of either see the same values.
     */
    val currentMapRadius: MutableLiveData<Float> get() = radius

    fun setSearchAreaRequest(request: Boolean) = searchAreaRequest.postValue(request)

    /**
     * Null counts as false; a value still pending from postValue is not seen until the main thread
     * applies it.
     */
    fun isSearchAreaRequested(): Boolean = searchAreaRequest.value == true

    /**
     * Lowers loading, loadingOther and shopLoading; searchLoading is left as it is.
     */
    fun resetLoading() {
        loading.postValue(false)
        loadingOther.postValue(false)
        shopLoading.postValue(false)
    }

    /**
     * Same defaults and behaviour as searchShop, under the name the screen uses.
     */
    fun selectTab(
        fromSearch: Boolean = false,
        tab: AiPicksTabEntity = selectedTab.value ?: AiPicksTabEntity(GenreEntity(oh0.y.BEST_PICK.c(), "", "")),
        selectedArea: MapSelection? = null,
    ) = searchShop(fromSearch, tab, selectedArea)
}

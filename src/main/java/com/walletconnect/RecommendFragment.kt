/*
 * Runs a recommendation screen that joins a map of shop markers, a vertical result list, a
 * horizontal pager of shop cards and a strip of pick tabs, all driven by the fragment's view model
 * and a view model shared with the host activity. Selecting a tab asks the view model for shops;
 * each shops emission rebuilds the map markers and refreshes the pager and list. Choosing a pager
 * page selects its marker, and tapping a marker scrolls the pager to its shop. The map handle
 * exists only after the asynchronous map callback. Several observers are attached only between
 * onResume and onPause, and analytics events are sent on tab views, shop taps and drawer opens.
 */
package com.walletconnect

import com.walletconnect.oh0 as AnalyticsConstants
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.RequiresPermission
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.card.MaterialCardView
import com.walletconnect.oh0.AnalyticsAction
import com.walletconnect.oh0.AnalyticsCategory2
import com.walletconnect.oh0.AnalyticsEvent
import com.walletconnect.oh0.AnalyticsEvent2
import com.walletconnect.oh0.AnalyticsKey
import com.walletconnect.oh0.AnalyticsScreen
import com.walletconnect.oh0.AnalyticsValue
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.activity.MainViewModel
import jp.co.vellera.entity.AiPicksTabEntity
import jp.co.vellera.entity.area.AreaSearchEntity
import jp.co.vellera.entity.banners.BannersEntity
import jp.co.vellera.entity.search.SearchShopEntity
import jp.co.vellera.entity.user.UserEntity
import jp.co.vellera.recommend.RecommendFragmentViewModel
import jp.co.vellera.shop.ShopDetailActivity
import jp.co.vellera.utils.AllianceDesign
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.MyLocationManager
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.utils.Utils
import jp.co.vellera.view.SearchView
import org.json.JSONObject
import com.amplitude.api.Amplitude as Analytics

/**
 * Implements AllianceDesignAware so the host can restyle the filter panel, tab strip and mode
 * buttons through applyAllianceDesign.
 */
class RecommendFragment : Fragment(), AllianceDesignAware {
    /**
     * Assigned in onCreateView; every method that touches views assumes that has already run.
     */
    lateinit var binding: FragmentRecommendBinding
    /**
     * viewModel belongs to this fragment alone, while mainViewModel is shared with the host
     * activity and carries the pending tab key that openIntendedTabIfNeeded reads.
     */
    private val viewModel: RecommendFragmentViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Stays null until onMapReady runs, so updateMarkers returns early and animateToLocation moves
     * no camera before then.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Handed over by the result list adapter's callback and passed to the host's search tutorial.
     */
    private var searchView: SearchView? = null

    /**
     * Loaded from preferences in onActivityCreated and set back to false once the tutorial is
     * shown, so later flag emissions are ignored.
     */
    private var showRecommendTutorial = false

    /**
     * Maps the selected tab to a view event and an analytics screen. An alliance tab takes
     * priority over a genre. Genre ids -3, -2 and -1 have their own events, and any other id
     * counts as a cuisine. A tab with neither an alliance nor a genre returns before a screen is
     * set. This observer is attached only while the feed state is AI_SEARCH.
     */
    private val tabObserver = Observer<AiPicksTabEntity> { tab ->
        context?.let { context ->
            // 画面遷移先をセット
            var screen: AnalyticsScreen
            // Each branch that falls through must assign screen, because screen is read after the
            // when.
            when {
                tab.alliance != null -> {
                    screen = AnalyticsScreen.SEARCH_AI_PICKS_ALLIANCE
                    FireBaseAnalyticsUtils.sendEvent(
                        context,
                        AnalyticsEvent2.VIEW_AI_PICKS_ALLIANCE
                    )
                }

                tab.genre != null -> {
                    val genre = tab.genre!!
                    // AIPicksのジャンル毎に、画面遷移イベント送信
                    when (genre.genre_id) {
                        -3 -> {
                            FireBaseAnalyticsUtils.sendEvent(
                                context,
                                AnalyticsEvent2.VIEW_AI_PICKS_BOOKMARKS
                            )
                            screen = AnalyticsScreen.SEARCH_AI_PICKS_BOOKMARKS
                        }

                        -2 -> {
                            FireBaseAnalyticsUtils.sendEvent(
                                context,
                                AnalyticsEvent2.VIEW_AI_PICKS_SYC_REWARDS
                            )
                            screen = AnalyticsScreen.SEARCH_AI_PICKS_SYC_REWARDS
                        }

                        -1 -> {
                            FireBaseAnalyticsUtils.sendEvent(
                                context,
                                AnalyticsEvent2.VIEW_AI_PICKS_BEST
                            )
                            screen = AnalyticsScreen.SEARCH_AI_PICKS_BEST
                        }

                        else -> {
                            FireBaseAnalyticsUtils.sendEvent(
                                context,
                                AnalyticsEvent2.VIEW_AI_PICKS_CUISINES
                            )
                            screen = AnalyticsScreen.SEARCH_AI_PICKS_CUISINES
                        }
                    }
                }

                else -> {
                    // それ以外はなにもしない
                    return@Observer
                }
            }
            // The screen name is set only for MainActivity; the event above has already been sent
            // either way.
            if (activity is MainActivity) {
                // AnalyticsScreen設定
                FireBaseAnalyticsUtils.setScreenName((activity as MainActivity), screen)
            }
        }
    }
    /**
     * Starts or stops tab tracking and map visibility as the host's feed tab changes. When a fresh
     * observer is attached, LiveData delivers the current selectedTab to it, so the view event
     * fires again each time AI_SEARCH is re-entered. Observing again with the same observer and
     * owner adds no duplicate.
     */
    private val showTabObserver = Observer<AnalyticsConstants.FeedTab> { showTab ->
        if (showTab == AnalyticsConstants.FeedTab.AI_SEARCH) {
            viewModel.selectedTab.observe(this, tabObserver)
            // postValue dispatches later on the main thread, so tutorialObserver sees the new
            // value only after this callback returns.
            viewModel.mapViewVisibleFlag.postValue(true)
        } else {
            viewModel.mapViewVisibleFlag.postValue(false)
            // Detaching here stops view events from firing while another feed tab is shown.
            viewModel.selectedTab.removeObserver(tabObserver)
        }
    }

    /**
     * Shows the profile image, or a blank icon when the image is null or empty. The card click
     * listener is installed again on every profile emission, replacing the previous one. A tap
     * works only under MainActivity: it opens the drawer and sends the event.
     */
    private val userObserver = Observer<UserEntity> { userProfile ->
        GlideApp.with(this)
            .load(if (userProfile.image.isNullOrEmpty()) R.drawable.blank_icon else userProfile.image)
            .into(requireView().findViewById<AppCompatImageView>(R.id.bg_user_icon_image))

        // requireView throws if the profile emits while there is no view; this observer is bound
        // to the fragment's own lifecycle, not the view's.
        requireView().findViewById<MaterialCardView>(R.id.bg_cardview).setOnClickListener {
            val activity = activity
            if (activity is MainActivity) {
                activity.drawerLayout.open()

                // Firebaseへのイベント送信
                var userId =
                    (requireContext().applicationContext as SLApplication).account.let { account ->
                        if (account.isLoggedIn)
                            // The id sent is "0" for a signed-out user, "-1" for a signed-in user
                            // with no id, and otherwise the id as text.
                            account.getUserId()?.toString() ?: "-1"
                        else
                            "0"
                    }

                FireBaseAnalyticsUtils.sendEvent(
                    activity,
                    AnalyticsCategory2.CATEGORY_AI_SELECT,
                    AnalyticsAction.TAP_USER_ICON,
                    userId
                )

                // Analyticsへのユーザーの詳細パラメータイベントの送信
                val params = JSONObject()
                // The source value marks this drawer open as coming from the AI search screen.
                params.put(
                    AnalyticsKey.SOURCE.value(),
                    AnalyticsValue.AI_SEARCH.value()
                )
                Analytics.getInstance().logEvent(
                    AnalyticsEvent.OPEN_DRAWER_MENU.value(), params
                )
            }
        }
    }
    /**
     * Registered on both mapViewVisibleFlag and mapReadyFlag, so whichever flag becomes true last
     * triggers the tutorial. For example, visible true with ready still null does nothing; the
     * later ready=true emission then shows it.
     */
    private val tutorialObserver = Observer<Boolean> {
        if (!showRecommendTutorial) return@Observer

        if (activity is MainActivity
            && viewModel.mapViewVisibleFlag.value == true
            && viewModel.mapReadyFlag.value == true) {
            (activity as MainActivity).showSearchTutorial(this, searchView)
            // Cleared at once so that the next emission of either flag does not show the tutorial
            // again.
            showRecommendTutorial = false
        }
    }

    /**
     * A null design falls back to the primary color for the filter gradient. The tab rebuild at
     * the end lets the tab items take up the new design.
     */
    override fun applyAllianceDesign(design: AllianceDesign?) {
        // A detached fragment may have no context or binding yet, so styling is skipped.
        if (!isAdded) {
            return
        }

        // フィルタパネルのグラデーションの色を設定
        val gradient =
            design?.gradationColor() ?: ColorDrawable(Utils.getColor(context, R.color.colorPrimary))
        binding.filteringCard.background = gradient

        // AIPicksタブの背景色をセット
        binding.tabViewpager.setAllianceDesign(design)

        // 地図・リスト切り替えボタンの色を切り替え
        updateTabColors()

        // AIPicksタブのアイテムをupdate
        viewModel.aiPicksTabs.value?.let {
            // Rebuilding the tabs also re-runs the intended-tab and restore-selection logic in
            // setupTabs.
            setupTabs(it)
        }
    }

    /**
     * A private copy of the last non-empty tab list given to setupTabs; it stays null until then,
     * and openIntendedTabIfNeeded returns false while it is null.
     */
    private var aiPicksTabs: List<AiPicksTabEntity>? = null
        private set(value) {
            field = value
        }

    /**
     * Created in onActivityCreated; it is used only from the current-location button's click
     * handler.
     */
    private lateinit var locationManager: MyLocationManager

    /**
     * Alliance pin bitmaps keyed by image URL. Entries are only ever added, and loadBitmap reloads
     * an entry whose bitmap has been recycled.
     */
    private val bitmapCache = mutableMapOf<String, Bitmap>()

    /**
     * Rasterized marker icons keyed by drawable resource id, so each vector is drawn to a bitmap
     * only once.
     */
    private val markerIconCache = mutableMapOf<Int, BitmapDescriptor>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_recomend, container, false
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = this // LiveData を有効にするのに必須
        //リストにフッターを入れる
        binding.hotwordRenji.setFooterDividersEnabled(true)

        return binding.root
    }

    /**
     * Registers the view-model observers first, then starts the map and loads genres, so tab and
     * shop results arrive with their observers already in place. This runs after onViewCreated, so
     * the list and pager adapters already exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setupSearchFocus()

        observeSearchFocus()

        observeTabs()

        observeAreaList()

        observeShops()

        observeSearchText()

        observeSelectedMarker()

        observeMapView()

        observeCouponBadge()

        // setupMap only requests the map; googleMap is set later in onMapReady.
        setupMap()

        observeBanner()

        // Loading genres is what produces aiPicksTabs and, through setupTabs, the first tab
        // selection.
        viewModel.loadGenres()

        // A missing preference, or no activity, counts as false, and then the tutorial observers
        // are never registered.
        showRecommendTutorial = activity?.getSharedPreferences(
            "tutorial_shared_prefs",
            Context.MODE_PRIVATE
        )?.getBoolean("show_recommend_tutorial", false) ?: false

        if (showRecommendTutorial) {
            viewModel.mapViewVisibleFlag.observe(viewLifecycleOwner, tutorialObserver)
            viewModel.mapReadyFlag.observe(viewLifecycleOwner, tutorialObserver)
        }

        // Any alliance list emission clears the view model's loading state, whatever the list
        // holds.
        viewModel.alliances2.observe(viewLifecycleOwner) {
            viewModel.resetLoading()
        }

        // Created after setupMap has only requested the map; the map callback arrives later, and
        // this manager is read only on a button click.
        locationManager = MyLocationManager(requireContext())

        super.onActivityCreated(savedInstanceState)
    }

    /**
     * The list and pager are built here, before onActivityCreated. A new message from the host
     * triggers another attempt to open the requested tab.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainViewModel.message.observe(viewLifecycleOwner) {
            openIntendedTabIfNeeded()
        }

        // バナー
        (requireContext().applicationContext as SLApplication).applicationViewModel.banner.observe(
            viewLifecycleOwner
        ) { banner ->
            viewModel.banner.postValue(banner)
        }

        setupRecyclerView()

        setupViewPager()
    }

    /**
     * These observers use the fragment, not its view, as owner, and onPause removes them, so they
     * run only while the fragment is resumed and hosted by MainActivity.
     */
    override fun onResume() {
        val act = activity

        if (act is MainActivity) {
            act.mainViewModel.state.observe(this, showTabObserver)
            (act.application as SLApplication).applicationViewModel.userProfile.observe(
                this,
                userObserver
            )
        }

        // Retried on each resume, because a pending tab key may arrive while the fragment is in
        // the background.
        openIntendedTabIfNeeded()

        super.onResume()
    }

    /**
     * Mirrors onResume. It also detaches tabObserver, which showTabObserver may have attached.
     */
    override fun onPause() {
        val act = activity
        if (act is MainActivity) {
            act.mainViewModel.state.removeObserver(showTabObserver)
            viewModel.selectedTab.removeObserver(tabObserver)
            (act.application as SLApplication).applicationViewModel.userProfile.removeObserver(
                userObserver
            )
        }
        super.onPause()
    }

    /**
     * Nothing is observed when the fragment has no activity at this point.
     */
    private fun observeCouponBadge() {
        activity?.let { activity ->
            (activity.application as SLApplication).applicationViewModel.shopCouponBadgeCount.observe(
                viewLifecycleOwner
            ) { count ->
                updateCouponBadge(count)
            }
        }
    }

    /**
     * Only a positive count shows the badge; zero or a negative count hides it without keeping its
     * space.
     */
    private fun updateCouponBadge(count: Int) {
        binding.couponBadge.visibility =
            if (count > 0)
                View.VISIBLE
            else
                View.GONE
    }

    /**
     * The pager adapter observes the same shops LiveData separately in setupViewPager.
     */
    private fun observeShops() {
        viewModel.shops.observe(viewLifecycleOwner) { shops ->
            updateMarkers(shops)
        }
    }

    /**
     * Creates a new marker for each shop with numeric coordinates and tags it with the shop id. It
     * then reselects the marker that was selected before, or the first one, moves the camera when
     * needed and replaces the old markers. Shops that arrive before the map is ready are not
     * drawn.
     */
    private fun updateMarkers(shops: List<SearchShopEntity>?) {
        val googleMap = this.googleMap ?: return

        // Holds only the markers created in this pass; it becomes the new value of
        // viewModel.markers.
        val markerList = ArrayList<Marker>()
        // Collects every shop position, plus the current viewport corners when any shop lies
        // outside them, for the camera fit below.
        val builder = LatLngBounds.builder()
        // The viewport recorded by onCameraMoved; while it is null, no shop counts as out of view.
        val bounds: LatLngBounds? = viewModel.bounds.value

        shops?.forEach {
            // Both lat and lng must be non-null for every shop; a null value throws here and
            // aborts the whole marker update. A shop whose lat or lng is not a number is skipped.
            val lat = it.shop.lat!!.toDoubleOrNull() ?: return@forEach
            val lng = it.shop.lng!!.toDoubleOrNull() ?: return@forEach
            val pos = LatLng(lat, lng)

            builder.include(pos)

            // addMarker can return null, so a shop may get no marker even though its position is
            // part of the bounds.
            val marker = googleMap.addMarker(MarkerOptions().position(pos))

            marker?.let { m ->
                m.tag = it.shop.shop_id
                // Styled as unfocused; the lookup inside finds the shop because shops.value
                // already holds this emitted list.
                updateMarkerState(m, false)
                markerList.add(m)
            }

            // 地図の範囲より広い場合
            if (bounds?.contains(pos) == false) {
                // Flags that results spill past the visible map, which forces the camera fit below
                // whatever the radius.
                viewModel.setSearchAreaRequest(true)

                // 地図の範囲も含める
                builder.include(bounds.northeast)
                builder.include(bounds.southwest)
            }
        }

        // True only for a non-null empty list; a null list, or one with shops, gives false.
        viewModel.searchLoading.postValue(shops != null && shops.isEmpty())

        // マーカーがある場合
        if (markerList.isNotEmpty()) {
            // 選択されたマーカーを更新
            val selected = viewModel.selectedMarker.value
            // The old selected marker belongs to the set being removed, so its replacement is
            // found by matching the shop-id tag.
            val marker = if (selected != null) {
                markerList.firstOrNull { it.tag == selected.tag }
            } else
                null

            // If the old selection has no match, the first new marker is selected instead.
            selectMarker(marker ?: markerList[0])

            // ある程度移動する場合地図の範囲を変更
            val radius: Float = viewModel.currentMapRadius.value ?: 5.0f
            if (radius > 10.0f || viewModel.isSearchAreaRequested()) {
                // Fits all collected positions with a 20 dp edge over 500 ms.
                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(builder.build(), dpToPx(20)), 500, null
                )
            }
        }

        // マーカー更新
        viewModel.markers.value?.forEach { marker ->
            marker.remove()
        }

        // postValue is dispatched later, so reads of markers.value in this same main-thread pass,
        // such as findMarkerForShop, still see the old list.
        viewModel.markers.postValue(markerList)
    }

    /**
     * Only the focused icon is applied here; selectMarker has already reset the previous
     * selection. Null selections are ignored.
     */
    private fun observeSelectedMarker() {
        viewModel.selectedMarker.observe(viewLifecycleOwner) {
            it?.let { marker ->
                updateMarkerState(marker, true)
            }
        }
    }

    private fun observeTabs() {
        viewModel.aiPicksTabs.observe(viewLifecycleOwner) { tabs ->
            setupTabs(tabs)
        }
    }

    private fun observeSearchText() {
        viewModel.searchText.observe(viewLifecycleOwner) { text ->
            onSearchTextChanged(text)
        }
    }

    private fun observeMapView() {
        viewModel.mapViewEnabled.observe(viewLifecycleOwner) { enabled ->
            onMapViewToggled(enabled)
        }
    }

    /**
     * The map-mode event is sent only when the map is enabled, but the mode is saved to
     * preferences on every change.
     */
    private fun onMapViewToggled(enabled: Boolean) {
        if (enabled) {
            FireBaseAnalyticsUtils.sendEvent(
                requireContext(),
                AnalyticsConstants.AnalyticsSearchEvent.SEARCH_MAP
            )
        }

        context?.let { context ->
            // Search AI レコメンドでの描画モードを保存
            val prefs = context.getSharedPreferences("ai_search_prefs", Context.MODE_PRIVATE)
            // apply writes asynchronously, so the saved mode may not be on disk yet when this
            // returns.
            prefs?.edit()?.putBoolean("is_map_view", enabled)?.apply()
        }
        updateTabColors()
    }

    /**
     * searchActive is set from the search field's focus changes and from area picks, so this
     * observer opens or closes the keyboard for both.
     */
    private fun observeSearchFocus() {
        viewModel.searchActive.observe(viewLifecycleOwner) { active: Boolean ->
            onSearchKeyboardToggled(active)
        }
    }

    /**
     * Moving focus to another view on close makes the search field lose focus. The resulting focus
     * callback posts false again, which changes no state.
     */
    private fun onSearchKeyboardToggled(active: Boolean) {
        val context = context ?: return

        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (active) {
            // 検索中にする
            inputMethodManager.showSoftInput(binding.root, 0)
            binding.searchText.requestFocus()
        } else {
            // 検索中解除にする
            inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 2)
            binding.hotwordAutomsg.requestFocus()
        }
    }

    private fun observeAreaList() {
        viewModel.areaList.observe(viewLifecycleOwner) { list ->
            updateAreaList(list)
        }
    }

    private fun updateAreaList(list: List<AreaSearchEntity>) {
        // An empty list leaves the previous adapter and its rows in place.
        if (list.isNotEmpty()) {
            val context = context ?: return

            // Long.MIN_VALUE marks the current-location row, which centers on the saved
            // coordinates with no area selected. Any other row logs the area-search events and
            // centers on its own coordinates with that area selected.
            binding.hotwordRenji.adapter = AreaSearchAdapter(context, list) { item ->
                if (item.area_id == Long.MIN_VALUE) {
                    // 現在地
                    val pos = LatLng(
                        Settings.getLatitude(requireContext()),
                        Settings.getLongitude(requireContext())
                    )
                    // selectTab runs after the camera finishes in map mode, or at once in list
                    // mode; see animateToLocation.
                    animateToLocation(pos) {
                        viewModel.selectTab(true, selectedArea = MapSelection.None)
                    }
                } else {
                    Analytics.getInstance()
                        .logEvent(AnalyticsEvent.SEARCH_AREA.value())

                    // Firebaseへのイベント送信
                    FireBaseAnalyticsUtils.sendEvent(
                        requireContext(),
                        AnalyticsEvent2.ACTION_AREA_SEARCH
                    )

                    // 普通のエリア
                    val pos = LatLng(item.lat, item.lng)
                    animateToLocation(pos) {
                        viewModel.selectTab(true, selectedArea = MapSelection.Area(item))
                    }
                }

                // Setting the search text also runs searchByQuery through observeSearchText, with
                // the area name as the query.
                viewModel.searchText.postValue(item.name)
                // Closing search hides the keyboard through observeSearchFocus.
                viewModel.searchActive.postValue(false)
            }
        }
    }

    /**
     * Default styling for a marker with no focus, bookmark or alliance pin: member shops get their
     * own icon at z 1, and other shops get the plain icon at z 0. Exceptions are printed and
     * dropped; the alpha has already been set to 1 by then.
     */
    private fun setMarkerIcon(marker: Marker, shop: SearchShopEntity) {
        try {
            // Resets the alpha that updateMarkerState sets to 0 while an alliance pin loads.
            marker.alpha = 1f

            if (shop.shop.is_member) {
                // 加盟店の場合
                marker.setIcon(getMarkerIcon(requireContext(), R.drawable.ic_map_marker_member_shop))

                // マーカーをトップへ
                marker.zIndex = 1f
            } else {
                marker.setIcon(getMarkerIcon(requireContext(), R.drawable.ic_map_marker))
                marker.zIndex = 0f
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs the map view's onCreate and onResume by hand and requests the map once. Nothing here
     * ties those calls to the fragment's later lifecycle.
     */
    @SuppressLint("MissingPermission")
    private fun setupMap() {
        if (googleMap == null) {
            binding.mapView.onCreate(null)
            binding.mapView.onResume()
            binding.mapView.getMapAsync { map ->
                onMapReady(map)
            }
        }
    }

    /**
     * The referrer extra marks the detail screen as opened from AI search.
     */
    private fun openShopDetail(shop: SearchShopEntity) {
        val intent = Intent(requireContext(), ShopDetailActivity::class.java)

        // Analytics用のインプレッション経由元を設定
        intent.putExtra("referrer", AnalyticsValue.AI_SEARCH.value())
        intent.putExtra("shopId", shop.shop.shop_id)
        intent.putExtra("shopArea", shop.shop.display_area)
        intent.putExtra("shopGenre", shop.shop.genre)
        intent.putExtra("shopName", shop.shop.name)
        intent.putExtra("isMemberShop", shop.shop.is_member)
        // True only when the shop has the flag set and also has non-null synchro_pay data.
        intent.putExtra(
            "isSynchroPayAvailable",
            shop.shop.is_synchro_pay_available && shop.shop.synchro_pay != null
        )
        intent.putExtra("shopReserveUrl", shop.shop.reservation_url)

        requireContext().startActivity(intent)
    }

    /**
     * Returning false lets the map run its default marker-click behavior after the selection
     * changes.
     */
    private fun onMarkerClicked(marker: Marker): Boolean {
        // 選択マーカー指定
        selectMarker(marker)
        return false
    }

    /**
     * A tag that is not a Long becomes null, and scrollToShop then does nothing.
     */
    private fun onMarkerTapped(marker: Marker): Boolean {
        val shopId = marker.tag as? Long

        scrollToShop(shopId)
        return false
    }

    /**
     * setCurrentItem is called for every matching row, so with duplicate ids the last match wins.
     * The page listener then selects the marker and pans to it.
     */
    private fun scrollToShop(shopId: Long?) {
        shopId?.let {
            viewModel.shops.value?.forEachIndexed { index, shop ->
                if (shop.shop.shop_id == it) {
                    binding.shopViewPager.setCurrentItem(index, true)
                }
            }
        }
    }

    /**
     * Runs on every camera move step. It records the visible bounds, the center point and an
     * approximate search radius in km in the view model.
     */
    private fun onCameraMoved(googleMap: GoogleMap) {
        val position: CameraPosition = googleMap.cameraPosition ?: return

        // 地図の範囲を保持
        viewModel.bounds.postValue(googleMap.projection?.visibleRegion?.latLngBounds)

        // 画面中心の位置を保持
        with(position.target) {
            viewModel.location.postValue(LatLng(latitude, longitude))
        }

        // 北東と南西の距離を計算
        val bounds = googleMap.projection.visibleRegion.latLngBounds
        val ne = bounds.northeast
        val sw = bounds.southwest

        // distanceBetween writes the distance to index 0 and, when the array has room, the
        // bearings to 1 and 2.
        val result = FloatArray(3)
        Location.distanceBetween(ne.latitude, ne.longitude, sw.latitude, sw.longitude, result)

        // The diagonal is converted to km, halved and scaled by 0.9. For example, a 12,000 m
        // diagonal gives 12 / 2 × 0.9 = 5.4 km, which is below the 10 km refit threshold in
        // updateMarkers.
        viewModel.currentMapRadius.postValue((result[0] / 1000 / 2) * 0.9f)
    }

    @RequiresPermission(
        anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION]
    )
    /**
     * Shows the user's location layer but replaces the built-in button with the layout's own
     * button. A null location from the manager leaves the camera where it is.
     */
    private fun enableMyLocation(googleMap: GoogleMap) {
        googleMap.isMyLocationEnabled = true
        googleMap.uiSettings.isMyLocationButtonEnabled = false

        binding.recommendCurrentLocationButton.visibility = View.VISIBLE
        binding.recommendCurrentLocationButton.setOnClickListener { view: View? ->
            locationManager.getMyLocation { location: Location? ->
                location?.let {
                    val pos = LatLng(it.latitude, it.longitude)
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(pos))
                }
            }
        }
    }

    /**
     * Stores the map, then wires camera tracking, location and marker taps, sets the padding and
     * centers the camera on the saved coordinates. When that first centering ends, it selects the
     * default tab with no area.
     */
    private fun onMapReady(googleMap: GoogleMap) {
        // 余計な情報は表示しない
        googleMap.isBuildingsEnabled = false
        googleMap.isTrafficEnabled = false
        googleMap.isIndoorEnabled = false

        // From here on, updateMarkers and animateToLocation can act; earlier shops emissions drew
        // nothing.
        this@RecommendFragment.googleMap = googleMap

        // カメラ移動を検知したら現在の位置を更新する
        googleMap.setOnCameraMoveListener {
            // Keeps bounds, center and radius current for updateMarkers and the view model.
            onCameraMoved(googleMap)
        }

        // Without an activity, setup stops here: no location, padding, marker taps or initial
        // centering.
        val activity = activity ?: return
        // This cast makes BaseActivity a requirement for the host; any other host throws here.
        activity as BaseActivity

        // The request checks fine permission, but the callback accepts any location permission, so
        // coarse-only access still enables the layer.
        if (!activity.hasFineLocationPermission()) {
            // 位置情報許可のダイアログを表示
            activity.requestLocationPermission {
                // 位置情報許可を取り再開時の処理
                if (activity.hasLocationPermission()) {
                    enableMyLocation(googleMap)
                }
            }
        } else {
            enableMyLocation(googleMap)
        }

        googleMap.setOnMarkerClickListener { marker ->
            onMarkerClicked(marker)
            false
        }

        // The large bottom padding keeps camera fits and centering clear of the card pager
        // overlay.
        googleMap.setPadding(dpToPx(16), dpToPx(20), dpToPx(16), dpToPx(240))

        // Marker taps go to onMarkerTapped, which scrolls the pager; the pager's page listener
        // then selects and pans to the marker.
        googleMap.setOnMarkerClickListener { marker: Marker -> onMarkerTapped(marker) }

        // 地図中心を設定
        val pos = LatLng(
            Settings.getLatitude(requireContext()), Settings.getLongitude(requireContext())
        )

        animateToLocation(pos) {
            viewModel.selectTab(false, selectedArea = MapSelection.None)
        }
    }

    /**
     * Zooms to level 15 over 200 ms. In map mode onComplete runs only when the animation finishes,
     * so a cancelled animation, or a null googleMap, skips it. In list mode onComplete runs at
     * once without waiting for the camera.
     */
    private fun animateToLocation(pos: LatLng, onComplete: () -> Unit) {
        // Read once before animating, so a mode change during the animation cannot run onComplete
        // twice.
        val mapEnabled = viewModel.mapViewEnabled.value ?: false

        // 地図の中心位置を調整
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(pos, 15f), 200, object :
                GoogleMap.CancelableCallback {
                override fun onFinish() {
                    if (mapEnabled) onComplete.invoke()
                }

                override fun onCancel() {}
            })

        // 地図表示じゃない場合
        if (!mapEnabled) onComplete.invoke()
    }

    /**
     * The card click handler sends a category chosen by the same alliance-then-genre rule as
     * tabObserver, then opens the shop detail. With no selected tab it returns before opening
     * anything.
     */
    private fun setupViewPager() {
        binding.shopViewPager.adapter = MapPagerAdapter(
            requireContext(),
            viewLifecycleOwner,
            childFragmentManager,
            onShopClick@{ shop: SearchShopEntity ->
                // Firebaseイベントの送信
                val tab = viewModel.selectedTab.value ?: return@onShopClick
                var category: AnalyticsConstants.AnalyticsEvent2? = null

                if (tab.alliance != null) {
                    // アライアンスから遷移
                    category = AnalyticsConstants.AnalyticsEvent2.ACTION_SEARCH_CLICK_SHOP_FROM_ALLIANCE
                } else if (tab.genre != null) {
                    // ジャンル

                    when (tab.genre!!.genre_id) {
                        -3 -> {
                            category =
                                AnalyticsConstants.AnalyticsEvent2.ACTION_SEARCH_CLICK_SHOP_FROM_BOOKMARKS
                        }

                        -2 -> {
                            category =
                                AnalyticsConstants.AnalyticsEvent2.ACTION_SEARCH_CLICK_SHOP_FROM_SYC_REWARDS
                        }

                        -1 -> {
                            category =
                                AnalyticsConstants.AnalyticsEvent2.ACTION_SEARCH_CLICK_SHOP_FROM_BEST

                        }

                        else -> {
                            // ジャンルから
                            category =
                                AnalyticsConstants.AnalyticsEvent2.ACTION_SEARCH_CLICK_SHOP_FROM_CUISINE

                        }
                    }
                }

                category?.let { it ->
                    FireBaseAnalyticsUtils.sendEvent(
                        requireContext(),
                        it
                    )
                }

                openShopDetail(shop)
            },
            (activity?.application as SLApplication).applicationViewModel.searchShopEntityLiveData,
            (activity?.application as SLApplication).applicationViewModel.shopEntityLiveData
        )
        // Keeps the map in step with the pager: each selected page selects its shop's marker and
        // pans the camera to it.
        binding.shopViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            // With no shops the id falls back to 0, which is expected to match no marker, so
            // nothing changes.
            override fun onPageSelected(position: Int) {
                val shopId = viewModel.shops.value?.let { list ->
                    list[position]?.shop?.shop_id
                } ?: 0L

                val marker = findMarkerForShop(shopId)

                if (marker != null) {
                    // マーカーを選択
                    selectMarker(marker)

                    // マーカーを表示位置へスライド
                    googleMap?.animateCamera(CameraUpdateFactory.newLatLng(marker.position), 200, null)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // A null shop list is shown as an empty pager; otherwise the adapter gets its own mutable
        // copy.
        viewModel.shops.observe(viewLifecycleOwner) { shops ->
            (binding.shopViewPager.adapter as MapPagerAdapter).let { adapter ->
                val list = if (shops == null) mutableListOf() else shops.toMutableList()
                adapter.shops = list
                adapter.notifyDataSetChanged()
            }
        }

        // Any tab emission, even the same tab again, returns the pager to its first card.
        viewModel.selectedTab.observe(viewLifecycleOwner) {
            binding.shopViewPager.setCurrentItem(0)
        }
    }

    /**
     * Reads viewModel.markers.value, which may still hold the previous set until the value posted
     * by updateMarkers is dispatched.
     */
    private fun findMarkerForShop(shopId: Long): Marker? {
        return viewModel.markers.value?.find { marker ->
            (marker.tag as? Long)?.let { it == shopId } ?: false
        }
    }

    /**
     * Draws a vector drawable into an ARGB_8888 bitmap of its intrinsic size and caches the result
     * by resource id. A missing drawable returns null without caching, so the next call tries
     * again.
     */
    private fun getMarkerIcon(
        context: Context, vectorResId: Int
    ): BitmapDescriptor? {
        markerIconCache[vectorResId]?.let {
            return it
        }

        val descriptor = ContextCompat.getDrawable(context, vectorResId)?.let { drawable ->
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
            )

            drawable.draw(Canvas(bitmap))

            return@let BitmapDescriptorFactory.fromBitmap(
                bitmap
            )
        }

        descriptor?.let {
            markerIconCache[vectorResId] = it
        }

        return descriptor
    }

    /**
     * Besides the card click handler, which has the same rules as the pager's, the adapter gets a
     * banner close handler and a callback that supplies the SearchView. That callback also posts
     * mapReadyFlag, which the tutorial waits for.
     */
    private fun setupRecyclerView() {
        val adapter = SearchResultAdapter(
            requireContext(),
            viewLifecycleOwner,
            childFragmentManager,
            onShopClick@{ shop: SearchShopEntity ->
                // Firebaseイベントの送信
                val tab = viewModel.selectedTab.value ?: return@onShopClick
                var category: AnalyticsConstants.AnalyticsEvent2? = null

                if (tab.alliance != null) {
                    // アライアンスから遷移
                    category = AnalyticsConstants.AnalyticsEvent2.ACTION_SEARCH_CLICK_SHOP_FROM_ALLIANCE
                } else if (tab.genre != null) {
                    // ジャンル

                    when (tab.genre!!.genre_id) {
                        -3 -> {
                            category =
                                AnalyticsConstants.AnalyticsEvent2.ACTION_SEARCH_CLICK_SHOP_FROM_BOOKMARKS
                        }

                        -2 -> {
                            category =
                                AnalyticsConstants.AnalyticsEvent2.ACTION_SEARCH_CLICK_SHOP_FROM_SYC_REWARDS
                        }

                        -1 -> {
                            category =
                                AnalyticsConstants.AnalyticsEvent2.ACTION_SEARCH_CLICK_SHOP_FROM_BEST

                        }

                        else -> {
                            // ジャンルから
                            category =
                                AnalyticsConstants.AnalyticsEvent2.ACTION_SEARCH_CLICK_SHOP_FROM_CUISINE

                        }
                    }
                }

                category?.let { it ->
                    FireBaseAnalyticsUtils.sendEvent(
                        requireContext(),
                        it
                    )
                }

                openShopDetail(shop)
            },
            { bannerId ->
                SynchroUtils.saveClosedBanner(context, bannerId)
                (activity?.application as SLApplication).applicationViewModel.banner.postValue(
                    null
                )
            },
            (activity?.application as SLApplication).applicationViewModel.searchShopEntityLiveData,
            { searchView ->
                this@RecommendFragment.searchView = searchView
                // mapReadyFlag is set here, when the search view is ready, and not in onMapReady.
                viewModel.mapReadyFlag.postValue(true)
            })

        (activity?.application as SLApplication).applicationViewModel.searchShopEntityLiveData.observe(
            viewLifecycleOwner
        ) { item ->
            viewModel.shops.value?.let { shops ->
                shops.forEachIndexed { index, shopItem ->
                    if (shopItem.shop.shop_id == item.shop.shop_id) {
                        // When one shop is updated elsewhere, it replaces the matching row in a
                        // fresh copy of the list. Reposting the list rebuilds the markers and
                        // refreshes the pager and list.
                        viewModel.shops.value?.let { list ->
                            val items = list.toMutableList()
                            items[index] = item
                            viewModel.shops.postValue(items)
                        }
                    }
                }
            }
        }

        binding.renjiRenji.adapter = adapter
        // With no item animator, rows swap without animation when the list changes.
        binding.renjiRenji.itemAnimator = null
        binding.renjiRenji.layoutManager = LinearLayoutManager(context)

        viewModel.listItems.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
        }
    }

    private fun setupSearchFocus() {
        binding.searchText.setOnFocusChangeListener { view, hasFocus ->
            onSearchFocusChanged(view, hasFocus)
        }
    }

    /**
     * Every text emission, including the area names set by area picks, runs a new query.
     */
    private fun onSearchTextChanged(text: String) {
        // 検索文字が更新された場合
        viewModel.searchByQuery(text)
    }

    /**
     * Posting the focus state lets observeSearchFocus show or hide the keyboard.
     */
    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        // フォーカスのオンとオフが切り替え
        viewModel.searchActive.postValue(hasFocus)
    }

    /**
     * Marker z-order: focused 4, bookmarked 3, alliance pin 2, member 1, plain 0. For an unfocused
     * marker, a non-Long tag or a shop missing from shops.value returns without touching the icon.
     * A bookmark takes priority over an alliance pin.
     */
    private fun updateMarkerState(marker: Marker, focused: Boolean) {
        if (focused) {
            val bitmap = getMarkerIcon(requireContext(), R.drawable.ic_map_marker_focus)

            marker.setIcon(bitmap)
            marker.zIndex = 4f
        } else {
            val shopId = marker.tag as? Long ?: return
            val shop = viewModel.shops.value?.firstOrNull { it.shop.shop_id == shopId } ?: return

            if (shop.shop.want_status) {
                val bitmap = getMarkerIcon(requireContext(), R.drawable.ic_map_marker_bookmark)

                marker.setIcon(bitmap)
                marker.zIndex = 3f
            } else {
                val alliances = shop.shop.alliances ?: emptyList()

                // A null activity gives a null application here, and the marker then falls back to
                // setMarkerIcon.
                val application = activity?.application as SLApplication?
                val alliance = application?.containsAlliances(alliances)

                if (alliance == null || alliance.pinImage.isNullOrBlank()) {
                    setMarkerIcon(marker, shop)
                } else {
                    // The marker is hidden while its pin loads and shown again in the callback, so
                    // the default icon never flashes first.
                    marker.alpha = 0f

                    loadBitmap(alliance.pinImage!!) { bitmap: Bitmap? ->
                        try {
                            // A failed load, or no context, falls back to the default icon, and
                            // setMarkerIcon restores full alpha.
                            if (bitmap == null) {
                                setMarkerIcon(marker, shop)
                                return@loadBitmap
                            }

                            marker.alpha = 1f

                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            marker.zIndex = 2f
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }
        }
    }

    /**
     * The old selection goes back to its unfocused icon before the new one is posted;
     * observeSelectedMarker then applies the focused icon.
     */
    private fun selectMarker(marker: Marker) {
        // 既に選択状態のマーカーを初期化
        viewModel.selectedMarker.value?.let {
            updateMarkerState(it, false)
        }

        viewModel.selectedMarker.postValue(marker)
    }

    /**
     * Opens the tab whose genre id, as text, or alliance identifier equals the pending key. The
     * key is only peeked until a match is found, so an unmatched key stays pending for later calls
     * from onResume, message changes or setupTabs. It returns true only when it switched tabs.
     */
    private fun openIntendedTabIfNeeded(): Boolean {
        Log.d("RecommendFragment", "***** openIntendedTabIfNeeded")

        val tabKey = mainViewModel.message.value?.peekContent() ?: return false
        // Tabs must already have been set by setupTabs; otherwise the key stays pending.
        var _aiPicksTabs = aiPicksTabs ?: return false

        val index = _aiPicksTabs.indexOfFirst { tab: AiPicksTabEntity ->
            (tab.genre?.genre_id.toString() == tabKey) ||
                    (tab.alliance?.identifier == tabKey)
        }

        if (index == -1) {
            return false
        }

        val liveDataEvent = mainViewModel.message.value
        // Consumes the event only now; a null result means another caller handled it first.
        if (liveDataEvent?.getContentIfNotHandled() == null) {
            return false
        }

        // The strip position is offset by the list size, the same offset that setupTabs uses. For
        // example, with 3 tabs and key "12" matching index 1, it scrolls to 4.
        binding.tabViewpager.scrollTo(_aiPicksTabs.size + index, false)
        binding.tabViewpager.setCurrentCenterItem(0)

        viewModel.selectTab(tab = _aiPicksTabs[index])
        return true
    }

    /**
     * Builds a new pager adapter for the tabs and links the strip to the dummy pager. The strip
     * callback selects a tab only when it differs from the current one. An intended tab takes
     * precedence; otherwise the strip is scrolled back to the tab that was selected before.
     */
    private fun setupTabs(list: List<AiPicksTabEntity>) {
        if (list.isEmpty()) {
            return
        }

        // The copy keeps later changes to the caller's list out of the strip callback and
        // openIntendedTabIfNeeded.
        aiPicksTabs = ArrayList<AiPicksTabEntity>(list)
        val viewPagerAdapter =
            AiPicksPagerAdapter(
                childFragmentManager,
            )
        viewPagerAdapter.tabs = aiPicksTabs!!
        viewPagerAdapter.notifyDataSetChanged()

        val adapter = FeedPagerAdapterImpl(viewPagerAdapter)

        binding.dummyViewPager.adapter = adapter
        binding.tabViewpager.attachViewPager(binding.dummyViewPager) { tabIndex: Int ->
            if (aiPicksTabs!!.size <= tabIndex) {
                return@attachViewPager
            }
            val tab = aiPicksTabs!![tabIndex]
            if (viewModel.selectedTab.value == null || viewModel.selectedTab.value != tab) {
                viewModel.selectTab(tab = tab)

                // グルメリスト取得
                FireBaseAnalyticsUtils.sendEvent(
                    requireContext(),
                    AnalyticsConstants.AnalyticsSearchEvent.SEARCH_MAP
                )
            }
        }

        if (!openIntendedTabIfNeeded()) {
            // 選択状態にする
            if (viewModel.selectedTab.value != null) {
                // The tab is matched by equality, and restoring it also clears the selected
                // marker.
                aiPicksTabs?.forEachIndexed { index, aiPicksTab ->
                    if (aiPicksTab == viewModel.selectedTab.value) {
                        binding.tabViewpager.scrollTo(index + aiPicksTabs!!.size, false)
                        viewModel.selectedMarker.postValue(null)
                    }
                }
            }

            binding.tabViewpager.setCurrentCenterItem(0)
        }
    }

    /**
     * In map mode the map button takes the accent color and the list button turns white; list mode
     * does the reverse. The accent is the sports team color when one is set, or the default
     * selected red. It needs an attached activity, and Color.parseColor throws on a color string
     * it cannot parse.
     */
    private fun updateTabColors() {
        val isMapViewEnabled = viewModel.mapViewEnabled.value ?: false

        //ボタン文字色をセット
        val whiteInt = Utils.getColor(context, R.color.white)

        //アライアンスカラーがあれば色変更
        val slApplication = activity?.application as SLApplication

        slApplication.applicationViewModel.sportsTeamAlliance.value?.let {
            //カラーコード取得
            val teamColorInt = Color.parseColor(it.teamColor)

            if (isMapViewEnabled) {
                binding.lineNewsLine.setColorFilter(teamColorInt, PorterDuff.Mode.SRC_IN)
                binding.tagbackFirstContainer.setColorFilter(whiteInt, PorterDuff.Mode.SRC_IN)
            } else {
                binding.lineNewsLine.setColorFilter(whiteInt, PorterDuff.Mode.SRC_IN)
                binding.tagbackFirstContainer.setColorFilter(teamColorInt, PorterDuff.Mode.SRC_IN)
            }
        } ?: run {
            //選択中の赤色
            val selectedColorInt = Utils.getColor(context, R.color.recommend_selected_red)

            if (isMapViewEnabled) {
                binding.lineNewsLine.setColorFilter(selectedColorInt, PorterDuff.Mode.SRC_IN)
                binding.tagbackFirstContainer.setColorFilter(whiteInt, PorterDuff.Mode.SRC_IN)
            } else {
                binding.lineNewsLine.setColorFilter(whiteInt, PorterDuff.Mode.SRC_IN)
                binding.tagbackFirstContainer.setColorFilter(selectedColorInt, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * A null banner hides the layout. Closing a banner saves its id and posts null, so this method
     * runs again and hides it.
     */
    private fun showBanner(bannerLiveData: MutableLiveData<BannersEntity.Banner>, banner: BannersEntity.Banner?) {
        if (banner != null) {
            binding.banner.setBanner(banner)
            binding.banner.bannerLayout.visibility = View.VISIBLE

            // 閉じるボタンをタップ
            binding.banner.closeButton.setOnClickListener { view ->
                SynchroUtils.saveClosedBanner(context, banner.id)

                bannerLiveData.postValue(null)
            }
        } else {
            binding.banner.bannerLayout.visibility = View.GONE
        }
    }

    /**
     * Uses the application-wide banner LiveData, so a close in this screen hides the banner
     * wherever else that data is shown.
     */
    private fun observeBanner() {
        val bannerLiveData = (activity?.application as SLApplication).applicationViewModel.banner
        bannerLiveData.observe(
            viewLifecycleOwner
        ) { banner ->
            showBanner(bannerLiveData, banner)
        }
    }

    /**
     * With no context, the callback runs synchronously with null. A cached bitmap that has not
     * been recycled is returned synchronously. Otherwise Glide loads the image asynchronously,
     * caches it on success and reports null on failure.
     */
    private fun loadBitmap(url: String, callback: (Bitmap?) -> Unit) {
        if (context == null) {
            callback(null)
            return
        }

        val storedBitmap = bitmapCache[url]
        // A recycled cached bitmap counts as missing and is loaded again.
        if (!(storedBitmap != null && !storedBitmap.isRecycled)) {
            Glide.with(requireContext()).asBitmap().load(url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        callback(null)
                    }

                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        bitmapCache[url] = resource
                        callback(resource)
                    }

                    // The cache keeps its own reference, so nothing is released when Glide clears
                    // the target.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            return
        }
        callback(storedBitmap)
    }
}

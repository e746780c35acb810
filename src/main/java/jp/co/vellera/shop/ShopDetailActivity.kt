/*
 * Shows one shop's detail screen: a header, an info panel in a bottom sheet filled from a
 * ShopEntity, and a RecyclerView feed with a map, an optional member card, a tab row, a banner,
 * photo rows and paged reviews. onCreate fills the header from intent extras, then reloadShop
 * starts a chain in which each request starts the next one from its onComplete: loadShop,
 * loadShopImages, loadInteriorImages (member shops only), then buildFeed, which creates the
 * adapter and asks for the first review page. Later steps read the fields that earlier steps store
 * (shopEntity, photos, interiorImages, shopMember, location, shopName), so that order must hold.
 * Want-button changes come back through application-wide LiveData and refill the panel, and
 * scrolling to the end asks for the next review page.
 */
package jp.co.vellera.shop

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.amplitude.api.Amplitude as Analytics
import com.walletconnect.oh0 as AnalyticsConstants
import com.walletconnect.ApiClient
import com.walletconnect.AwardAdapter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import com.walletconnect.EventBus
import com.walletconnect.WentToGoEvent
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import com.walletconnect.ShopDetailAdapter
import com.walletconnect.ShopDetailItem
import com.walletconnect.SpacingItemDecoration
import com.walletconnect.ow5 as SystemApiClient
import jp.co.vellera.R.id as ViewIds
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.MyPageActivity
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.entity.Award
import jp.co.vellera.entity.FriendEntity
import jp.co.vellera.entity.ImageEntity
import jp.co.vellera.entity.InteriorImageEntity
import jp.co.vellera.entity.RepeaterEntity
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.entity.alliance.Alliance
import jp.co.vellera.entity.shop.ShopEntity
import jp.co.vellera.entity.shop.ShopMemberEntity
import jp.co.vellera.entity.shop.ShopReviewsEntity
import jp.co.vellera.entity.shop.ShopSelectEntity
import jp.co.vellera.entity.system.SystemShareEntity
import jp.co.vellera.post.PostActivity
import jp.co.vellera.utils.DimensionUtils
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import jp.co.vellera.utils.Utils

import de.hdodenhof.circleimageview.CircleImageView

import org.json.JSONObject

/**
 * Keeps the loaded shop state in fields between asynchronous steps. Every network callback here is
 * observed on the main thread, as are the LiveData observers, so these fields are read and written
 * from one thread.
 */
class ShopDetailActivity : BaseActivity() {

    /**
     * Starts from the "isSynchroPayAvailable" extra. loadShop then sets it true only when the
     * server flags it and also sends a synchro_pay value.
     */
    private var synchroPayAvailable: Boolean = false
    private var synchroPay: ShopMemberEntity? = null
    /**
     * Shop image URL stored by loadShop. buildMemberCard falls back to "" while it is null.
     */
    private var shopImage: String? = null
    /**
     * Photos from page 0 of getShopImages. buildImageItems groups them into rows, and buildFeed
     * shows the banner only when this list is non-empty.
     */
    private var photos: List<ImageEntity>? = null
    /**
     * Fetched only for member shops. When it is null or empty, buildFeed adds no POST_TAB row, so
     * the interior tab cannot be reached.
     */
    private var interiorImages: List<InteriorImageEntity>? = null
    private var shopEntity: ShopEntity? = null
    /**
     * bindShop sets this only when both coordinates parse to non-zero numbers. Otherwise it keeps
     * its earlier value, null at first, and is passed to the map item as it is.
     */
    private var location: LatLng? = null
    private var shopName: String? = null
    /**
     * Read from the "extraReferrer" extra, with 0 as the default.
     */
    private var extraReferrer: Long = 0
    /**
     * Each buildFeed creates a new adapter. It stays null until the shop, image and interior loads
     * finish, so updateTabs and appendReviews fall back to an empty list before then.
     */
    private var adapter: ShopDetailAdapter? = null
    /**
     * Makes the select-restaurant analytics event fire once per activity instance, even when
     * pull-to-refresh reloads the images.
     */
    private var imagesLoaded = false
    /**
     * Makes the first-call Firebase event fire once per activity instance. The total-call event is
     * logged on every call.
     */
    private var callLogged = false
    /**
     * The next page to ask getShopReviews for. reloadShop resets it to 0, and each response's
     * next_page replaces it. A negative value makes loadReviews return without a request, which
     * ends paging.
     */
    private var nextPage = 0
    /**
     * Starts from the intent extra so the first header render can already style member shops.
     * loadShop overwrites it with the server's is_member before images and the feed are built.
     */
    private var isMemberShop = false
    /**
     * True from the start of a review request until its doFinally. This stops scroll events during
     * a request from starting a second request for the same page.
     */
    private var reviewLoading = false
    /**
     * Member data from loadShop. It supplies the promotion count for the banner and the rate and
     * close time for the member card.
     */
    private var shopMember: ShopMemberEntity? = null

    /**
     * Never reassigned, so buildFeed always starts on the shop-image tab. Later tab choices go
     * straight to updateTabs through the tab callback.
     */
    private val selectedTab: ShopDetailItem.TabType =
        ShopDetailItem.TabType.SHOP_IMAGE
    /**
     * One analytics property bag shared across steps. It collects the restaurant id and referrer
     * in onCreate, the genre in loadShop and the photo count in loadShopImages, and the one-time
     * select event then sends it.
     */
    private val analyticsParams = JSONObject()

    /**
     * Holds -1 when the "shopId" extra is absent.
     */
    private var shopId: Long = -1L
    /**
     * Holds only the review-page subscriptions. onDestroy disposes them, so a response that
     * arrives late reaches no callback.
     */
    private val disposables = CompositeDisposable()

    /**
     * Sets up the screen in a fixed order. The header is filled from extras first, so titles show
     * before the network answers. Then come the refresh handler, the load chain, the Firebase
     * screen-view event and finally the scroll listener for review paging.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // screen view
        FireBaseAnalyticsUtils.setScreenName(this, AnalyticsConstants.AnalyticsScreen.SHOP_DETAIL)
        FireBaseAnalyticsUtils.sendEvent(this, AnalyticsConstants.FirebaseEvent.ACTION_CLICK_SHOP)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_detail)

        // The info panel starts collapsed each time the screen is created.
        val behavior = BottomSheetBehavior.from(findViewById<FrameLayout>(ViewIds.bottomSheet))
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED

        shopId = intent.getLongExtra("shopId", -1L)
        isMemberShop = intent.getBooleanExtra("isMemberShop", false)
        synchroPayAvailable = intent.getBooleanExtra("isSynchroPayAvailable", false)
        // Missing text extras become empty strings because bindShopHeaderTitles takes non-null
        // strings. bindShop later replaces them with server values.
        val areaText = intent.getStringExtra("shopArea") ?: ""
        val genreText = intent.getStringExtra("shopGenre") ?: ""
        val shopNameText = intent.getStringExtra("shopName") ?: ""
        val shopReserveUrl = intent.getStringExtra("shopReserveUrl") ?: ""

        analyticsParams.put(AnalyticsConstants.AnalyticsKey.RESTAURANT_ID.value, shopId)

        extraReferrer = intent.getLongExtra("extraReferrer", 0L)
        //referrerはtextが入っている
        analyticsParams.put(
            AnalyticsConstants.AnalyticsKey.REFERRER.value,
            intent.getStringExtra("referrer") ?: ""
        )

        // This uses the intent's isMemberShop, so the header colors and the reserve button can
        // change once bindShop runs with server data.
        bindShopHeaderTitles(shopNameText, genreText, areaText, shopReserveUrl)

        setupRefresh(shopId)
        reloadShop(shopId)
        logFirebaseEvent(
            AnalyticsConstants.AnalyticsCategory.SCREEN_VIEW_SHOP_DETAIL.value,
            AnalyticsConstants.AnalyticsAction.VIEW.value, shopId
        )

        setupScrollPaging()
    }

    /**
     * Looks up the MapView by id and tears it down before super.onDestroy. Any exception from the
     * lookup or teardown is printed and ignored, so the rest of destruction still runs.
     */
    override fun onDestroy() {
        try {
            findViewById<MapView>(ViewIds.mapView).apply {
                removeAllViews()
                onDestroy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDestroy()
        // Disposing after super still cancels any review request that is in flight.
        disposables.dispose()
    }

    /**
     * Asks for the next review page once the last adapter position is visible and no review
     * request is running.
     */
    private fun setupScrollPaging() {
        findViewById<RecyclerView>(ViewIds.shopDetailList).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!reviewLoading) {
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    // Despite its name, this holds the adapter's total item count.
                    val visibleItemCount = lm.itemCount
                    val lastVisiblePosition = lm.findLastVisibleItemPosition()
                    // Example: with 12 items the last index is 11, so the request fires when
                    // findLastVisibleItemPosition returns 11. It returns -1 when nothing is
                    // visible, which never passes this check.
                    if (lastVisiblePosition >= visibleItemCount - 1) {
                        loadReviews(shopId, nextPage)
                    }
                }
            }
        })
    }

    /**
     * First step of the load chain. It fetches the shop, stores its fields and fills the panel,
     * and starts loadShopImages only after the observable completes. The loading flag is posted
     * true on subscribe and false in doFinally, which also runs on error.
     */
    private fun loadShop(c: Long) {
        val observable = ApiClient(this).service.getShop(c)
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(true)
                }
                .doFinally {
                    (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(false)
                }
                .subscribe(object : Observer<ShopEntity> {
                    override fun onNext(value: ShopEntity) {
                        // These fields are stored even while the activity is finishing, because
                        // later steps read them.
                        shopEntity = value
                        isMemberShop = value.is_member
                        shopImage = value.image
                        shopMember = value.shop_member
                        // Both conditions must hold. A flagged shop without synchro_pay data
                        // counts as unavailable.
                        synchroPayAvailable = value.is_synchro_pay_available && value.synchro_pay != null
                        synchroPay = value.synchro_pay
                        analyticsParams.put(AnalyticsConstants.AnalyticsKey.GENRE.value, value.genre)
                        // Filling the panel touches views and registers lifecycle observers, so it
                        // is skipped once the activity is going away.
                        if (!isDestroyed && !isFinishing) {
                            observeShopUpdates()
                            bindShop(value)
                        }
                    }

                    // onComplete never follows onError, so a failed shop request ends the chain:
                    // no images, no feed and no reviews.
                    override fun onComplete() {
                        loadShopImages(c)
                    }

                    override fun onError(e: Throwable) {
                        // Errors are only logged. The screen keeps whatever the intent extras
                        // showed.
                        LogUtils.d(e.toString())
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
    }

    /**
     * Second step. It loads page 0 of the shop's images into photos, adds their count to
     * analyticsParams and sends the select event once. On completion, member shops go on to
     * interior images and all others go straight to buildFeed.
     */
    private fun loadShopImages(c: Long) {
        val observable = ApiClient(this).service.getShopImages(c, 0)
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<ImageEntity>> {
                    override fun onNext(value: List<ImageEntity>) {
                        photos = value
                        // Equals value.size. An empty list gives 0.
                        val photoNum: Int = if (value.isEmpty()) 0 else value.size
                        analyticsParams.put(AnalyticsConstants.AnalyticsKey.PHOTOS.value, photoNum)
                        if (!imagesLoaded) {
                            Analytics
                                .getInstance()
                                .logEvent(AnalyticsConstants.AnalyticsEvent.SELECT_RESTAURANT.value, analyticsParams)
                            imagesLoaded = true
                        }
                    }

                    override fun onComplete() {
                        // By now this is the value loadShop set, not the intent extra.
                        if (isMemberShop) {
                            loadInteriorImages(c)
                        } else {
                            buildFeed(c)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // As with the shop request, an error here stops the chain before
                        // buildFeed.
                        LogUtils.d(e.toString())
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
    }

    /**
     * Sends the want toggle for the given shop. It copies the returned status and count onto that
     * same entity and posts it through shopEntityLiveData, whose observer in observeShopUpdates
     * refills the panel. Only a newly active status logs analytics and posts a WentToGoEvent.
     */
    private fun toggleWant(c: ShopEntity) {
        val observable = ApiClient(this).toggleWant(c.shop_id)
        observable
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<StatusEntity> {
                    override fun onNext(value: StatusEntity) {
                        // The entity is updated and posted only when the application is an
                        // SLApplication. Otherwise the button keeps its old state.
                        if (application is SLApplication) {
                            c.want_status = value.status
                            c.want_count = value.count
                            (application as SLApplication).applicationViewModel.shopEntityLiveData.postValue(c)
                        }
                        // Example: status true with count 5 shows the active icon and "5" after
                        // the refill, and logs the bookmark and favourite events. Status false
                        // with count 0 hides the count and logs nothing.
                        if (value.status) {
                            /* firebase logging */
                            FireBaseAnalyticsUtils.sendEvent(
                                this@ShopDetailActivity,
                                AnalyticsConstants.FirebaseEvent.ACTION_PROFILE_BOOKMARK_ALL
                            )

                            val params = JSONObject()
                            params.put(AnalyticsConstants.AnalyticsKey.RESTAURANT_ID.value, c.shop_id)
                            params.put(AnalyticsConstants.AnalyticsKey.REFERRER.value, "ShopDetail")
                            Analytics
                                .getInstance()
                                .logEvent(AnalyticsConstants.AnalyticsEvent.FAVOURITE_RESTAURANT.value, params)

                            EventBus.post(WentToGoEvent(AnalyticsConstants.RequestCodes.WENT_TO_GO.value))
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.d(e.toString())
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
    }

    /**
     * Links the screen to two application-wide LiveData streams, tied to this activity's
     * lifecycle. Removing observers first means a reload does not stack a second observer, which
     * would fill the panel twice per update.
     */
    private fun observeShopUpdates() {
        if (application is SLApplication) {
            (application as SLApplication).applicationViewModel.shopEntityLiveData.removeObservers(this)
            (application as SLApplication).applicationViewModel.shopEntityLiveData.observe(this) { entity ->
                val current = shopEntity
                // Refills from the stored shopEntity, not from the posted object. toggleWant
                // changed this same object before posting, so the new want state is already on it.
                if (current != null && current.shop_id == entity.shop_id) {
                    bindShop(current)
                }
            }
            (application as SLApplication).applicationViewModel.searchShopEntityLiveData.removeObservers(this)
            (application as SLApplication).applicationViewModel.searchShopEntityLiveData.observe(this) { entity ->
                val current = shopEntity
                // Posts from search carry the shop nested inside. Only the want fields of a
                // matching id are copied over before the refill.
                if (current != null && current.shop_id == entity.shop.shop_id) {
                    current.want_count = entity.want_count
                    current.want_status = entity.shop.want_status
                    bindShop(current)
                }
            }
        }
    }

    /**
     * Shows the loading dialog at once and restarts the chain from review page 0. buildFeed later
     * puts in a new adapter, so earlier reviews are replaced, not doubled.
     */
    private fun reloadShop(shopId: Long) {
        (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(true)
        this.nextPage = 0
        loadShop(shopId)
    }

    /**
     * Rebuilds the feed for the chosen tab. Old PHOTOS rows are dropped and the tab row gets the
     * new tab type. Other rows keep their order, the new image rows follow them, and the review
     * header and reviews are moved to the end.
     */
    private fun updateTabs(tabType: ShopDetailItem.TabType) {
        val imageList = buildImageItems(tabType)
        val feedList: MutableList<ShopDetailItem> = ArrayList()
        val newList: MutableList<ShopDetailItem> = ArrayList()

        val cur =
            if (adapter != null && adapter!!.items != null) adapter!!.items else ArrayList()
        // Example: [MAP, POST_TAB, PHOTOS, REVIEW_HEADER, FEED], switched to the interior tab with
        // three images, becomes [MAP, POST_TAB, PHOTOS, PHOTOS, REVIEW_HEADER, FEED]. The two new
        // rows hold two images and one image.
        for ((index, item) in cur.withIndex()) {
            when (item.type) {
                ShopDetailItem.ItemType.PHOTOS -> continue
                ShopDetailItem.ItemType.POST_TAB -> {
                    // Changes the tab data on the existing item, so the row keeps its object while
                    // its tab type switches.
                    cur[index].tab?.setTabType(tabType)
                    newList.add(cur[index])
                }
                ShopDetailItem.ItemType.FEED, ShopDetailItem.ItemType.REVIEW_HEADER ->
                    feedList.add(item)
                else -> newList.add(item)
            }
        }

        newList.addAll(imageList)
        newList.addAll(feedList)
        adapter?.setItems(newList)
    }

    /**
     * Sends a Firebase event named by the category, with the action and the shop id as string
     * parameters.
     */
    private fun logFirebaseEvent(event: String, action: String, id_shop: Long) {
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val params = Bundle()
        params.putString(AnalyticsConstants.FirebaseParam.ACTION.value, action)
        params.putString(AnalyticsConstants.FirebaseParam.SHOP_ID.value, id_shop.toString())
        mFirebaseAnalytics.logEvent(event, params)
    }

    /**
     * Last load step. It creates a new adapter and feed from the state earlier steps stored, then
     * asks for the review page in nextPage. The order is: member card (member shops), map, tab row
     * (only if interior images loaded), promotion banner, photo rows. appendReviews adds the
     * reviews later.
     */
    private fun buildFeed(shopId: Long) {
        val items: MutableList<ShopDetailItem> = ArrayList()

        val shopReviewsLiveData = (application as SLApplication).applicationViewModel.shopReviewsEntityLiveData
        adapter = ShopDetailAdapter(this, this, shopReviewsLiveData, supportFragmentManager)

        findViewById<RecyclerView>(ViewIds.shopDetailList).layoutManager = LinearLayoutManager(baseContext)
        findViewById<RecyclerView>(ViewIds.shopDetailList).adapter = adapter
        findViewById<RecyclerView>(ViewIds.shopDetailList).itemAnimator = null

        if (isMemberShop) {
            val memberData = buildMemberCard()
            // Only the member-data slot is filled. Each item type below fills its own slot of
            // ShopDetailItem and leaves the rest null.
            items.add(ShopDetailItem(ShopDetailItem.ItemType.MEMBER_TOP, memberData, null, null, null, null, null, null))
        }

        items.add(
            ShopDetailItem(
                ShopDetailItem.ItemType.MAP,
                null,
                null,
                ShopDetailItem.MapData(shopId, (shopEntity?.closed ?: 0), shopName ?: "", location),
                null,
                null,
                null,
                null,
            ),
        )

        if (!interiorImages.isNullOrEmpty()) {
            items.add(
                ShopDetailItem(
                    ShopDetailItem.ItemType.POST_TAB,
                    null,
                    null,
                    null,
                    ShopDetailItem.TabData(selectedTab) { tab: ShopDetailItem.TabType ->
                        updateTabs(tab)
                    },
                    null,
                    null,
                    null,
                ),
            )
        }

        // The banner needs a positive promotion_remain and at least one photo. A null shopMember
        // counts as 0, so the !! below only runs on a non-null value.
        if ((shopMember?.promotion_remain ?: 0) > 0 && !photos.isNullOrEmpty()) {
            items.add(
                ShopDetailItem(
                    ShopDetailItem.ItemType.BANNER,
                    null,
                    null,
                    null,
                    null,
                    ShopDetailItem.BannerData(shopMember?.promotion_remain!!),
                    null,
                    null,
                ),
            )
        }

        // Always the shop-image tab here, since selectedTab never changes.
        items.addAll(buildImageItems(selectedTab))
        adapter?.setItems(items)
        // reloadShop reset nextPage, so this asks for page 0.
        loadReviews(shopId, nextPage)
    }

    /**
     * Shows the award row only when there are awards. The horizontal layout manager, spacing
     * decoration and adapter are set on the first call only, because adding the decoration on
     * every refill would stack spacing. Later calls pass the new list to the existing
     * AwardAdapter.
     */
    private fun showAwards(awards: List<Award>) {
        findViewById<Group>(ViewIds.awardGroup).visibility = if (awards.isEmpty()) View.GONE else View.VISIBLE
        val recyclerView = findViewById<RecyclerView>(ViewIds.awardList)
        if (recyclerView.adapter == null) {
            recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            recyclerView.addItemDecoration(SpacingItemDecoration(this, 4, 0, 10))
            val adapter = AwardAdapter(this)
            adapter.setAwards(awards)
            recyclerView.adapter = adapter
        } else {
            (recyclerView.adapter as? AwardAdapter)?.setAwards(awards)
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Fills the header, info panel and action buttons from one ShopEntity. It runs again on every
     * reload and every want update. Click listeners are replaced each time, so a click always uses
     * the latest entity. The phone, website and share sections show a disabled cover when their
     * data is missing.
     */
    fun bindShop(shopEntity: ShopEntity) {
        bindShopHeaderTitles(
            name = shopEntity.name,
            genre = shopEntity.genre,
            areaName = shopEntity.display_area,
            reserveUrl = shopEntity.reservation_url ?: ""
        )
        val shopLat = shopEntity.lat?.toDoubleOrNull()
        val shopLng = shopEntity.lng?.toDoubleOrNull()
        if (shopLat != null &&
            shopLat != 0.0 && shopLng != null && shopLng != 0.0
        ) {
            location = LatLng(shopLat, shopLng)
        }
        shopName = shopEntity.name
        bindWantButton(shopEntity)

        // tel
        if (!TextUtils.isEmpty(shopEntity.tel)) {
            findViewById<FrameLayout>(ViewIds.telDisabledCover).visibility = View.INVISIBLE
            findViewById<LinearLayout>(ViewIds.telButton).isEnabled = true
            // If call permission is granted, this dials the number directly with ACTION_CALL and
            // logs events. Otherwise it only requests the permission, and this click places no
            // call.
            findViewById<LinearLayout>(ViewIds.telButton).setOnClickListener {
                // アクセス解析
                Utils.checkCallPhonePermission(this@ShopDetailActivity).let { b ->
                    if (b) {
                        with(Intent(Intent.ACTION_CALL, Uri.parse("tel:" + shopEntity.tel))) {
                            startActivity(this)
                        }
                        /* firebase logging */
                        FireBaseAnalyticsUtils.sendEvent(
                            this@ShopDetailActivity,
                            AnalyticsConstants.FirebaseEvent.ACTION_CLICK_CALL_SHOP
                        )
                        // callLogged limits the first-call event to one per activity instance. The
                        // total event below is sent on every call.
                        if (!callLogged) {
                            logFirebaseEvent(
                                AnalyticsConstants.AnalyticsCategory.SHOP_DETAIL_TELL.value,
                                AnalyticsConstants.AnalyticsAction.CLICK.value, shopEntity.shop_id
                            )
                            callLogged = true
                        }
                        logFirebaseEvent(
                            AnalyticsConstants.AnalyticsCategory.SHOP_DETAIL_TELL_TOTAL.value,
                            AnalyticsConstants.AnalyticsAction.CLICK.value, shopEntity.shop_id
                        )
                        // amplitude
                        val params = JSONObject()
                        params.put(
                            AnalyticsConstants.AnalyticsKey.RESTAURANT_ID.value,
                            shopEntity.shop_id.toString()
                        )
                        Analytics
                            .getInstance()
                            .logEvent(AnalyticsConstants.AnalyticsEvent.CALL_RESTAURANT.value, params)
                    } else {
                        Utils.requestCallPhonePermission(this@ShopDetailActivity)
                    }
                }
            }
        } else {
            findViewById<FrameLayout>(ViewIds.telDisabledCover).visibility = View.VISIBLE
        }

        // tabelog
        if (!TextUtils.isEmpty(shopEntity.external_url)) {
            // Like the phone section, the cover is hidden and the button enabled only when an
            // external URL exists.
            findViewById<FrameLayout>(ViewIds.websiteDisabledCover).visibility = View.INVISIBLE
            findViewById<LinearLayout>(ViewIds.websiteButton).isEnabled = true
            findViewById<LinearLayout>(ViewIds.websiteButton).setOnClickListener {
                /* firebase logging */
                FireBaseAnalyticsUtils.sendEvent(
                    this,
                    AnalyticsConstants.FirebaseEvent.ACTION_CLICK_TABELOG_LINK
                )
                // Opens the external page inside WebViewActivity, not in an outside browser.
                with(Intent(this, WebViewActivity::class.java)) {
                    putExtra("url", shopEntity.external_url)
                    startActivity(this)
                }
                // amplitude
                val params = JSONObject()
                params.put(
                    AnalyticsConstants.AnalyticsKey.RESTAURANT_ID.value,
                    shopEntity.shop_id.toString()
                )
                Analytics
                    .getInstance()
                    .logEvent(AnalyticsConstants.AnalyticsEvent.VIEW_TABELOG.value, params)
            }
            findViewById<TextView>(ViewIds.websiteLabel).text = getText(R.string.shop_website)
        } else {
            findViewById<FrameLayout>(ViewIds.websiteDisabledCover).visibility = View.VISIBLE
        }

        // share
        if (shopEntity.approval == 1) {
            findViewById<FrameLayout>(ViewIds.shareDisabledCover).visibility = View.INVISIBLE
            findViewById<LinearLayout>(ViewIds.shareButton).isEnabled = true
            findViewById<LinearLayout>(ViewIds.shareButton).setOnClickListener {
                // Logged-out users are sent to registration instead of sharing. The same check
                // guards editing and posting a review below.
                if ((application as SLApplication).account.isLoggedIn()) {
                    shareShop(shopEntity)
                } else {
                    startRegistration()
                }
            }
        } else {
            findViewById<FrameLayout>(ViewIds.shareDisabledCover).visibility = View.VISIBLE
        }

        // Visibility depends only on both strings being non-empty, not on whether they parse. So
        // the button can show even when location was not set above.
        if (shopEntity.lat.isNullOrEmpty() || shopEntity.lng.isNullOrEmpty()) {
            findViewById<MaterialButton>(ViewIds.mapButton).visibility = View.GONE
        } else {
            findViewById<MaterialButton>(ViewIds.mapButton).visibility = View.VISIBLE
            findViewById<MaterialButton>(ViewIds.mapButton).setOnClickListener {
                try {
                    // The geo URI uses the raw lat and lng strings and searches for the address.
                    val gmmIntentUri =
                        Uri.parse("geo:${shopEntity.lat},${shopEntity.lng}?q=${shopEntity.address}")
                    val mapIntent =
                        android.content.Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    startActivity(mapIntent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

        val awards = shopEntity.awards
        // Null awards count as an empty list, which hides the award group.
        showAwards(awards ?: emptyList())

        findViewById<AppCompatTextView>(ViewIds.addressText).text = shopEntity.address
        findViewById<AppCompatTextView>(ViewIds.openHoursText).text = shopEntity.open_hours
        findViewById<AppCompatTextView>(ViewIds.closedDaysText).text = shopEntity.closed_days
        findViewById<AppCompatTextView>(ViewIds.telText).text = shopEntity.tel
        // An empty access string shows "-".
        findViewById<AppCompatTextView>(ViewIds.accessText).text = if (TextUtils.isEmpty(shopEntity.access)) "-" else shopEntity.access

        // delivery
        if (!shopEntity.delivery_list.isNullOrEmpty()) {
            // Builds one HTML string. Entries with a URL become links with an inline color style,
            // entries without one are plain names, and entries are separated by ", ". Example:
            // [("A", "u"), ("B", "")] gives <a href="u" ...>A</a>, B.
            var delivery = ""
            for ((index, d) in shopEntity.delivery_list.withIndex()) {
                delivery += if (d.url.isNotEmpty()) {
                    (if (index > 0) ", " else "") + "<a href=\"${d.url}\" style=\"color:#F32840\">${d.name}</a>"
                } else {
                    if (index > 0) ", ${d.name}" else d.name
                }
            }
            // The "-" fallback is reached only when the list holds a single entry whose name and
            // URL are both empty. Any other non-empty list produces text.
            delivery = if (delivery.isEmpty()) {
                "-"
            } else {
                delivery
            }
            // LinkMovementMethod makes the anchors respond to taps. Without it the links would
            // show but do nothing.
            findViewById<AppCompatTextView>(ViewIds.deliveryText).movementMethod =
                LinkMovementMethod.getInstance()
            findViewById<AppCompatTextView>(ViewIds.deliveryText).text = HtmlCompat.fromHtml(
                delivery,
                HtmlCompat.FROM_HTML_MODE_COMPACT,
            )
        }

        // takeout
        if (!shopEntity.take_out_list.isNullOrEmpty()) {
            // Same building rules as delivery. A null or empty list skips the block and leaves the
            // text as it was from the layout or a previous fill.
            var out = ""
            for ((index,t) in shopEntity.take_out_list.withIndex()) {
                out += if (t.url.isNotEmpty()) {
                    (if (index > 0) ", " else "") + "<a href=\"${t.url}\" style=\"color:#F32840\">${t.name}</a>"
                } else {
                    if (index > 0) ", ${t.name}" else t.name
                }
            }
            out = if (out.isEmpty()) {
                "-"
            } else {
                out
            }
            findViewById<AppCompatTextView>(ViewIds.takeOutText).movementMethod =
                LinkMovementMethod.getInstance()
            findViewById<AppCompatTextView>(ViewIds.takeOutText).text = HtmlCompat.fromHtml(
                out,
                HtmlCompat.FROM_HTML_MODE_COMPACT,
            )
        }

        // アクション
        findViewById<MaterialButton>(ViewIds.editShopButton).setOnClickListener {
            // The edit button works for everyone, but only logged-in users reach ShopEditActivity.
            if ((application as SLApplication).account.isLoggedIn()) {
                with(Intent(this, ShopEditActivity::class.java)) {
                    putExtra("shopId", shopEntity.shop_id)
                    startActivity(this)
                }
            } else {
                startRegistration()
            }
        }

        findViewById<MaterialButton>(ViewIds.postReviewButton).setOnClickListener {
            if ((application as SLApplication).account.isLoggedIn()) {
                /* firebase logging */
                FireBaseAnalyticsUtils.sendEvent(
                    this, AnalyticsConstants.FirebaseEvent.ACTION_SHOP_REVIEW_OPEN
                )
                with(Intent(this, PostActivity::class.java)) {
                    // Passes the shop to PostActivity already selected, as a ShopSelectEntity. The
                    // last two arguments are empty strings.
                    val selectedShopEntity =
                        ShopSelectEntity(
                            shopEntity.shop_id,
                            shopEntity.name,
                            shopEntity.genre,
                            shopEntity.display_area,
                            shopEntity.image,
                            shopEntity.distance,
                            shopEntity.tags,
                            "",
                            ""
                        )
                    putExtra("shopSelectEntity", selectedShopEntity)
                    startActivity(this)
                }
            } else {
                startRegistration()
            }
        }

        findViewById<MaterialButton>(ViewIds.aboutCoinButton).setOnClickListener {
            with(Intent(this, WebViewActivity::class.java)) {
                // The page URL comes from Settings for this context and opens in WebViewActivity.
                putExtra("url", Settings.getAboutCoinUrl(this@ShopDetailActivity))
                startActivity(this)
            }
        }

        // リピータ
        val repeater: RepeaterEntity? = shopEntity.repeater
        // The repeater section shows only when a user id exists. Otherwise these views keep their
        // state from the layout or an earlier fill.
        val repeaterId = repeater?.user_id
        val repeaterName = repeater?.name
        if (repeaterId != null) {
            findViewById<TextView>(ViewIds.noRepeaterText).visibility = View.INVISIBLE
            findViewById<CircleImageView>(ViewIds.repeaterIcon).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.repeaterName).visibility = View.VISIBLE

            // Loads the repeater's image with a circular progress placeholder and the default user
            // icon on error.
            GlideApp.with(this)
                .load(repeater.image)
                .error(R.drawable.user_icon_default)
                .placeholder(Utils.getCircularProgressDrawable(this))
                .into(findViewById<CircleImageView>(ViewIds.repeaterIcon))
            findViewById<TextView>(ViewIds.repeaterName).text = repeater.name
            // Both the icon and the name open the repeater's user page.
            findViewById<CircleImageView>(ViewIds.repeaterIcon).setOnClickListener {
                openUserPage(repeaterId, repeaterName)
            }
            findViewById<TextView>(ViewIds.repeaterName).setOnClickListener {
                openUserPage(repeaterId, repeaterName)
            }
        }

        // 友達
        val friends = shopEntity.friends
        if (!friends.isNullOrEmpty()) {
            // Clearing first stops a refill from adding a second copy of each friend icon.
            findViewById<LinearLayout>(ViewIds.friendList).removeAllViews()
            friends.forEach { f: FriendEntity ->
                val image = CircleImageView(this)
                // Each friend gets a 42dp circular icon with 2dp padding, converted to pixels for
                // this screen's density.
                image.layoutParams =
                    LinearLayout.LayoutParams(
                        DimensionUtils.dpToPx(this, 42),
                        DimensionUtils.dpToPx(this, 42)
                    )
                val padding = DimensionUtils.dpToPx(this, 2)
                image.setPadding(padding, padding, padding, padding)

                // If setting up an image load throws, the error is printed and skipped, so one bad
                // friend does not stop the rest of the row.
                try {
                    GlideApp.with(this)
                        .load(f.image)
                        .error(R.drawable.user_icon_default)
                        .placeholder(Utils.getCircularProgressDrawable(this))
                        .into(image)
                } catch (pe: Exception) {
                    pe.printStackTrace()
                }

                image.setOnClickListener {
                    openUserPage(f.user_id, f.name)
                }
                findViewById<LinearLayout>(ViewIds.friendList).addView(image)
            }
        }
    }

    /**
     * Appends one page of reviews after the adapter's current items and hands the list back
     * through setItems.
     */
    fun appendReviews(shopReviewsEntityList: List<ShopReviewsEntity>) {
        val items = if (adapter != null && adapter!!.items != null) adapter!!.items else ArrayList()
        // the review header is added only once, before the first feed item
        var shouldAddHeader = false
        // The flag turns true as soon as any FEED item exists. return@forEach only moves on to the
        // next element, so the loop still visits every item.
        items.forEach { if (it.type == ShopDetailItem.ItemType.FEED) { shouldAddHeader = true; return@forEach } }
        // Example: a first page of 10 reviews adds a REVIEW_HEADER and then 10 FEED items. The
        // next page finds FEED items and adds only its reviews. An empty first page adds nothing.
        if (!shouldAddHeader && shopReviewsEntityList.isNotEmpty()) items.add(ShopDetailItem(ShopDetailItem.ItemType.REVIEW_HEADER, null, null, null, null, null, null, null))
        for (r: ShopReviewsEntity in shopReviewsEntityList) {
            // Each review goes into the last slot of ShopDetailItem.
            items.add(ShopDetailItem(ShopDetailItem.ItemType.FEED, null, null, null, null, null, null, r))
        }
        adapter?.setItems(items)
    }

    /**
     * Shows the active or inactive want icon and the count, and sets a click handler that toggles
     * the want for this entity.
     */
    private fun bindWantButton(entity: ShopEntity) {
        if (entity.want_status) {
            findViewById<AppCompatImageView>(ViewIds.wantIcon).setImageResource(R.drawable.ic_want_c_active)
        } else {
            findViewById<AppCompatImageView>(ViewIds.wantIcon).setImageResource(R.drawable.ic_want_c)
        }
        val wantCount = entity.want_count.toInt()
        // The count shows only when positive. At 0 it is hidden with INVISIBLE, so the layout
        // keeps its space.
        if (wantCount > 0) {
            findViewById<TextView>(ViewIds.wantCount).text = entity.want_count.toString()
            findViewById<TextView>(ViewIds.wantCount).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(ViewIds.wantCount).visibility = View.INVISIBLE
        }

        findViewById<ConstraintLayout>(ViewIds.wantButton).setOnClickListener {
            toggleWant(entity)
        }
    }

    /**
     * A null user id opens nothing.
     */
    private fun openUserPage(userId: Long?, userName: String?) {
        if (userId != null) {
            with(android.content.Intent(this, MyPageActivity::class.java)) {
                putExtra("userID", userId)
                putExtra("userName", userName)
                startActivity(this)
            }
        }
    }

    /**
     * Applies one header theme: a background drawable plus one tint shared by the area, genre and
     * name texts and the back button.
     */
    private fun applyHeaderStyle(background: Drawable, textColor: Int) {
        findViewById<ConstraintLayout>(ViewIds.headerLayout).background = background
        findViewById<TextView>(ViewIds.areaText).setTextColor(textColor)
        findViewById<TextView>(ViewIds.genreText).setTextColor(textColor)
        findViewById<TextView>(ViewIds.shopNameText).setTextColor(textColor)
        findViewById<ImageButton>(ViewIds.backButton).setColorFilter(textColor)
    }

    /**
     * Sets the header texts and reserve button, and picks header colors from two inputs:
     * isMemberShop and the application's sportsTeamAlliance. It is called from onCreate with
     * intent values and again from bindShop with server values, so the look can change once the
     * shop loads.
     */
    private fun bindShopHeaderTitles(name: String, genre: String, areaName: String, reserveUrl: String) {
        findViewById<TextView>(ViewIds.areaText).text = areaName
        findViewById<TextView>(ViewIds.genreText).text = genre
        findViewById<TextView>(ViewIds.shopNameText).text = name
        val primaryColor = Utils.getColor(this, R.color.colorPrimary)
        val whiteColor = Utils.getColor(this, R.color.white)
        // The reserve button shows only for member shops with a reservation URL.
        findViewById<MaterialButton>(ViewIds.reserveButton).visibility =
            if (isMemberShop && reserveUrl.isNotEmpty()) View.VISIBLE else View.GONE

        // a sports team alliance overrides the status bar and header colors
        var statusBarColor = Utils.getColor(this, R.color.colorPrimaryDark)
        val alliance: Alliance? =
            (application as SLApplication).applicationViewModel.sportsTeamAlliance.value
        var hasAlliance = false
        if (alliance != null) {
            statusBarColor = Color.parseColor(alliance.teamColor)
            hasAlliance = true
        }
        // The status bar takes the team color when an alliance exists, and colorPrimaryDark
        // otherwise.
        window?.statusBarColor = statusBarColor

        // Four cases. Member with alliance: white background, team-color text. Member without:
        // white background, primary-color text. Non-member with alliance: a gradient from the
        // start to the end color, bottom-left to top-right, with white text. Otherwise: primary
        // background, white text.
        if (isMemberShop && hasAlliance) {
            applyHeaderStyle(ColorDrawable(whiteColor), Color.parseColor(alliance?.teamColor))
        } else if (isMemberShop && !hasAlliance) {
            applyHeaderStyle(ColorDrawable(whiteColor), primaryColor)
        } else if (!isMemberShop && hasAlliance) {
            applyHeaderStyle(
                GradientDrawable(
                    GradientDrawable.Orientation.BL_TR,
                    intArrayOf(
                        Color.parseColor(alliance?.gradationStartColor),
                        Color.parseColor(alliance?.gradationEndColor)
                    )
                ),
                whiteColor
            )
        } else {
            applyHeaderStyle(ColorDrawable(primaryColor), whiteColor)
        }

        // An empty URL sets no listener here. The button is hidden in that case by the visibility
        // rule above.
        if (reserveUrl.isNotEmpty()) {
            findViewById<MaterialButton>(ViewIds.reserveButton).setOnClickListener {
                FireBaseAnalyticsUtils.sendEvent(this, AnalyticsConstants.FirebaseEvent.ACTION_CLICK_RESERVE)
                // Opens the reservation URL with ACTION_VIEW in whatever app handles it.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(reserveUrl)))
            }
        }
        // Tapping the shop name also closes the screen, like the back button.
        findViewById<TextView>(ViewIds.shopNameText).setOnClickListener {
            finish()
        }
        findViewById<ImageButton>(ViewIds.backButton).setOnClickListener {
            finish()
        }
    }

    /**
     * Asks the server for share text for this shop, and on success ShareObserver opens a text
     * share intent. This chain uses the io.reactivex scheduler and Observer types rather than the
     * rxjava3 ones used elsewhere here, matching what share returns.
     */
    private fun shareShop(shopEntity: ShopEntity) {
        SystemApiClient(this)
            .service
            .share(
                AnalyticsConstants.ContentType.SHOP.value,
                AnalyticsConstants.SocialProvider.NONE.value,
                shopEntity.shop_id
            )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ShareObserver(this, shopEntity))
    }

    /**
     * Pull-to-refresh reruns the whole load chain for the same shop id. The spinner is turned off
     * at once, so progress is left to the loading flag that reloadShop posts.
     */
    private fun setupRefresh(shopId: Long) {
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).setColorSchemeResources(R.color.synchroRed)
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).setOnRefreshListener {
            reloadShop(shopId)
            findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
        }
    }

    /**
     * Observer for the share request. It keeps the activity and shop so onNext can log events and
     * start the share. Errors are only logged, so the user sees nothing when the request fails.
     */
    class ShareObserver(
        val activity: ShopDetailActivity,
        val entity: ShopEntity
    ) : io.reactivex.Observer<SystemShareEntity> {
        override fun onNext(t: SystemShareEntity) {
            FireBaseAnalyticsUtils.sendEvent(
                activity,
                AnalyticsConstants.FirebaseEvent.ACTION_CLICK_SHARE_SHOP
            )
            val params = JSONObject()
            params.put(AnalyticsConstants.AnalyticsKey.RESTAURANT_ID.value, entity.shop_id)
            Analytics
                .getInstance()
                .logEvent(AnalyticsConstants.AnalyticsEvent.SHARE_RESTAURANT.value, params)
            // Builds a plain-text ACTION_SEND intent with the server's text and starts it
            // directly, without wrapping it in a chooser.
            with(Intent()) {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, t.text)
                activity.startActivity(this)
            }
        }

        override fun onError(e: Throwable) {
            LogUtils.d(e.toString())
        }

        override fun onComplete() {
        }

        override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
        }
    }

    /**
     * Member-only step between loadShopImages and buildFeed. It stores the interior image list and
     * builds the feed once the request completes. A failure is only logged, and the feed is then
     * not built.
     */
    private fun loadInteriorImages(c: Long) {
        val observable = ApiClient(this).service.getInteriorImages(c)
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<InteriorImageEntity>> {
                override fun onNext(value: List<InteriorImageEntity>) {
                    // An empty list is stored too, and buildFeed then adds no tab row.
                    interiorImages = value
                }

                override fun onComplete() {
                    buildFeed(c)
                }

                override fun onError(e: Throwable) {
                    LogUtils.d(e.toString())
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }

    /**
     * Requests one page of reviews and passes them to appendReviews. reviewLoading is set before
     * subscribing and cleared in doFinally after success or failure, which lets the scroll
     * listener ask again.
     */
    private fun loadReviews(shopId: Long, page: Int) {
        // Negative pages never reach the server. nextPage only gets such values from a response.
        if (page < 0) return
        reviewLoading = true
        val disposable = ApiClient(this).service.getShopReviews(shopId, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(true)
            }
            .doFinally {
                (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(false)
                reviewLoading = false
            }
            .subscribe({ response ->
                nextPage = response.next_page
                appendReviews(response.reviews)
            }) {
                Log.e("ShopDetailActivity", "***** Failed to shop reviews", it)
                // On failure the user sees a network-error toast. nextPage stays the same, so the
                // next scroll to the end asks for the same page again.
                Toast.makeText(this, R.string.common_network_error, Toast.LENGTH_LONG).show()
            }
        // Tracked so that onDestroy can dispose it.
        disposables.add(disposable)
    }

    /**
     * Builds the member card data from stored shop fields, defaulting to "", a rate of 0 and a
     * close time of 0 when they are missing. The link lambda opens a page under the card_api_url
     * string resource in WebViewActivity, and it runs only when invoked, not during this build.
     */
    private fun buildMemberCard(): ShopDetailItem.MemberTopData {
        val link = {
            with(Intent(this, WebViewActivity::class.java)) {
                putExtra("url", getString(R.string.card_api_url) + "/lp/giftee")
                startActivity(this)
            }
        }

        return ShopDetailItem.MemberTopData(
            shopImage ?: "",
            shopMember?.sum_rate ?: 0.0F,
            shopMember?.close_time ?: 0.0,
            link
        )
    }

    /**
     * Turns the photos or the interior images into PHOTOS rows of up to two images each, for the
     * given tab. Shop photos carry their review ids, and interior images get null review ids.
     */
    private fun buildImageItems(tabType: ShopDetailItem.TabType): List<ShopDetailItem> {
        val list: MutableList<ShopDetailItem> = ArrayList()
        // images are grouped two per item; a pending single image is added at the end
        if (tabType == ShopDetailItem.TabType.SHOP_IMAGE) {
            var photoData = ShopDetailItem.PhotoData(
                ShopDetailItem.TabType.SHOP_IMAGE,
                true,
                isMemberShop,
                null,
                null,
                null,
                null
            )
            // first is true when the next image starts a new row. With three photos: photo 1
            // starts a new PhotoData, photo 2 joins it and the row is emitted, and photo 3 starts
            // another PhotoData and leaves first false, so the check after the loop emits it as a
            // one-image row.
            var first = true
            photos?.forEach { img ->
                if (!first) {
                    photoData.addUrl(img.url)
                    photoData.addReviewId(img.review_id)
                    list.add(
                        ShopDetailItem(
                            ShopDetailItem.ItemType.PHOTOS,
                            null,
                            null,
                            null,
                            null,
                            null,
                            photoData,
                            null,
                        ),
                    )
                    first = true
                } else {
                    photoData = ShopDetailItem.PhotoData(
                        ShopDetailItem.TabType.SHOP_IMAGE,
                        false,
                        isMemberShop,
                        null,
                        null,
                        null,
                        null
                    )
                    photoData.setUrl(img.url)
                    photoData.setReviewId(img.review_id)
                    first = false
                }
            }
            if (!first || photoData.hasPhotos()) {
                list.add(
                    ShopDetailItem(
                        ShopDetailItem.ItemType.PHOTOS,
                        null,
                        null,
                        null,
                        null,
                        null,
                        photoData,
                        null,
                    ),
                )
            }
        } else {
            // The same pairing for interior images, with INTERIOR_IMAGE as the tab type.
            var photoData = ShopDetailItem.PhotoData(
                ShopDetailItem.TabType.INTERIOR_IMAGE,
                true,
                isMemberShop,
                null,
                null,
                null,
                null
            )
            var first = true
            interiorImages?.forEach { img ->
                if (!first) {
                    photoData.addUrl(img.url)
                    // Interior images have no review, so their review id is null.
                    photoData.addReviewId(null)
                    list.add(
                        ShopDetailItem(
                            ShopDetailItem.ItemType.PHOTOS,
                            null,
                            null,
                            null,
                            null,
                            null,
                            photoData,
                            null,
                        ),
                    )
                    first = true
                } else {
                    photoData = ShopDetailItem.PhotoData(
                        ShopDetailItem.TabType.INTERIOR_IMAGE,
                        false,
                        isMemberShop,
                        null,
                        null,
                        null,
                        null
                    )
                    photoData.setUrl(img.url)
                    photoData.setReviewId(null)
                    first = false
                }
            }
            if (!first || photoData.hasPhotos()) {
                list.add(
                    ShopDetailItem(
                        ShopDetailItem.ItemType.PHOTOS,
                        null,
                        null,
                        null,
                        null,
                        null,
                        photoData,
                        null,
                    ),
                )
            }
        }
        return list
    }

    companion object
}

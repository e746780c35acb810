/*
 * Shows a looping, swipeable pager of feed tabs with a tab strip, and builds its contents in
 * stages. On a resume with no adapter, it loads the general feeds, looks up an area from the
 * stored latitude and longitude, and loads that area's feeds. It then merges the two lists and
 * rotates them so the division feed comes first, before wrapping them in a new adapter attached to
 * both pager and tabs. Shared state in feeds, feedAdapter, selectedFeedId and allianceDesign ties
 * loading, tab selection and the background together. While active it also observes the user
 * profile, alliances and the coupon badge count, and caches looked-up views until the view is
 * destroyed.
 */
package com.walletconnect

import com.walletconnect.oh0 as Constants
import com.walletconnect.oh0.AnalyticsAction
import com.walletconnect.oh0.AnalyticsCategory2
import com.walletconnect.oh0.AnalyticsEvent
import com.walletconnect.oh0.AnalyticsKey
import com.walletconnect.oh0.AnalyticsValue
import com.walletconnect.oh0.FeedCategory
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import cc.cuichanghao.library.InfiniteViewPager

import com.google.android.material.card.MaterialCardView

import jp.co.vellera.R
import jp.co.vellera.SLRecyclerTabLayout
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.entity.FeedEntity
import jp.co.vellera.entity.alliance.Alliance
import jp.co.vellera.entity.area.AreaSearchEntity
import jp.co.vellera.entity.feed.FeedEntity as FeedEntityItem
import jp.co.vellera.entity.user.UserEntity
import jp.co.vellera.utils.AllianceDesign
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import jp.co.vellera.utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observer as Observer2
import io.reactivex.rxjava3.core.Observer as Observer3
import io.reactivex.rxjava3.disposables.Disposable as Disposable3
import io.reactivex.rxjava3.schedulers.Schedulers as Schedulers3
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as AndroidSchedulers3
import jp.co.vellera.R.id as ViewIds

class FeedTopFragment : BaseFragment(), AllianceDesignAware {
    private var viewPager: InfiniteViewPager? = null
    private var tabLayout: SLRecyclerTabLayout? = null

    /**
     * Holds only the general feeds from initial(); area feeds are merged into the adapter's list,
     * never into this one.
     */
    private var feeds = listOf<FeedEntity>()
    /**
     * Stays null until the area feeds arrive. onResume uses null to decide whether to load, and
     * onActivityCreated resets it to force a reload.
     */
    private var feedAdapter: FeedPagerAdapter? = null
    /**
     * Chooses the background: HOME gives a clear one. It is updated by selectFeedById and by
     * getCurrentFeedId.
     */
    private var selectedFeedId: Int? = FeedCategory.HOME.id()

    /**
     * Set in onCreateView; initAllianceDesign and getCurrentFeedId write to it, so they must not
     * run before that.
     */
    private lateinit var binding: FragmentFeedTopBinding

    private var allianceDesign: AllianceDesign? = null

    /**
     * Null until the first emission, so the first alliance list is only recorded and does not
     * trigger a reload.
     */
    private var alliances: List<Alliance>? = null

    fun getViewPager(): InfiniteViewPager? = viewPager

    fun getFeeds() = feeds

    fun getTabLayout(): SLRecyclerTabLayout? = tabLayout

    /**
     * Registered in onResume and removed in onPause. Each emission reloads the avatar, falling
     * back to the blank icon when the image is null or empty, and replaces the click listener.
     */
    private val userObserver = Observer<UserEntity> { userEntity ->
        GlideApp.with(this)
            .load(userEntity.image?.takeIf { it.isNotEmpty() } ?: R.drawable.blank_icon)
            .into(findCachedView(ViewIds.userIcon) as AppCompatImageView)

        (findCachedView(ViewIds.userIconCard) as MaterialCardView).setOnClickListener {
            // Only under MainActivity: opens the drawer and sends two analytics events. The user
            // id is reported as "0" when not logged in.
            if (activity is MainActivity) {
                val mainActivity = activity as MainActivity
                mainActivity.drawerLayout.open()

                val application = requireContext().applicationContext as SLApplication
                val account = application.account
                FireBaseAnalyticsUtils.sendEvent(
                    mainActivity,
                    AnalyticsCategory2.CATEGORY_TIMELINE,
                    AnalyticsAction.TAP_USER_ICON,
                    if (account.isLoggedIn()) account.userId.toString() else "0"
                )

                val jsonObject = JSONObject()
                jsonObject.put(AnalyticsKey.SOURCE.key, AnalyticsValue.TIME_LINE.value)

                AnalyticsImpl.get()
                    .sendCustomEvents(AnalyticsEvent.OPEN_DRAWER_MENU.event, jsonObject)
            }
        }
    }

    private val alliancesObserver = Observer<List<Alliance>> {
        // Compared with equals, so a reload happens only when a later emission differs from the
        // stored list.
        alliances?.let { oldAlliances ->
            if (oldAlliances != it) {
                // Reload feed when alliances reloaded
                loadFeeds()
            }
        }
        alliances = it
    }

    override fun initAllianceDesign(allianceDesign: AllianceDesign?) {
        // Without a pager, which is set in onActivityCreated, the method returns before storing
        // the design.
        val pager = viewPager ?: return

        this.allianceDesign = allianceDesign
        binding.fragmentRoot.background = getBackgroundDrawable()
        binding.languageToolbar.setAllianceDesign(this.allianceDesign)

        // Wraps the same FeedPagerAdapter in a new FeedPagerAdapterImpl and re-attaches the tab
        // strip. With no adapter, only the background and toolbar change.
        feedAdapter?.let { feedAdapter ->
            pager.adapter = FeedPagerAdapterImpl(feedAdapter)
            tabLayout?.attachViewPager(pager) { }
        }
    }

    override fun onPause() {
        if (activity is MainActivity) {
            val application = (activity as MainActivity).application as SLApplication
            application.applicationViewModel.userProfile.removeObserver(userObserver)
        }
        super.onPause()
    }

    override fun onResume() {
        // A full load runs only when no adapter exists. Later resumes just apply any pending
        // feed_id query parameter.
        if (feedAdapter == null) loadFeeds()
        else scrollToFeedFromArgs()

        if (activity is MainActivity) {
            val application = (activity as MainActivity).application as SLApplication
            application.applicationViewModel.userProfile.observe(this, userObserver)
        }
        super.onResume()
    }

    override fun clearViewCache() {
        // The cache holds views keyed by id; clearing it on view destruction keeps the next view
        // hierarchy from getting views of the old one.
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Resetting the adapter makes the next onResume run loadFeeds.
        feedAdapter = null

        viewPager = findCachedView(ViewIds.viewPager) as InfiniteViewPager?
        tabLayout = findCachedView(ViewIds.tabLayout) as SLRecyclerTabLayout?

        observeCouponBadge()

        val application = requireContext().applicationContext as SLApplication
        // Tied to viewLifecycleOwner, so the observer is dropped when this view is destroyed.
        application.applicationViewModel.alliances.observe(viewLifecycleOwner, alliancesObserver)

        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feed_top, container, false)
        return binding.root
    }

    private fun loadFeeds() {
        // Starts the chain initial, then FeedSelectObserver, loadAreaFeeds, AreaFeedObserver,
        // feed(areaId, tier) and finally SelectFeedAction. Each network stage raises the loading
        // flag on subscribe and lowers it when finished.
        GlobalScope.launch {
            val service = FeedServiceFactory(requireContext()).service
            service.initial()
                    .doOnSubscribe(ShowLoadingOnInit(this@FeedTopFragment)::invoke)
                    .doFinally { hideLoadingOnFinish(this@FeedTopFragment) }
                    .subscribe(FeedSelectObserver(this@FeedTopFragment))
        }
    }

    /**
     * Stores the general feeds and starts the area lookup on the main thread. Completion and
     * errors do nothing, so a failed initial load leaves feedAdapter null.
     */
    private class FeedSelectObserver(private val fragment: FeedTopFragment) : Observer2<FeedEntityItem> {
        override fun onNext(feedEntity: FeedEntityItem) {
            GlobalScope.launch(Dispatchers.Main) {
                fragment.setFeeds(feedEntity.feeds)
                fragment.loadAreaFeeds()
            }
        }

        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
        }

        override fun onSubscribe(d: Disposable) {
        }
    }

    fun setFeeds(feeds: List<FeedEntity>) {
        this@FeedTopFragment.feeds = feeds
    }

    private fun loadAreaFeeds() {
        // Returns quietly when the fragment is detached, leaving the chain unfinished.
        val context = context ?: return
        val areaService = AreaServiceFactory(context)
            .service.searchAreaByLatLng(Settings.getLatitude(requireContext()), Settings.getLongitude(requireContext()))

        // The lookup runs on the io scheduler and its result is delivered on the main thread.
        areaService.subscribeOn(Schedulers3.io())
            .doOnSubscribe(ShowLoadingOnSubscribe(this)::invoke)
            .doFinally { hideLoadingOnFinish(this) }
            .observeOn(AndroidSchedulers3.mainThread())
            .subscribe(AreaFeedObserver(this, context))
    }

    private class AreaFeedObserver(private val fragment: FeedTopFragment, private val context: Context) : Observer3<AreaSearchEntity> {

        override fun onNext(areaSearchEntity: AreaSearchEntity) {
            val areaId = areaSearchEntity.area_id
            val tier = areaSearchEntity.tier

            // If the fragment is not resumed, the area result is dropped; feedAdapter stays null,
            // so the next onResume loads again.
            if (fragment.isResumed) {
                val areaFeedService = FeedServiceFactory(context)

                areaFeedService.service.feed(areaId, tier)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(ShowLoadingOnSubscribe(fragment)::invoke)
                    .doFinally { hideLoadingOnFinish(fragment) }
                    .subscribe(SelectFeedAction(fragment, areaId, tier))
            }
        }

        override fun onError(e: Throwable) {
        }

        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable3) {
        }
    }

    private class SelectFeedAction(private val fragment: FeedTopFragment, private val areaId: Long, private val tier: Int) : Observer2<FeedEntityItem> {

        override fun onNext(areaFeedEntity: FeedEntityItem) {
            val pager = fragment.getViewPager() ?: return
            val context = fragment.context ?: return

            // A new adapter replaces any previous one. Its callback starts the feeds tutorial for
            // the current page, only under MainActivity and only when a current page exists.
            fragment.setFeedAdapter(FeedPagerAdapter(context, fragment.childFragmentManager, {
                if (fragment.activity is MainActivity) {
                    val feedAdapter: FeedPagerAdapter? = fragment.getFeedAdapter()
                    val feedX = feedAdapter?.getCurrentPage()
                    if (feedX != null) {
                        val mainActivity = fragment.activity as MainActivity
                        mainActivity.startFeedsTutorial(fragment, feedX)
                    }
                }
            }))

            /* Rotate feeds so that the division feed (HOME or FOR_YOU) comes first */
            val feeds = ArrayList<FeedEntity>()
            // The area feeds go in first, then the general feeds are inserted at index 1, so the
            // first area feed stays at the front. With no area feeds they are inserted at index 0.
            feeds.addAll(areaFeedEntity.feeds)
            // Example: area [A1, A2] and general [H, F] give [A1, H, F, A2]; with no area feeds
            // the result is just [H, F].
            feeds.addAll(minOf(1, feeds.size), fragment.getFeeds())

            val feedsX = ArrayList<FeedEntity>()
            val feedsY = ArrayList<FeedEntity>()

            // The division is HOME when any general feed is HOME, otherwise FOR_YOU; only the
            // general feeds are scanned.
            var division = FeedCategory.FOR_YOU.id()
            for (feed in fragment.getFeeds()) {
                if (feed.feed_id == FeedCategory.HOME.id()) {
                    division = FeedCategory.HOME.id()
                    break
                }
            }
            // From the first feed matching the division onward, feeds go to feedsY, and earlier
            // ones go to feedsX. With division H, [A1, H, F, A2] becomes [H, F, A2] + [A1]. If no
            // feed matches, the order is unchanged.
            var inX = -1

            for ((i, feed) in feeds.withIndex()) {
                if (feed.feed_id == division) {
                    inX = i
                }
                if (inX >= 0) {
                    feedsY.add(feed)
                } else {
                    feedsX.add(feed)
                }
            }
            feedsY.addAll(feedsX)
            val adapter = fragment.getFeedAdapter()
            // The area id, tier and VIP flag travel to the adapter together with the rotated list.
            adapter?.setFeeds(feedsY, areaId, tier, areaFeedEntity.vip_offers_available)

            val feedAdapter = fragment.getFeedAdapter()
            pager.adapter = FeedPagerAdapterImpl(feedAdapter)

            val tabLayout = fragment.getTabLayout()
            tabLayout?.attachViewPager(pager) { }

            // Selects the division first, then lets a feed_id argument override it. A division id
            // missing from the list shows the unavailable alert.
            fragment.selectFeedById(division)
            fragment.scrollToFeedFromArgs()

            // Hide the progress bar.
            val progressBar = fragment.findCachedView(ViewIds.progressBar) as ProgressBar?
            progressBar?.visibility = View.GONE
        }

        override fun onError(e: Throwable) {
            // Errors are only logged; the progress bar stays as it was.
            LogUtils.d(e.toString())
        }

        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
        }
    }

    private fun observeCouponBadge() {
        // Without an activity, no badge count is observed.
        if (activity == null)
            return

        val application = activity!!.application as SLApplication

        application.applicationViewModel.shopCouponBadgeCount
            .observe(viewLifecycleOwner, Observer {
               updateCouponBadge(it)
            })
    }

    private fun updateCouponBadge(count: Int) {
        val couponBadge = findCachedView(ViewIds.couponBadge) as AppCompatImageView

        // Only positive counts show the badge; zero or negative hides it.
        couponBadge.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /**
     * MainActivityから渡されたfeedIdが現状のタブ情報に含まれるのなら遷移する。
     * 含まれていない場合はアラートが表示される
     */
    fun scrollToFeedFromArgs() {
        if (activity is MainActivity) {
            val feedId =
                (activity as MainActivity).consumeQueryParameter("feed_id")?.toInt() ?: return

            selectFeedById(feedId)
        }
    }

    fun selectFeedById(feedId: Int) {
        // Null when there is no adapter and -1 when the id is absent. Both show the alert and
        // leave selectedFeedId unchanged.
        val feedPositionInDomain = feedAdapter?.getFeeds()?.indexOfFirst { it.feed_id == feedId }

        if (feedPositionInDomain == null || feedPositionInDomain == -1) {
            showUnavailableAlert()
            return
        }

        val currentDomainSize = feedAdapter?.getFeeds()?.size ?: 0
        // Targets the copy one full lap after the first. With 5 feeds and index 2 this gives item
        // 7, and getCurrentFeedId's modulo with a real count of 5 reads it back as index 2.
        val itemForFindingCurrent = currentDomainSize + feedPositionInDomain

        viewPager?.setCurrentItem(itemForFindingCurrent, true)
        // The background is not refreshed here; that happens on the next getCurrentFeedId call or
        // design change.
        selectedFeedId = feedId
    }

    private fun showUnavailableAlert() {
        // Shows a dialog with the common unavailable message through the parent fragment manager.
        val dialog = gk5()
        dialog.g(getString(R.string.common_unavailable_message))
        dialog.e { _, _ -> }
        dialog.show(parentFragmentManager, null)
    }

    /**
     * The JvmName keeps this getter from clashing with getCurrentFeedId on the JVM. Reading it has
     * the same side effects.
     */
    val currentFeedId: Int? @JvmName("currentFeedIdProp") get() = getCurrentFeedId()

    /**
     * Maps the pager position back to a feed index with the modulo, then stores that id and
     * reapplies the background. It returns null when the adapter or pager is missing or the index
     * is out of range.
     */
    fun getCurrentFeedId(): Int? {
        if (feedAdapter != null && viewPager != null) {
            val adapter = viewPager?.adapter as FeedPagerAdapterImpl?
            val domainSize = adapter?.getRealCount()
            val current = viewPager?.currentItem

            if (current != null && domainSize != null) {
                val feedPositionInDomain = current % domainSize
                if (feedPositionInDomain >= 0 && feedAdapter!!.getFeeds().size > feedPositionInDomain) {
                    selectedFeedId = feedAdapter!!.getFeeds()[feedPositionInDomain].feed_id

                    binding.fragmentRoot.background = getBackgroundDrawable()

                    return selectedFeedId
                }
            }
        }

        return null
    }

    private fun getBackgroundDrawable(): Drawable {
        if (selectedFeedId != null && selectedFeedId == FeedCategory.HOME.id()) {
            return ColorDrawable(Utils.getColor(context, R.color.clear))
        }

        // Non-HOME feeds use the alliance gradation when a design is set, otherwise colorPrimary.
        return allianceDesign?.gradationColor() ?: ColorDrawable(Utils.getColor(context, R.color.colorPrimary))
    }

    /**
     * Typed on Any so its invoke can serve as doOnSubscribe for both the RxJava 3 area lookup and
     * the RxJava 2 area feed. postValue allows calls off the main thread.
     */
    private class ShowLoadingOnSubscribe(private val fragment: FeedTopFragment) : Function1<Any, Unit> {
        override fun invoke(it: Any) {
            (fragment.activity?.application as? SLApplication)
                    ?.applicationViewModel?.isShowLoadingDialog?.postValue(true)
        }
    }

    /**
     * Used only by loadFeeds, whose RxJava 2 doOnSubscribe passes a Disposable.
     */
    private class ShowLoadingOnInit(private val fragment: FeedTopFragment) : Function1<Disposable, Unit> {
        override fun invoke(it: Disposable) {
            val application = fragment.activity?.application
            (application as? SLApplication)
                    ?.applicationViewModel?.isShowLoadingDialog?.postValue(true)
        }
    }

    fun getFeedAdapter(): FeedPagerAdapter? = feedAdapter

    fun setFeedAdapter(feedAdapter: FeedPagerAdapter?) {
        this.feedAdapter = feedAdapter
    }

    private companion object {
        @JvmStatic
        private fun hideLoadingOnFinish(fragment: FeedTopFragment) {
            (fragment.activity?.application as? SLApplication)
                ?.applicationViewModel?.isShowLoadingDialog?.postValue(false)
        }
    }

    private val viewCache = mutableMapOf<Int, View?>()

    fun findCachedView(id: Int): View? {
        // Returns a cached view when present, otherwise looks it up in the current view and caches
        // it. Null results are not cached, so a later call retries; before the view exists, the
        // method returns null.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }
}

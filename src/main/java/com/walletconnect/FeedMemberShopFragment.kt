/*
 * Shows the member-shop feed as a paged, pull-to-refresh list. reload clears the adapter, cancels
 * any pending request and asks for page 0; InfiniteScrollListener asks for the next page when the
 * last row is visible. FeedLoadObserver packs each page's feeds two per row, puts a banner row
 * first on page 0 and appends to the adapter. The fields page, loading and hasMore are shared
 * between these three. While resumed, the fragment also observes the activity's current feed tab
 * to send analytics.
 */
package com.walletconnect

import com.walletconnect.oh0 as AnalyticsConstants
import com.walletconnect.oh0.FeedTab
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.entity.feed.FeedShopMemberEntity
import jp.co.vellera.entity.feed.FeedShopMemberWithHeaderEntity
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import io.reactivex.Observer as Observer2
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class FeedMemberShopFragment : BaseFragment() {

    lateinit var adapter: ShopFeedAdapter
    var page = 0
    /**
     * Set in onSubscribe and cleared in doFinally; while true, the scroll listener requests
     * nothing.
     */
    var loading = false
    /**
     * Cleared when a page after the first comes back empty; reset by reload.
     */
    var hasMore = true
    /**
     * Kept so reload can dispose an in-flight request before it appends a stale page.
     */
    private var pendingRequest: Disposable? = null

    /**
     * Sends the timeline analytics only when the timeline tab is shown and this fragment's tab is
     * the member shop; a detached fragment (null context) does nothing.
     */
    private val bannerObserver = Observer { it: AnalyticsConstants.FeedTab ->
        val context = this@FeedMemberShopFragment.context ?: return@Observer
        if (it == AnalyticsConstants.FeedTab.TIME_LINE && this@FeedMemberShopFragment.isMemberShopTab) {
            val screenName = AnalyticsConstants.AnalyticsScreen.FEED_SYC_REWARD_TIMELINE
            FireBaseAnalyticsUtils.sendEvent(context, AnalyticsConstants.AnalyticsEvent2.VIEW_TIMELINE_SYC_REWARD)
            if (this@FeedMemberShopFragment.activity is AppCompatActivity) {
                FireBaseAnalyticsUtils.setScreenName(this@FeedMemberShopFragment.activity as AppCompatActivity, screenName)
            }
        }
    }

    private fun onRefresh(layout: SwipeRefreshLayout) {
        reload()
        // reload is asynchronous, so the spinner is hidden at once rather than after the data
        // arrives.
        layout.isRefreshing = false
    }

    private class InfiniteScrollListener(private val manager: LinearLayoutManager, private val fragment: FeedMemberShopFragment) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val visibleItemCount = recyclerView.childCount
            val totalItemCount = manager.itemCount
            val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
            // A zero difference means the last row is on screen; e.g. total 20, first visible 16
            // and 4 visible gives 0. totalItemCount != 0 stops paging on an empty list.
            if (fragment.hasMore && !fragment.loading && totalItemCount - (visibleItemCount + firstVisibleItemPosition) == 0 && totalItemCount != 0) {
                fragment.page++
                fragment.requestPage(fragment.page)
            }
        }
    }

    private fun onLoadFinished(isShowLoadingDialog: Boolean) {
        loading = false
        if (isShowLoadingDialog) {
            (activity?.application as? SLApplication)?.applicationViewModel?.isShowLoadingDialog?.postValue(false)
        }
    }

    private fun requestPage(page: Int) {
        val apiServiceFeed = FeedServiceFactory(requireActivity()).getService()
        // Captured once, so the dialog shown at subscribe time is the one hidden in doFinally even
        // if the tab changes meanwhile.
        val isShowLoadingDialog = isMemberShopTab

        val onSubscribe: (Disposable) -> Unit = {
            pendingRequest = it
            loading = true
            if (isShowLoadingDialog) {
                (activity?.application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(true)
            }
        }
        val onStart = isShowLoadingDialog

        apiServiceFeed.shopMembersWithHeader(
            page,
            Settings.getLatitude(requireContext()),
            Settings.getLongitude(requireContext())
        )
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(onSubscribe)
            .doFinally { onLoadFinished(onStart) }
            .subscribe(FeedLoadObserver(page, this))
    }

    private class FeedLoadObserver(
        val requestedPage: Int,
        private val fragment: FeedMemberShopFragment
    ) : Observer2<FeedShopMemberWithHeaderEntity> {

        /**
         * The disposable is already stored by doOnSubscribe in requestPage.
         */
        override fun onSubscribe(d: Disposable) {}

        override fun onNext(data: FeedShopMemberWithHeaderEntity) {
            if (data.feeds.isEmpty()) {
                // An empty first page leaves hasMore true; only an empty later page stops paging.
                if (requestedPage != 0) {
                    fragment.hasMore = false
                }
                return
            }

            // Feeds are shown two per row; a row left with one feed is completed first
            val items = ArrayList<ShopFeedItem>()
            var lastEntity: FeedShopMemberEntity? = null
            var firstPage = requestedPage == 0
            // Each pass checks the adapter's last row; if its second slot is empty, that row is
            // removed and its feed paired with the current one. For example, an adapter ending in
            // (A, empty) plus a page B, C, D gives rows (A,B), (C,D).
            for (feed in data.feeds) {
                val currentItems = fragment.adapter.items
                if (currentItems.isNotEmpty()) {
                    val lastItem = currentItems.last()
                    if (lastItem.secondFeed == null) {
                        lastEntity = lastItem.firstFeed
                        currentItems.removeAt(currentItems.size - 1)
                    }
                }

                if (firstPage) {
                    items.add(ShopFeedItem(ShopFeedItem.ViewType.TOP_BANNER_IMAGE, null, null, null, null))
                    firstPage = false
                }

                if (lastEntity != null) {
                    items.add(ShopFeedItem(ShopFeedItem.ViewType.FEED, null, lastEntity, feed, null))
                    lastEntity = null
                } else {
                    lastEntity = feed
                }
            }

            // An odd leftover feed gets a row with an empty second slot, which the next page
            // completes.
            if (lastEntity != null) {
                items.add(ShopFeedItem(ShopFeedItem.ViewType.FEED, null, lastEntity, null, null))
            }

            val currentItems = fragment.adapter.items
            // An empty adapter takes the new list itself; otherwise the rows are appended after
            // the existing ones.
            if (currentItems.isEmpty()) {
                fragment.adapter.items = items
            } else {
                currentItems.addAll(items)
            }

            fragment.adapter.notifyDataSetChanged()
        }

        /**
         * Errors are only logged; doFinally still clears loading.
         */
        override fun onError(err: Throwable) {
            LogUtils.d(err.toString())
        }

        override fun onComplete() {}
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first page is requested once the activity exists.
        reload()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_feed_member_shop, container, false)
        val linearLayoutManager = LinearLayoutManager(activity)
        root.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = linearLayoutManager

        val banner = (requireActivity().application as SLApplication).applicationViewModel.banner
        adapter = ShopFeedAdapter(activity, childFragmentManager, this, banner)
        root.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        root.findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(InfiniteScrollListener(linearLayoutManager, this))

        val swipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.swipe_layout)
        swipeRefreshLayout.setColorSchemeResources(R.color.synchroRed)
        swipeRefreshLayout.setOnRefreshListener { onRefresh(swipeRefreshLayout) }

        return root
    }

    override fun onPause() {
        // The tab observer is added in onResume and removed here, so the tab analytics fire only
        // while this fragment is resumed.
        if (activity is MainActivity) {
            (activity as MainActivity).mainViewModel.currentFeedTab.removeObserver(bannerObserver)
        }
        super.onPause()
    }

    override fun onResume() {
        if (activity is MainActivity) {
            (activity as MainActivity).mainViewModel.currentFeedTab.observe(viewLifecycleOwner, bannerObserver)
        }

        val bundle = Bundle()
        // The member-shop category event is sent on every resume.
        bundle.putString(AnalyticsConstants.AnalyticsKey2.NAME.key, AnalyticsConstants.FeedCategory.MEMBER_SHOP.id.toString())
        FireBaseAnalyticsUtils.sendEvent(requireContext(), AnalyticsConstants.AnalyticsCategory.CATEGORY_FEED, bundle)

        super.onResume()
    }

    fun reload() {
        if (adapter.items.isNotEmpty()) {
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        }
        // Disposing before resetting to page 0 keeps a late response for an old page from being
        // appended to the new list.
        pendingRequest?.dispose()
        hasMore = true
        page = 0
        requestPage(0)
    }

    // True unless the parent FeedTopFragment shows a tab other than the member shop one
    val isMemberShopTab: Boolean
        get() = (parentFragment !is FeedTopFragment)
                || (parentFragment as FeedTopFragment).currentFeedId == AnalyticsConstants.FeedCategory.MEMBER_SHOP.id
}

/*
 * Shows one feed timeline or, for other fragment types, one user's review list, and fetches
 * further pages of reviews as the user scrolls to the end. Banner, header and review LiveData feed
 * a MediatorLiveData whose buildItems list goes to FeedAdapter. Server pages, the app-wide banner,
 * edits or deletions from the shared review LiveData and block-status changes all arrive through
 * those three sources. onCreateView must read the arguments and observe the merged list before any
 * page arrives, and scroll-driven paging stops once the server's next_page is negative. While it
 * is a resumed feed tab, it also logs timeline views per feedId.
 */
package com.walletconnect

import com.walletconnect.oh0 as AnalyticsConstants
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.entity.FeedHeaderEntity
import jp.co.vellera.entity.banners.BannersEntity
import jp.co.vellera.entity.feed.FeedContentEntity
import jp.co.vellera.entity.shop.ShopReviewListResponse
import jp.co.vellera.entity.shop.ShopReviewsEntity
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.view.FeedView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.vellera.R.id as ViewIds

class FeedFragment : BaseFragment() {
    companion object {
        /**
         * Logs only when the emitted tab is TIME_LINE and this fragment's feedId is the tab shown;
         * a detached fragment (null context) logs nothing. Each feedId picks an event, and the
         * screen name is set only when the host is an AppCompatActivity.
         */
        private fun onTimelineTab(dis: FeedFragment, tab: AnalyticsConstants.FeedTab) {
            val context = dis.context ?: return
            if (tab === AnalyticsConstants.FeedTab.TIME_LINE && dis.isCurrentTab()) {
                when (dis.feedId) {
                    // feedId 0 logs nothing.
                    0 -> {
                    }

                    3 -> {
                        FireBaseAnalyticsUtils.sendEvent(
                            context,
                            AnalyticsConstants.AnalyticsEvent2.VIEW_TIMELINE_FRIEND
                        )
                        val activity = dis.activity
                        if (activity is AppCompatActivity) {
                            FireBaseAnalyticsUtils.setScreenName(
                                activity,
                                AnalyticsConstants.AnalyticsScreen.FEED_FRIEND_TIMELINE
                            )
                        }
                    }

                    4 -> {
                        FireBaseAnalyticsUtils.sendEvent(
                            context,
                            AnalyticsConstants.AnalyticsEvent2.VIEW_TIMELINE_ALL
                        )
                        val activity = dis.activity
                        if (activity is AppCompatActivity) {
                            FireBaseAnalyticsUtils.setScreenName(
                                activity,
                                AnalyticsConstants.AnalyticsScreen.FEED_ALL_TIMELINE
                            )
                        }
                    }

                    2 -> {
                        FireBaseAnalyticsUtils.sendEvent(
                            context,
                            AnalyticsConstants.AnalyticsEvent2.VIEW_TIMELINE_BEST_PICKS
                        )
                        val activity = dis.activity
                        if (activity is AppCompatActivity) {
                            FireBaseAnalyticsUtils.setScreenName(
                                activity,
                                AnalyticsConstants.AnalyticsScreen.FEED_BEST_PICKS_TIMELINE
                            )
                        }
                    }

                    5 -> {
                        FireBaseAnalyticsUtils.sendEvent(
                            context,
                            AnalyticsConstants.AnalyticsEvent2.VIEW_TIMELINE_ROOKIE
                        )
                        val activity = dis.activity
                        if (activity is AppCompatActivity) {
                            FireBaseAnalyticsUtils.setScreenName(
                                activity,
                                AnalyticsConstants.AnalyticsScreen.FEED_ROOKIE_TIMELINE
                            )
                        }
                    }

                    // 997 and 998 also log nothing.
                    997, 998 -> {
                    }

                    999 -> {
                        FireBaseAnalyticsUtils.sendEvent(
                            context,
                            AnalyticsConstants.AnalyticsEvent2.VIEW_TIMELINE_FOR_YOU
                        )
                        val activity = dis.activity
                        if (activity is AppCompatActivity) {
                            FireBaseAnalyticsUtils.setScreenName(
                                activity,
                                AnalyticsConstants.AnalyticsScreen.FEED_FOR_YOU_TIMELINE
                            )
                        }
                    }

                    else -> {
                        // Any id not listed above, for example 7, logs as an event timeline.
                        FireBaseAnalyticsUtils.sendEvent(
                            context,
                            AnalyticsConstants.AnalyticsEvent2.VIEW_TIMELINE_EVENT
                        )
                        val activity = dis.activity
                        if (activity is AppCompatActivity) {
                            FireBaseAnalyticsUtils.setScreenName(
                                activity,
                                AnalyticsConstants.AnalyticsScreen.FEED_EVENT_TIMELINE
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * lateinit, assigned in onCreateView before onResume reads its childCount.
     */
    lateinit var feedListView: RecyclerView
    lateinit var feedListAdapter: FeedAdapter
    /**
     * Filled from the arguments in onCreateView; getLong and getInt give 0 for a missing key, so
     * both are non-null from then on.
     */
    private var areaId: Long? = null
    private var areaTier: Int? = null
    /**
     * Sent to the content call, compared with the parent's current feed id, and used to choose the
     * analytics event.
     */
    private var feedId: Int = 0
    /**
     * The page to request next, taken from each response's next_page; the scroll listener loads
     * nothing while it is negative.
     */
    var page: Int = 0
    /**
     * True from the start of loadPage until the request's doFinally; the scroll listener skips
     * loading while it is set, so only one page is fetched at a time.
     */
    var isLoading: Boolean = false
        private set
    /**
     * The latest view handed back by the adapter's callback.
     */
    var feedView: FeedView? = null
    private var isFeedTab: Boolean = false
    /**
     * Run once and then cleared, either by the adapter's feedView callback when resumed or by
     * onResume when the list has rows.
     */
    var pendingCallback: (() -> Unit)? = null
    /**
     * Passed to FeedAdapter; true when the argument is missing.
     */
    private var showUserInfo: Boolean = true

    private val bannerLiveData = MutableLiveData<BannersEntity.Banner>()
    private val headerLiveData = MutableLiveData<FeedHeaderEntity?>()
    /**
     * Starts empty, so buildItems and the appends in loadPage read a list, not null.
     */
    private val reviewsLiveData = MutableLiveData<List<ShopReviewsEntity>>(emptyList())

    /**
     * The adapter's list, rebuilt from all three sources whenever any one of them emits.
     */
    private val mergedLiveData = MediatorLiveData<List<FeedItem>>()

    /**
     * Sources are only listened to while mergedLiveData has an active observer, so buildItems,
     * which needs the arguments, first runs after onCreateView observes it, not at construction.
     */
    init {
        mergedLiveData.addSource(bannerLiveData) {
            mergedLiveData.value = buildItems()
        }
        mergedLiveData.addSource(headerLiveData) {
            mergedLiveData.value = buildItems()
        }
        mergedLiveData.addSource(reviewsLiveData) {
            mergedLiveData.value = buildItems()
        }
    }

    /**
     * Receives FeedTab values from MainActivity's loginStateLiveData while the fragment is a
     * resumed feed tab.
     */
    private val timelineObserver = Observer<AnalyticsConstants.FeedTab> { tab ->
        onTimelineTab(this, tab)
    }

    /**
     * A banner or header comes first, then the reviews. Example: a header with a non-empty url and
     * an image gives [header, reviews…] and drops any banner; a header with an empty url plus a
     * banner gives [banner, reviews…].
     */
    private fun buildItems(): List<FeedItem> {
        val banner = bannerLiveData.value
        val header = headerLiveData.value
        val reviews = reviewsLiveData.value ?: emptyList()

        val result = mutableListOf<FeedItem>()

        // Other fragment types show reviews only.
        val isFeedContent =
            requireArguments().getInt("feedFragmentType") == AnalyticsConstants.FeedFragmentType.FEED_CONTENT.c()
        // A header counts only with a non-empty url and a non-null image, the same test that
        // decides whether loadPage posts it.
        val hasHeader = !header?.url.isNullOrEmpty() && header?.image != null

        // バナー（ヘッダーがないときだけ表示）
        if (isFeedContent && banner != null && !hasHeader) {
            result.add(FeedItem.BannerItem(banner))
        }

        // ヘッダー
        if (isFeedContent && hasHeader) {
            result.add(FeedItem.FeedHeaderItem(header!!))
        }

        // レビュー
        result.addAll(reviews.map { FeedItem.ReviewItem(it) })
        return result
    }

    /**
     * Holds the page requests and the block-status subscription until onDestroy.
     */
    private val disposables = CompositeDisposable()
    fun loadPage(pageNo: Int) {
        isLoading = true
        // Captured at call time, so the loading dialog is shown and hidden for the same tab even
        // if the user switches tabs mid-request.
        val isTimeLineTab = isCurrentTab()

        val activityy = activity ?: return
        // The feed-content type fetches timeline pages; any other type fetches the reviews for the
        // userId argument.
        if (requireArguments().getInt("feedFragmentType") == AnalyticsConstants.FeedFragmentType.FEED_CONTENT.c()) {
            // The content result is handled on the main thread, where the views and LiveData are
            // touched.
            disposables.add(
                FeedServiceFactory(activityy)
                    .getService()
                    .content(feedId, pageNo, areaId, areaTier)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // The app-wide loading dialog appears only for the visible tab, so tabs
                        // that are not shown load without it.
                        if (isTimeLineTab) {
                            (activity?.application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(
                                true
                            )
                        }
                    }
                    .doFinally {
                        if (isTimeLineTab) {
                            (activity?.application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(
                                false
                            )
                        }
                        // doFinally runs after success, error or disposal, so the scroll listener
                        // can load again after every request.
                        isLoading = false
                    }
                    .subscribe({ response: FeedContentEntity ->
                        page = response.next_page

                        // header 更新（null 対応）
                        val headerUrl = response.header.url
                        // A response without a usable header leaves the earlier header in place.
                        if (headerUrl?.isNotEmpty() == true && response.header.image != null) {
                            headerLiveData.postValue(response.header)
                        }

                        // reviews 更新
                        val oldList = reviewsLiveData.value ?: emptyList()
                        // Appends to what is already loaded; reload and onActivityCreated empty
                        // the list first, so page 0 starts fresh.
                        reviewsLiveData.postValue(oldList + response.reviews)

                        // メッセージTextView制御
                        val messageTextView =
                            view?.findViewById<TextView>(ViewIds.emptyMessage)
                        messageTextView?.let {
                            it.visibility =
                                if (!reviewsLiveData.value.isNullOrEmpty() || response.reviews.isNotEmpty())
                                    View.GONE else View.VISIBLE
                        }
                    },
                        { throwable: Throwable ->
                            Log.e("FeedFragment", "***** Failed to fetch feed content", throwable)
                            // Failures only show a toast; page stays unchanged, so a later scroll
                            // to the end requests the same page again.
                            Toast.makeText(
                                requireContext(),
                                R.string.common_network_error,
                                Toast.LENGTH_LONG
                            ).show()
                        })
            )
        } else {
            // ユーザーレビュー一覧取得
            val userId = requireArguments().getLong("userId")
            // Missing keys read as 0 and 0.0f.
            val rating = requireArguments().getFloat("rating")
            // Unlike the timeline branch, this one shows the loading dialog whatever the current
            // tab.
            disposables.add(
                (ApiServiceFactory4(activityy)
                    .getService() as UserImageApi).getUserReviews(userId, rating, pageNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        (activity?.application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(
                            true
                        )
                    }
                    .doFinally {
                        (activity?.application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(
                            false
                        )
                        isLoading = false
                    }
                    .subscribe({ response: ShopReviewListResponse ->
                        page = response.next_page
                        // メッセージTextView制御
                        val oldList = reviewsLiveData.value ?: emptyList()
                        reviewsLiveData.postValue(oldList + response.reviews)
                        // Read before the posted list lands, so this reflects the reviews loaded
                        // before this page.
                        val hasReviews = reviewsLiveData.value.isNullOrEmpty() == false
                        // Example: a first page with no reviews hides reviewList and shows
                        // emptyMessage; a later empty page keeps the list, because reviews were
                        // already loaded.
                        val showNoMessage = !hasReviews && response.reviews.isEmpty()
                        view?.findViewById<RecyclerView>(ViewIds.reviewList)
                            ?.run { visibility = if (showNoMessage) View.GONE else View.VISIBLE }
                        view?.findViewById<TextView>(ViewIds.emptyMessage)?.let {
                            it.visibility = if (showNoMessage) View.VISIBLE else View.GONE
                        }
                    },
                        { throwable: Throwable ->
                            Log.e("FeedFragment", "***** Failed to fetch user reviews", throwable)
                            Toast.makeText(
                                requireContext(),
                                R.string.common_network_error,
                                Toast.LENGTH_LONG
                            ).show()
                        })
            )
        }
    }

    // 親がFeedTopFragmentでなければ常に表示中として扱う
    fun isCurrentTab(): Boolean {
        val parent = parentFragment
        if (parent is FeedTopFragment) {
            return parent.getCurrentFeedId() == feedId
        }
        return true
    }

    private fun reload() {
        // setValue empties the list at once, before the response of loadPage appends to it.
        reviewsLiveData.value = emptyList()
        page = 0;
        loadPage(0);
    }

    /**
     * Each activity creation starts over from page 0, the same steps as reload.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        reviewsLiveData.value = emptyList()
        page = 0;
        loadPage(0);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_feed, container, false)

        // Arguments are read here, so buildItems, loadPage and onTimelineTab all depend on
        // onCreateView having run.
        areaId = requireArguments().getLong("areaId")
        areaTier = requireArguments().getInt("areaTier")
        feedId = requireArguments().getInt("feedId")
        isFeedTab = requireArguments().getBoolean("isFeedTab")
        showUserInfo = requireArguments().getBoolean("feedIsShowUserInfo", true)

        feedListView = view.findViewById(R.id.feed_list_view)
        val layoutManager = LinearLayoutManager(context)
        feedListView.layoutManager = layoutManager
        val lifecycleOwner = viewLifecycleOwner
        val fm = childFragmentManager
        val shopReviewsEntityLiveData =
            (activity?.application as SLApplication).applicationViewModel.shopReviewsEntityLiveData
        // The first callback gets the id of a closed banner: it is saved as closed and the
        // app-wide banner is set to null, which reaches bannerLiveData and drops the banner row.
        feedListAdapter = FeedAdapter(
            activity,
            lifecycleOwner,
            fm,
            { bannerId ->
                SynchroUtils.saveClosedBanner(context, bannerId)
                (activity?.application as SLApplication).applicationViewModel.banner.postValue(
                    null
                )
            },
            shopReviewsEntityLiveData,
            isFeedTab,
            feedId,
            showUserInfo,
            { feedView ->
                this.feedView = feedView
                // When not resumed, pendingCallback waits for onResume instead.
                if (isResumed) {
                    pendingCallback?.invoke()
                    pendingCallback = null
                }
            }
        )
        feedListView.adapter = feedListAdapter
        // With no item animator, each submitted list replaces rows without change animations.
        feedListView.itemAnimator = null
        // This observation is what activates the three sources of mergedLiveData.
        mergedLiveData.observe(viewLifecycleOwner) { list ->
            feedListAdapter.submitList(list)
        }

        // バナー表示
        val applicationViewModel =
            (activity?.application as SLApplication).applicationViewModel.banner
        // The app-wide banner, including null after a close, is copied into bannerLiveData.
        applicationViewModel.observe(lifecycleOwner) { banner ->
            bannerLiveData.postValue(banner)
        }

        // 監視: 変更 or 削除
        val shopReviewsEntityLiveDataForObserve =
            (activity?.application as SLApplication).applicationViewModel.shopReviewsEntityLiveData
        // Each emitted review is matched by review_id against the review rows; mergedLiveData must
        // already hold a list here, since the !! throws otherwise.
        shopReviewsEntityLiveDataForObserve.observe(lifecycleOwner) { reviewsEntity ->
            val items = mergedLiveData.value!!
            for ((index, item) in items.withIndex()) {
                if (item is FeedItem.ReviewItem) {
                    val current = item.review
                    if (current.review_id == reviewsEntity.review_id) {
                        // A flagged review is removed from reviewsLiveData, taking every entry
                        // with that id.
                        if (reviewsEntity.isDeleteFlag) {
                            // 削除フラグが立っていたら、同じレビューIDの item を除去
                            val currentList = (reviewsLiveData.value ?: emptyList()).toMutableList()
                            currentList.removeAll { it.review_id == current.review_id }
                            reviewsLiveData.postValue(currentList)
                        } else {
                            // 削除フラグが立っていなければ、更新済みオブジェクトで差し替え
                            // Every review with this id is replaced by the updated object.
                            val currentList = (reviewsLiveData.value ?: emptyList()).map {
                                if (it.review_id == reviewsEntity.review_id) reviewsEntity else it
                            }
                            reviewsLiveData.postValue(currentList)
                        }
                    }
                }
            }
        }
        // フィードタブのときだけ表示
        view.findViewById<View>(ViewIds.feedTabOnlyView).visibility =
            if (isFeedTab) View.VISIBLE else View.GONE
        feedListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = feedListView.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // No load while a request runs or after next_page came back negative.
                if (page < 0 || isLoading) {
                    return
                }
                // Loads when the last item is visible: with 20 items, the first visible at 15 and
                // 5 visible, 20 - (5 + 15) = 0 calls loadPage(page).
                if ((totalItemCount - (visibleItemCount + firstVisibleItemPosition)) == 0) {
                    // An empty list never triggers a load; the first page comes from
                    // onActivityCreated or reload.
                    if (totalItemCount != 0) {
                        loadPage(page)
                    }
                }
            }
        })

        // リロード
        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout)
        swipeRefreshLayout.setColorSchemeResources(R.color.synchroRed)
        // The spinner stops right away; progress shows through the loading dialog that loadPage
        // posts instead.
        swipeRefreshLayout.setOnRefreshListener {
            reload()
            swipeRefreshLayout.isRefreshing = false
        }

        setupViews(view)

        return view;
    }

    /**
     * The list, the pull-to-refresh and the feed-tab-only view are all set up in onCreateView
     * before this call, so nothing is left to do here.
     */
    private fun setupViews(view: View) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear, unlike dispose, cancels running requests and the block-status subscription while
        // keeping the container usable.
        disposables.clear()
    }

    override fun onPause() {
        // Stops timeline logging while paused; onResume adds the observer back.
        if (isFeedTab) {
            val mainActivity = activity
            if (mainActivity is MainActivity) {
                mainActivity.mainViewModel.loginStateLiveData.removeObserver(timelineObserver)
            }
        }
        super.onPause()
    }

    override fun onResume() {
        if (isFeedTab) {
            val mainActivity = activity
            if (mainActivity is MainActivity) {
                // 表示中タブの監視（計測用）
                mainActivity.mainViewModel.loginStateLiveData.observe(
                    viewLifecycleOwner,
                    timelineObserver
                )
            }
            val bundle = Bundle()
            // The feed id goes as a string, for example 3 becomes "3".
            bundle.putString(AnalyticsConstants.AnalyticsKey2.NAME.c(), feedId.toString())
            FireBaseAnalyticsUtils.sendEvent(
                requireContext(),
                AnalyticsConstants.EventCategory.CATEGORY_FEED,
                bundle
            )
        }
        // A waiting callback runs only once the list has rows; otherwise the adapter's feedView
        // callback runs it later.
        if (feedListView.childCount > 0) {
            pendingCallback?.invoke()
            pendingCallback = null
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ブロック状態が変わったら更新
        disposables.add(
            (requireContext().applicationContext as SLApplication).applicationViewModel.onBlockStatusChanged.subscribe(
                {
                    // Every block-status change reloads from page 0; errors go to the empty
                    // handler and are ignored.
                    reload()
                },
                {
                })
        )
    }
}

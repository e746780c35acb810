/*
 * Shows the detail screen for one member shop status card. onCreate takes either a whole card or
 * just its id from the intent and puts it into the view model. It then wires each view to LiveData
 * it observes, and calls reload last. The view model holds all state (card, stamps, page index,
 * coupons, refresh flag, detail response). The activity only renders that state and, on clicks,
 * reads current values to start other screens. Stamp paging runs both ways: buttons and swipes
 * move the pager, and a settled page is written back to pageIndex, whose observer scrolls the
 * pager.
 */
package jp.co.vellera.membershopstatus

import android.content.Intent
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.transition.ChangeBounds
import android.transition.Fade
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import eightbitlab.com.blurview.RenderScriptBlur
import com.walletconnect.StampPagerAdapter
import com.walletconnect.t8
import com.walletconnect.t83
import com.walletconnect.u83

import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.entity.shop_crm.coupon.ShopCouponEntity
import jp.co.vellera.membershopstatus.notification.MemberShopStatusNotificationActivity
import jp.co.vellera.membershopstatus.ranks.MemberShopStatusRanksActivity
import jp.co.vellera.mypage.promotion.CouponDetailActivity
import jp.co.vellera.shop.ShopDetailActivity
import jp.co.vellera.tutorial.TutorialActivity
import jp.co.vellera.utils.DeepLinkUtil
import jp.co.vellera.wallet.ticket.MyTicketsActivity
import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MemberShopStatusDetailActivity : BaseActivity() {
    
    /**
     * viewModels() scopes the view model to this activity, so its state survives configuration
     * changes while the activity is recreated.
     */
    private val viewModel: MemberShopStatusDetailViewModel by viewModels()
    private lateinit var binding: t8
    private lateinit var couponAdapter: t83

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupWindowTransitions()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_shop_status_detail)
        binding.lifecycleOwner = this
        binding.d(viewModel)

        // A card passed in the intent is used as is, and its id is copied from it. The as? cast
        // turns a missing or wrongly typed extra into null, which falls through to the id path.
        // That path treats -1 as "absent", so a caller must pass one of the two extras or onCreate
        // throws.
        val extraStatusCard = intent.getSerializableExtra(EXTRA_MEMBER_SHOP_STATUS_CARD) as? ShopStatusApi.ShopStatusCard
        if (extraStatusCard != null) {
            viewModel.statusCard.value = extraStatusCard
            viewModel.shopId.value = extraStatusCard.shopStatusCardId
        } else {
            val intExtra = intent.getIntExtra(EXTRA_MEMBER_SHOP_STATUS_CARD_ID, -1)
            if (intExtra == -1) {
                throw IllegalArgumentException("$EXTRA_MEMBER_SHOP_STATUS_CARD or $EXTRA_MEMBER_SHOP_STATUS_CARD_ID is required.")
            }

            viewModel.shopId.value = intExtra
        }

        // Registered after shopId is set, so the ON_CREATE event that the lifecycle delivers on
        // registration already finds an id in the view model.
        lifecycle.addObserver(viewModel)

        setupToolbar()
        setupBlurBackground()
        setupSwipeRefresh()

        // Setup the UI
        observeStatusCard()
        setupPager()
        setupCouponList()
        observeNextCoupon()

        // Each listener passes the clicked view as receiver, but the open* extensions only read
        // the activity and its view model.
        binding.g.setOnClickListener {
            it.openRanks()
        }

        binding.L.setOnClickListener {
            it.openShopLp()
        }
        binding.E.setOnClickListener {
            it.openNotifications()
        }
        binding.O.setOnClickListener {
            it.openTickets()
        }
        binding.H.setOnClickListener {
            it.openShopDetail()
        }

        // Starts loading only after every observer and listener above is in place.
        viewModel.reload()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume but returns at once after the first time, because of the stored
        // flag.
        startTutorialIfNeeded()
    }

    private fun setupWindowTransitions() {
        window.apply {
            // Plain views fade in and out, while shared elements animate their bounds. The
            // toolbar's finish uses supportFinishAfterTransition so the shared exit runs.
            enterTransition = Fade()
            sharedElementEnterTransition = ChangeBounds()

            exitTransition = Fade()
            sharedElementExitTransition = ChangeBounds()
        }
    }

    private fun setupBlurBackground() {
        val windowBackground = window.decorView
        val rootView = windowBackground.findViewById<View>(android.R.id.content) as ViewGroup
        val windowBgDrawable = window.decorView.background

        // The blur samples the activity's content root and clears each frame with the window
        // background drawable before drawing. It uses a radius of 14 and auto update, so it
        // redraws as the content beneath changes.
        binding.e.setupWith(rootView)
            .setFrameClearDrawable(windowBgDrawable)
            .setBlurAlgorithm(RenderScriptBlur(this))
            .setBlurRadius(14f)
            .setBlurAutoUpdate(true)
            .setHasFixedTransformationMatrix(true)

        // Header spacer takes the action bar height when the theme defines one
        var statusBarHeight = 0
        val actionbarHeightTypedValue = TypedValue()
        // resolveRefs is true, so a theme reference is followed to its dimension.
        // complexToDimensionPixelSize then converts it to pixels, for example 56dp at density 3.0
        // becomes 168px. If the theme has no such attribute, the spacer height stays 0.
        if (theme.resolveAttribute(android.R.attr.actionBarSize, actionbarHeightTypedValue, true)) {
            statusBarHeight = TypedValue.complexToDimensionPixelSize(
                actionbarHeightTypedValue.data,
                resources.displayMetrics,
            )
        }
        binding.X.layoutParams.height = statusBarHeight
    }

    private fun observeStatusCard() {
        // Rebinds on every emission of combinedState, passing its four parts and true.
        viewModel.combinedState.observe(this) { state ->
            binding.g.bindCard(state.a(), state.b(), state.c(), state.d(), true)
        }
    }

    private fun setupCouponList() {
        with(binding.h) {
            // Coupons scroll horizontally, and each tap is passed to openCoupon.
            layoutManager = LinearLayoutManager(this@MemberShopStatusDetailActivity).apply { orientation = LinearLayoutManager.HORIZONTAL }
            addItemDecoration(u83())

            couponAdapter = t83 {
                openCoupon(it)
            }
            adapter = couponAdapter
            viewModel.givenCoupons.observe(this@MemberShopStatusDetailActivity) { coupons ->
                couponAdapter.submitList(coupons)
            }
        }
    }

    private fun observeNextCoupon() {
        viewModel.moreCountCoupon.observe(this) { nextCouponDetail ->
            if (nextCouponDetail == null) return@observe

            // A null emission leaves the previous text in place. The plural resource picks its
            // form by the count from a(), and format then fills that same count into it.
            val detailSpan = resources.getQuantityString(R.plurals.more_visits_template, nextCouponDetail.a())
                .format(nextCouponDetail.a())
            // The template receives the visit detail first and the coupon name second.
            val message = getString(R.string.next_coupon_message_template).format(detailSpan, nextCouponDetail.b())

            // Spans are placed by searching the finished message for each inserted piece, so they
            // follow wherever a localized template puts them. For example, a piece found at index
            // 6 with length 12 gets spans over 6 until 18, exclusive.
            val detailSpanStartIndex = message.indexOf(detailSpan)
            val couponNameStartIndex = message.indexOf(nextCouponDetail.b())

            binding.p.text = SpannableString(message).apply {
                // Color and bold are separate spans over the same range. EXCLUSIVE_EXCLUSIVE keeps
                // text inserted at either edge unstyled.
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this@MemberShopStatusDetailActivity, R.color.colorPrimary)),
                    couponNameStartIndex,
                    nextCouponDetail.b().length + couponNameStartIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    couponNameStartIndex,
                    nextCouponDetail.b().length + couponNameStartIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this@MemberShopStatusDetailActivity, R.color.colorPrimary)),
                    detailSpanStartIndex,
                    detailSpan.length + detailSpanStartIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    detailSpanStartIndex,
                    detailSpan.length + detailSpanStartIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
    }

    private fun setupSwipeRefresh() {
        binding.T.setColorSchemeResources(R.color.synchroRed)
        // SwipeRefreshLayoutのProgressBarのpositionを動的に計算して指定
        val progressOffset = (56 * resources.displayMetrics.density).toInt()
        binding.T.setProgressViewOffset(
            false,
            binding.T.progressViewStartOffset + progressOffset,
            binding.T.progressViewEndOffset,
        )

        viewModel.refreshing.observe(this) { swipeRefresh ->
            binding.T.isRefreshing = swipeRefresh
        }
    }

    private fun setupPager() {
        // The buttons change currentItem directly. ViewPager clamps the value to the page range,
        // and pageIndex catches up when the scroll settles.
        binding.Q.setOnClickListener {
            binding.Y.currentItem--
        }
        binding.z.setOnClickListener {
            binding.Y.currentItem++
        }

        // Smooth scrolls to the page held in pageIndex. When the value came from the pager itself,
        // it is already on that page.
        viewModel.pageIndex.observe(this) { page ->
            binding.Y.setCurrentItem(page, true)
        }
        viewModel.hasPrevPage.observe(this) { enable ->
            binding.Q.run {
                isEnabled = enable
                // A disabled button stays visible but faint, at 8% opacity.
                alpha = if (enable) 1.0f else 0.08f
            }
        }
        viewModel.hasNextPage.observe(this) { enable ->
            binding.z.run {
                isEnabled = enable
                alpha = if (enable) 1.0f else 0.08f
            }
        }

        val adapter = StampPagerAdapter(this)
        binding.Y.adapter = adapter
        // The whole stamp list is replaced, and the adapter is told that everything changed.
        viewModel.stamps.observe(this) { stamps ->
            adapter.items = stamps
            adapter.notifyDataSetChanged()
        }
        binding.Y.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
                // pageIndex is written only once scrolling stops, so swipes and button presses
                // record just the settled page, not each intermediate one. postValue hands the
                // write to the main thread.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    viewModel.pageIndex.postValue(binding.Y.currentItem)
                }
            }
        })
    }

    private fun openCoupon(coupon: ShopCouponEntity) {
        // A coupon without a deep link opens its detail screen with the entity and its unique id.
        // Otherwise the link is parsed and routed through DeepLinkUtil.
        if (coupon.deepLink.isNullOrEmpty()) {
            Intent(this, CouponDetailActivity::class.java)
                .apply {
                    putExtras(
                        bundleOf(
                            "couponDetail" to coupon,
                            "couponUniqueId" to coupon.uniqueId,
                        ),
                    )
                }.run {
                    startActivity(this)
                }
        } else {
            val deepLinkUtil = DeepLinkUtil(this)
            deepLinkUtil.movePage(Uri.parse(coupon.deepLink))
        }
    }

    private fun setupToolbar() {
        // The title starts empty and is replaced by brandName whenever that value emits.
        setupToolbar(
            binding.y,
            0,
            true,
            "",
            onOptionMenu = {
                supportFinishAfterTransition()
            },
        )
        viewModel.brandName.observe(this) {
            binding.y.title = it
        }
    }

    private fun View.openRanks() {
        // Does nothing until combinedState has a value. The id read with !! is the one set in
        // onCreate.
        val statusCardState = viewModel.combinedState.value ?: return
        Intent(this@MemberShopStatusDetailActivity, MemberShopStatusRanksActivity::class.java)
            .apply {
                putExtra("SHOP_STATUS_CARD_ID", viewModel.shopId.value!!)
                putExtra("SHOP_STATUS_CARD_DETAIL", statusCardState)
            }.let {
                startActivity(it)
            }
    }

    private fun View.openShopLp() {
        // Does nothing when no detail is loaded yet or when it has no landing page URL.
        val shopLpUrl = viewModel.detailResponse.value?.shopLpUrl
        if (shopLpUrl.isNullOrEmpty()) return
        val intent = Intent(this@MemberShopStatusDetailActivity, WebViewActivity::class.java)
        intent.putExtra("url", shopLpUrl)
        startActivity(intent)
    }

    private fun View.openNotifications() {
        Intent(this@MemberShopStatusDetailActivity, MemberShopStatusNotificationActivity::class.java)
            .apply {
                putExtra("SHOP_STATUS_CARD_ID", viewModel.shopId.value!!)
            }.let {
                startActivity(it)
            }
    }

    private fun View.openTickets() {
        startActivity(Intent(this@MemberShopStatusDetailActivity, MyTicketsActivity::class.java))
    }

    private fun View.openShopDetail() {
        // Returns when no detail is loaded, when the group list is empty, or when the first group
        // has no shops. Exactly one group holding exactly one shop opens that shop. Anything else,
        // such as one group of 3 shops or 2 groups of one shop each, opens the list screen with
        // every group.
        val shopStatusDetail = viewModel.detailResponse.value ?: return
        val velleraShops = shopStatusDetail.velleraShops
        if (velleraShops.isEmpty() || velleraShops[0].shops.isEmpty()) return

        if (velleraShops.size == 1 && velleraShops[0].shops.size == 1) {
            // A single shop opens its detail page directly
            val intent = Intent(this@MemberShopStatusDetailActivity, ShopDetailActivity::class.java)
            // The shop id is widened to Long for the detail screen's extra.
            intent.putExtra("shopId", velleraShops[0].shops[0].id.toLong())
            startActivity(intent)
        } else {
            val intent = Intent(this@MemberShopStatusDetailActivity, MemberShopStatusShopListActivity::class.java)
            intent.putExtras(bundleOf("SHOP_LIST" to velleraShops))
            startActivity(intent)
        }
    }

    private fun startTutorialIfNeeded() {
        val prefs = getSharedPreferences("tutorial_shared_prefs", MODE_PRIVATE)

        val isCompleted = prefs.getBoolean("member_shop_detail_tutorial_completed", false)

        if (isCompleted) {
            return
        }

        // The flag is stored before the delayed launch, so the tutorial is not shown again even if
        // this screen is left during the wait.
        prefs.edit { putBoolean("member_shop_detail_tutorial_completed", true) }

        lifecycleScope.launch {
            // The 1.5s wait lets the layout settle so the spotlight reads measured bounds.
            // lifecycleScope cancels the wait if the activity is destroyed. The rectangle is built
            // from that view's x, y, width and height.
            delay(1500)
            val intent = Intent(this@MemberShopStatusDetailActivity, TutorialActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "SPOTLIGHT_RECT" to RectF(
                            binding.g.x,
                            binding.g.y,
                            binding.g.x + binding.g.width,
                            binding.g.y + binding.g.height,
                        ),
                        "SPOTLIGHT_RADIUS" to resources.getDimensionPixelSize(R.dimen.member_shop_status_card_corner_radius),
                        "MESSAGE" to getString(R.string.tutorial_member_shop_status_card),
                    ),
                )
            }

            startActivity(intent)
            // Zero animations make the tutorial appear at once over this screen.
            overridePendingTransition(0, 0)
        }
    }

    companion object {
        /**
         * Keys for the two alternative launch extras that onCreate reads.
         */
        const val EXTRA_MEMBER_SHOP_STATUS_CARD_ID = "MEMBER_SHOP_STATUS_CARD_ID"
        const val EXTRA_MEMBER_SHOP_STATUS_CARD = "MEMBER_SHOP_STATUS_CARD"
    }
}

/*
 * Runs the wallet screen. It inflates a data-bound layout, wires the header and card-list
 * listeners, and subscribes to three sources: a fragment-scoped WalletViewModel, the
 * activity-scoped MainViewModel and the application-wide applicationViewModel. Their values update
 * the balance card, shop status cards, coupon badge and user icon. One-time LiveDataEvent values
 * start other activities such as the VIP offers list, SynchroPay, MetaMask connection or the
 * reward exchange list. VIP offer events from MainViewModel wait until isWalletReady holds a
 * value, and onWalletReadyChanged then replays whichever one is still pending. Tab changes are
 * tracked only between onResume and onPause; they drive the wallet-tab flag and the
 * balance-visibility extension.
 */
package com.walletconnect

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.activity.MainViewModel
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.entity.user.UserEntity
import jp.co.vellera.membershopstatus.MemberShopStatusDetailActivity
import jp.co.vellera.metamaskconnect.MetaMaskConnectIntroductionActivity
import jp.co.vellera.qr.QrOperationActivity
import jp.co.vellera.rewardselect.ExchangeTargetListActivity
import jp.co.vellera.synchropay.SynchroPayActivity
import jp.co.vellera.utils.AllianceDesign
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import jp.co.vellera.utils.Utils
import jp.co.vellera.vipOffers.VipOffersItemDetailActivity
import jp.co.vellera.walkthrough.WalkthroughActivity
import jp.co.vellera.wallet.WalletVipOffersListActivity
import jp.co.vellera.wallet.main.WalletViewModel
import jp.co.vellera.wallet.point.PointBreakdownActivity
import jp.co.vellera.wallet.preferense.WalletPreferenceActivity
import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi
import jp.co.vellera.webapi.walletApiService.WalletHomeApi
import org.json.JSONObject
import com.amplitude.api.Amplitude as Analytics
import com.walletconnect.cf3.a as Balances
import com.walletconnect.HelpFragment as RewardSelectWalkthroughFragment
import com.walletconnect.oh0 as AnalyticsConstants
import com.walletconnect.wh6 as ToastMessage
import eightbitlab.com.blurview.RenderScriptBlur as BlurOptions

/**
 * Besides the lifecycle callbacks, the fragment implements applyAllianceDesign, which recolors the
 * header icons and the balance card. Like onCreateView, it also subscribes to
 * walletViewModel.balanceState.
 */
class WalletFragment : BaseFragment(), AllianceDesignAware {

    companion object {
        private const val TAG = "WalletFragment"
    }

    /**
     * Assigned in onCreateView, and reading it earlier throws
     * UninitializedPropertyAccessException. Every helper that touches views must therefore run
     * after the view is created.
     */
    lateinit var binding: FragmentWalletBinding

    /**
     * Set when onTabSelected sees the WALLET tab and cleared when another tab follows it. It gates
     * the one-shot dialog that onWalletViewStateChanged may trigger.
     */
    private var walletTabSelected: Boolean = false

    /**
     * Scoped to this fragment, so it is recreated along with it. mainViewModel below is scoped to
     * the host activity and shared with it.
     */
    private val walletViewModel: WalletViewModel by viewModels()

    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * WalkthroughActivity からの返り
     */
    private val exchangeTargetLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            openExchangeTargetList()
        }

    /**
     *  WalkthroughActivity からの返り
     */
    private val synchroPayLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            openSynchroPay2()
        }

    /**
     * Falls back to the blank_icon drawable when image is null or empty. requireView needs a live
     * view, which holds here because observeUserProfile subscribes with viewLifecycleOwner.
     */
    private fun onUserProfileChanged(it: UserEntity) {
        GlideApp.with(this)
            .load(
                it.image.takeIf { s -> !s.isNullOrEmpty() } ?: R.drawable.blank_icon
            )
            .into(requireView().findViewById<AppCompatImageView>(R.id.icon))
    }

    /**
     * Kept as a field so onResume registers the same observer each time. onPause drops it with
     * removeObservers on the view lifecycle owner.
     */
    private val tabChangeObserver = Observer<AnalyticsConstants.FeedTab> {
        onTabSelected(it)
    }

    /**
     * Does anything only when hosted by MainActivity: it opens that activity's drawer and then
     * logs the tap to both Firebase and Amplitude.
     */
    private fun onUserIconClicked(it: View) {
        val host = activity
        if (host is MainActivity) {
            host.drawerLayout.open()

            val context = requireContext().applicationContext as SLApplication
            val account = context.account
            // A logged-in account without a userId reports -1, while a logged-out one reports "0"
            // below, so the two cases stay distinct in analytics.
            val userId = account.userId ?: -1L

            FireBaseAnalyticsUtils.sendEvent(
                host,
                AnalyticsConstants.AnalyticsCategory2.CATEGORY_WALLET,
                AnalyticsConstants.AnalyticsAction.TAP_USER_ICON,
                if (account.isLoggedIn) userId.toString() else "0"
            )

            // The Amplitude event carries a single source property set to the wallet value,
            // recording where the drawer was opened from.
            Analytics.getInstance().logEvent(
                AnalyticsConstants.AnalyticsEvent.OPEN_DRAWER_MENU.getValue(),
                JSONObject().apply {
                    put(
                        AnalyticsConstants.AnalyticsKey.SOURCE.getValue(),
                        AnalyticsConstants.AnalyticsValue.WALLET.getValue()
                    )
                }
            )
        }
    }

    private fun onPreferenceClicked(it: View) {
        val intent = Intent(context, WalletPreferenceActivity::class.java)
        startActivity(intent)
    }

    /**
     * Example: WALLET arrives, so the flag is set and the view model is told. Then another tab
     * arrives, so the flag is cleared and extendBalanceVisibility runs once. A second non-wallet
     * tab in a row does nothing, because the flag is already false.
     */
    private fun onTabSelected(selectedTab: AnalyticsConstants.FeedTab) {
        if (selectedTab == AnalyticsConstants.FeedTab.WALLET) {
            walletTabSelected = true
            walletViewModel.onWalletTabSelected()
        } else if (walletTabSelected) {
            walletTabSelected = false
            extendBalanceVisibility()
        }
    }

    /**
     * Besides observing the profile, wires the user icon and preference button and starts the
     * preference button as GONE. onWalletViewStateChanged shows it again for registered wallet
     * states.
     */
    private fun observeUserProfile() {
        // activity is null when the fragment is detached; in that case no profile observer is
        // added.
        activity?.let {
            (it.application as SLApplication).applicationViewModel.userProfile.observe(
                viewLifecycleOwner
            ) { entity ->
                onUserProfileChanged(entity)
            }
        }

        binding.userIconButton.setOnClickListener { v ->
            onUserIconClicked(v)
        }

        binding.preferenceButton.setOnClickListener { v ->
            onPreferenceClicked(v)
        }
        binding.preferenceButton.visibility = View.GONE
    }

    private fun onShopCouponBadgeChanged(
        count: Int?
    ) {
        // A null count is treated as zero, so the badge shows only for one or more coupons. For
        // example, null or 0 hides it and 3 shows it.
        binding.couponBadge.visibility = if ((count
                ?: 0) > 0
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun observeShopCouponBadge() {
        activity?.let {
            (it.application as SLApplication).applicationViewModel.shopCouponBadgeCount.observe(
                viewLifecycleOwner
            ) { badgeCount: Int? ->
                onShopCouponBadgeChanged(badgeCount)
            }
        }
    }

    /**
     * Each response only goes to onHomeResponse, which stores URLs; nothing on this screen is
     * redrawn from it.
     */
    private fun observeWalletHome() {
        walletViewModel.walletHome.observe(viewLifecycleOwner) { response ->
            onHomeResponse(response)
        }
    }

    private fun onHomeResponse(
        response: WalletHomeApi.HomeResponse
    ) {
        // Both URLs are written on every response, replacing whatever Settings held before.
        Settings.setWhatissycUrl(requireContext(), response.what_is_syc)
        Settings.setBeginnerGuideUrl(requireContext(), response.beginners_guide)
    }

    private fun onRewardSelectRequested(
        event: LiveDataEvent<Unit>
    ) {
        // The event is consumed here. If contentIfNotHandled yields null, the request counts as
        // already handled and nothing opens.
        event.contentIfNotHandled ?: return

        openRewardSelect()
    }

    /**
     * Logged-in users go to the MetaMask connection introduction; everyone else is sent to
     * registration through the host BaseActivity.
     */
    private fun onMetaMaskEvent(
        event: LiveDataEvent<Unit>
    ) {
        event.contentIfNotHandled ?: return

        val context = requireContext().applicationContext as SLApplication
        val account = context.account

        if (account.isLoggedIn) {
            val intent = Intent(requireContext(), MetaMaskConnectIntroductionActivity::class.java)
            this.startActivity(intent)
        } else {
            val host = activity as BaseActivity
            host.startRegistration()
        }
    }

    private fun observeDeepLinks() {
        walletViewModel.deepLinks.observe(viewLifecycleOwner) { event ->
            val url = event.contentIfNotHandled ?: return@observe

            val domain = getString(R.string.domain)
            // contains matches the domain string anywhere in the URL, not only in the host part,
            // so any URL containing it takes this branch.
            if (url.contains(domain) == true) {
                val uri = Uri.parse(url)
                // Only the VIP offers deep-link host is handled in-app. Any other URL on the
                // domain becomes an ACTION_VIEW intent, and whatever activity is registered for
                // that URI resolves it.
                if (uri.host == getString(R.string.deeplink_vipoffers)) {
                    openVipOffersList()
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
            } else {
                // URLs outside the domain open inside WebViewActivity, passed under the extra key
                // "url".
                val intent = Intent(this.requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", url)
                this.startActivity(intent)
            }
        }
    }

    private fun observeRewardSelectEvents() {
        walletViewModel.rewardSelectEvents.observe(viewLifecycleOwner) { event ->
            onRewardSelectRequested(event)
        }
    }

    private fun observeMetaMaskEvents() {
        walletViewModel.metaMaskEvents.observe(viewLifecycleOwner) { event ->
            onMetaMaskEvent(event)
        }
    }

    /**
     * If the walkthrough is already done, SynchroPay opens directly. Otherwise a four-page image
     * walkthrough is launched through synchroPayLauncher, whose callback opens SynchroPay whatever
     * result code comes back.
     */
    private fun observeSynchroPayWalkthrough() {
        walletViewModel.synchroPayWalkthroughEvents.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled ?: return@observe

            val isCompleted = Settings.isSynchroPayWalkthroughCompleted(requireContext())
            if (isCompleted) {
                openSynchroPay2()
            } else {
                val intent = Intent(context, WalkthroughActivity::class.java)
                intent.putExtra(
                    "PAGES", arrayListOf(
                        WalkthroughPage.ImagePage(
                            R.drawable.synchro_pay_walkthrough_1,
                            getString(R.string.synchro_pay_walkthrough_1)
                        ),
                        WalkthroughPage.ImagePage(
                            R.drawable.synchro_pay_walkthrough_2,
                            getString(R.string.synchro_pay_walkthrough_2)
                        ),
                        WalkthroughPage.ImagePage(
                            R.drawable.synchro_pay_walkthrough_3,
                            getString(R.string.synchro_pay_walkthrough_3)
                        ),
                        WalkthroughPage.ImagePage(
                            R.drawable.synchro_pay_walkthrough_4,
                            getString(R.string.synchro_pay_walkthrough_4)
                        ),
                    )
                )
                synchroPayLauncher.launch(intent)

                // The completion flag is written as soon as the walkthrough is launched, not when
                // it returns, so the walkthrough is shown at most once even if the user leaves it
                // early.
                Settings.setSynchroPayWalkthroughCompleted(requireContext(), true)
            }

        }
    }

    private fun observeVipOffersEvents() {
        walletViewModel.vipOffersEvents.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled ?: return@observe

            openVipOffersList()
        }
    }

    /**
     * If the activity is missing or its application is of another type, no observer is added. The
     * preference button then stays GONE and the balance card keeps its current visibility.
     */
    private fun observeWalletViewState() {
        val application = activity?.application
        if (application == null || application !is SLApplication) {
            return
        }

        val viewModel = (application as SLApplication).applicationViewModel
        viewModel.walletViewState.observe(viewLifecycleOwner) {
            onWalletViewStateChanged(it)
        }
    }

    /**
     * Example: REGISTERED_WALLET_LOCK_INVISIBLE shows the preference button but hides the balance
     * card. REGISTERED_WALLET_VISIBLE shows both, and null or any other state hides both.
     */
    private fun onWalletViewStateChanged(
        state: AnalyticsConstants.WalletViewState?
    ) {
        setSynchroPayVisible(
            state == AnalyticsConstants.WalletViewState.REGISTERED_WALLET_VISIBLE ||
                    state == AnalyticsConstants.WalletViewState.REGISTERED_WALLET_LOCK_VISIBLE ||
                    state == AnalyticsConstants.WalletViewState.REGISTERED_WALLET_LOCK_INVISIBLE
        )

        // Checked on every state change, but it only fires while the wallet tab is selected and
        // the stored flag is set.
        maybeShowReviewDialog()

        // copy keeps the card's balance text, rates, color, background and emblem, and changes
        // only isVisible.
        binding.cardListView.balanceCardData = binding.cardListView.balanceCardData.copy(
            isVisible = state == AnalyticsConstants.WalletViewState.REGISTERED_WALLET_VISIBLE ||
                    state == AnalyticsConstants.WalletViewState.REGISTERED_WALLET_LOCK_VISIBLE
        )
    }

    /**
     * Returns early when the fragment is not added, because binding, resources and
     * viewLifecycleOwner are needed below. With no design, colorPrimary is used as the team color.
     */
    override fun applyAllianceDesign(design: AllianceDesign?) {
        if (!isAdded) return

        val teamColor =
            design?.teamColor() ?: Utils.getColor(context, R.color.colorPrimary)

        // These assignments change fields of the current BalanceCardData in place.
        // updateBalanceCard reads color, background and emblem back from it when it builds a new
        // object, which is how the design survives balance updates.
        binding.cardListView.balanceCardData.color = teamColor

        binding.preferenceButton.setColorFilter(teamColor)
        binding.qrButton.setColorFilter(teamColor)
        binding.accentIcon.setColorFilter(teamColor)
        binding.secondaryAccentIcon.setColorFilter(teamColor)

        if (design != null) {
            binding.cardListView.balanceCardData.background = ColorDrawable(teamColor)

            // The emblem arrives asynchronously. onResourceReady writes it into whichever
            // balanceCardData is current at that moment, and onLoadCleared leaves the existing
            // emblem untouched.
            Glide.with(this)
                .load(design.emblemImageL)
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        binding.cardListView.balanceCardData.emblem = resource
                    }
                })
        } else {
            // With no design, the card uses the default wallet card drawable and no emblem.
            binding.cardListView.balanceCardData.background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_wallet_card,
                null
            )
            binding.cardListView.balanceCardData.emblem = null

        }

        // Passes each balanceState value to onBalanceUpdated. onCreateView subscribes to the same
        // LiveData through onBalanceChanged, and both paths end in updateBalanceCard.
        walletViewModel.balanceState.observe(viewLifecycleOwner) { balance ->
            onBalanceUpdated(balance)
        }
    }

    /**
     * first feeds the card's amount, name and rates, and second its visibility. Either may be null
     * and is passed on unchanged.
     */
    private fun onBalanceUpdated(
        parseResult: Pair<Balances?, Boolean?>
    ) {
        this.updateBalanceCard(
            parseResult.first,
            parseResult.second
        )
    }

    /**
     * Builds the binding, hooks WalletViewModel to the lifecycle and this fragment, sets
     * listeners, then registers observers. The observers use viewLifecycleOwner, so they stop when
     * the view is destroyed rather than the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_wallet,
            container,
            false
        )
        // Setting the binding's lifecycle owner lets layout expressions bound to the two view
        // models refresh when their LiveData changes.
        binding.lifecycleOwner = this
        binding.walletViewModel = walletViewModel
        lifecycle.addObserver(walletViewModel)
        walletViewModel.bindLifecycle(lifecycle)
        walletViewModel.attachView(this)

        // With no activity, applicationViewModel is left unset in the binding.
        activity?.let {
            val application = it.application as SLApplication

            binding.applicationViewModel = application.applicationViewModel
        }

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.synchroRed)
        // Moves the refresh spinner's start position 56dp further down; at density 3.0 that adds
        // 168 px to the default start offset. The end offset stays the same.
        val dp = (56 * resources.displayMetrics.density).toInt()
        binding.swipeRefreshLayout.setProgressViewOffset(
            false,
            binding.swipeRefreshLayout.progressViewStartOffset + dp,
            binding.swipeRefreshLayout.progressViewEndOffset
        )

        // Opens the QR screen, first requesting camera permission if it is missing.
        binding.qrButton.setOnClickListener {
            onWalletTabClickedForReview(it)
        }

        binding.cardListView.onShowBalanceButtonClickedListener = {
            walletViewModel.setBalanceVisible(true)
        }
        binding.cardListView.onHideBalanceButtonClickedListener = {
            walletViewModel.setBalanceVisible(false)
        }
        binding.cardListView.onTotalPointButtonClickedListener = {
            startActivity(Intent(context, PointBreakdownActivity::class.java))
        }
        // Passes the tapped card to the detail screen. The container becomes the shared element
        // "member_shop_card_view", which must match a transition name in the detail screen for the
        // animation to pair the views.
        binding.cardListView.onMemberShopStatusCardClickedListener = { container, card ->
            Log.d(TAG, "***** onMemberShopStatusCardClickedListener")
            val intent = Intent(requireContext(), MemberShopStatusDetailActivity::class.java)
            intent.putExtra("MEMBER_SHOP_STATUS_CARD", card)
            startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(
                    requireActivity(),
                    container,
                    "member_shop_card_view"
                ).toBundle()
            )
        }

        observeUserProfile()
        observeWalletHome()
        observeWalletViewState()
        observeShopCouponBadge()
        observeDeepLinks()
        observeSynchroPayWalkthrough()
        observeVipOffersEvents()
        observeRewardSelectEvents()

        walletViewModel.balanceState.observe(viewLifecycleOwner) { balance ->
            onBalanceChanged(balance)
        }
        walletViewModel.shopStatusCards.observe(viewLifecycleOwner) {
            onShopStatusCardsChanged(it)
        }

        Log.d(TAG, mainViewModel.getAllianceDesign().toString())

        return binding.root
    }

    override fun onDestroy() {
        (activity?.application as SLApplication).let {
            it.applicationViewModel.walletViewState.removeObservers(this)
        }
        super.onDestroy()
    }

    /**
     * Tab tracking pauses with the fragment: observers of the state LiveData are removed here and
     * re-added in onResume. Leaving the screen also extends the balance visibility window, just as
     * switching tabs away from the wallet does. Both happen only under MainActivity.
     */
    override fun onPause() {
        (activity as? MainActivity)?.let {
            it.mainViewModel.state.removeObservers(viewLifecycleOwner)
            
            extendBalanceVisibility()
        }

        super.onPause()
    }

    override fun onResume() {
        (activity as? MainActivity)?.let {
            it.mainViewModel.state.observe(viewLifecycleOwner, tabChangeObserver)
        }

        super.onResume()
    }

    /**
     * Handles three MainViewModel events: navigateEvent opens the VIP offers list, toastEvent
     * carries the offer item whose detail opens, and backEvent opens reward select.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs here rather than in onCreateView because the blur reads the activity's content
        // view.
        setupBlurView()

        mainViewModel.navigateEvent.observe(viewLifecycleOwner) { event ->
            onVipOffersNavigationEvent(event)
        }

        mainViewModel.toastEvent.observe(viewLifecycleOwner) { event ->
            onVipOfferItemEvent(event)
        }

        mainViewModel.backEvent.observe(viewLifecycleOwner) { event ->
            onRewardSelectEvent(event)
        }

        // Each time readiness changes, any VIP offer event still pending from earlier is replayed.
        walletViewModel.isWalletReady.observe(viewLifecycleOwner) { isWalletReady ->
            onWalletReadyChanged(isWalletReady)
        }

        observeMetaMaskEvents()
    }

    private fun onBalanceChanged(balances: Pair<Balances?, Boolean?>) {
        this.updateBalanceCard(
            balances.first,
            balances.second
        )
    }

    /**
     * One-shot: the flag in the private preferences file is reset to false once the dialog is
     * requested, and it is cleared even when the host is not a BaseActivity.
     */
    private fun maybeShowReviewDialog() {
        if (walletTabSelected) {
            val context  = getContext()
            val sharedPreferences = context?.getSharedPreferences("review_dialog_prefs", Context.MODE_PRIVATE)
            if (sharedPreferences?.getBoolean("is_show_review_dialog", false) == true) {
                if (activity is BaseActivity) {
                    (activity as BaseActivity).showReviewDialog()
                }
                sharedPreferences.edit().putBoolean("is_show_review_dialog", false).apply()
            }
        }
    }

    private fun onShopStatusCardsChanged(it: List<ShopStatusApi.ShopStatusCard>) {
        binding.cardListView.shopStatusCards = it
    }

    /**
     * Order matters. A null isWalletReady returns before the event is consumed, so the event stays
     * pending for onWalletReadyChanged. Once readiness is known the event is consumed, and a false
     * value drops it without opening anything.
     */
    private fun onVipOffersNavigationEvent(
        event: LiveDataEvent<Unit>
    ) {
        val isWalletReady = walletViewModel.isWalletReady.value ?: return
        event.contentIfNotHandled ?: return
        if (!isWalletReady) return

        this.openVipOffersList()
    }

    /**
     * Follows the same readiness rule as the list event, but opens the detail screen for the
     * carried item.
     */
    private fun onVipOfferItemEvent(event: LiveDataEvent<ToastMessage?>) {
        val isWalletReady = walletViewModel.isWalletReady.value ?: return
        val item = event.contentIfNotHandled ?: return
        if (!isWalletReady) return

        this.openVipOfferDetail(item)
    }

    private fun onRewardSelectEvent(event: LiveDataEvent<Unit>) {
        event.contentIfNotHandled ?: return

        openRewardSelect()
    }

    /**
     * The navigate event is checked before the item event, so if both are pending only the list
     * opens and the item event stays pending. When readiness is false, the checked event is still
     * consumed and nothing opens.
     */
    private fun onWalletReadyChanged(it: Boolean?) {
        it ?: return

        if (mainViewModel.navigateEvent.value?.peekContent() != null) {
            val event = mainViewModel.navigateEvent.value ?: return
            event.contentIfNotHandled ?: return
            if (it) {
                this.openVipOffersList()
            }
        } else if (mainViewModel.toastEvent.value?.peekContent() != null) {
            val event = mainViewModel.toastEvent.value ?: return
            event.contentIfNotHandled?.let { item ->
                if (it) {
                    this.openVipOfferDetail(item)
                }
            }
        }
    }

    /**
     * Blurs the activity's content root behind blurView with radius 14. Auto update keeps the blur
     * following content changes.
     */
    private fun setupBlurView() {
        val radius = 14f

        val rootView = requireActivity().window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        binding.blurView.setupWith(rootView)
            .setBlurAlgorithm(BlurOptions(requireContext()))
            .setBlurRadius(radius)
            .setBlurAutoUpdate(true)
            .setHasFixedTransformationMatrix(true)
    }

    /**
     * Toggles only the preference button; GONE also removes it from the layout.
     */
    private fun setSynchroPayVisible(visible: Boolean) {
        binding.preferenceButton.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Without camera permission, this tap only makes the request with code 1001; the QR screen
     * opens on a later tap once permission is granted.
     */
    private fun onWalletTabClickedForReview(it: View) {
        if (!Utils.checkCameraPermission(requireContext())) {
            Utils.requestCameraPermission(requireActivity(), 1001)
        } else {
            val intent = Intent(context, QrOperationActivity::class.java)
            startActivity(intent)
        }
    }

    private fun openExchangeTargetList() {
        val intent = Intent(requireContext(), ExchangeTargetListActivity::class.java)
        this.startActivity(intent)
    }

    /**
     * Mirrors the SynchroPay flow: the completion flag is set at launch, and the launcher opens
     * the exchange list whatever the result. The third page is built lazily by a fragment factory;
     * the others are image pages.
     */
    private fun openRewardSelect() {
        val isCompleted = Settings.isRewardSelectWalkthroughCompleted(requireContext())
        if (isCompleted) {
            openExchangeTargetList()
        } else {
            val intent = Intent(context, WalkthroughActivity::class.java)
            intent.putExtra(
                "PAGES", arrayListOf(
                    WalkthroughPage.ImagePage(
                        R.drawable.reward_select_walkthrough_1,
                        getString(R.string.reward_select_walkthrough_1)
                    ),
                    WalkthroughPage.ImagePage(
                        R.drawable.reward_select_walkthrough_2,
                        getString(R.string.reward_select_walkthrough_2)
                    ),
                    WalkthroughPage.FragmentPage {
                        RewardSelectWalkthroughFragment()
                    },
                    WalkthroughPage.ImagePage(
                        R.drawable.reward_select_walkthrough_4,
                        getString(R.string.reward_select_walkthrough_4)
                    ),
                )
            )
            exchangeTargetLauncher.launch(intent)

            Settings.setRewardSelectWalkthroughCompleted(requireContext(), true)
        }
    }

    private fun openSynchroPay2() {
        val intent = Intent(requireContext(), SynchroPayActivity::class.java)
        this.startActivity(intent)
    }

    /**
     * vip_offers_available comes from walletSettings and defaults to false while the settings are
     * not yet loaded.
     */
    private fun openVipOffersList() {
        val context = requireContext().applicationContext as SLApplication
        val vipOffersAvailable =
            context.applicationViewModel.walletSettings.value?.vip_offers_available ?: false

        val intent = Intent(requireContext(), WalletVipOffersListActivity::class.java).apply {
            putExtra("is_vip_offers_available", vipOffersAvailable)
        }
        this.startActivity(intent)
    }

    /**
     * The detail screen receives the item's id and shop id as extras.
     */
    private fun openVipOfferDetail(item: ToastMessage) {

        val params = bundleOf(
            "vip_offers_item_id" to item.id,
            "vip_offers_shop_id" to item.shopId
        )
        val intent =
            Intent(requireContext(), VipOffersItemDetailActivity::class.java).apply {
                putExtras(params)
            }
        this.startActivity(intent)
    }

    /**
     * Builds a fresh BalanceCardData but carries over the color, background and emblem that
     * applyAllianceDesign set, so a balance update keeps the design.
     */
    private fun updateBalanceCard(
        balances: Balances?,
        isShowBalance: Boolean?
    ) {
        val teamColor = binding.cardListView.balanceCardData.color
        val background = binding.cardListView.balanceCardData.background
        val emblem = binding.cardListView.balanceCardData.emblem

        binding.cardListView.balanceCardData = BalanceCardData(
            balance = balances?.detail?.amount.toString(),
            point = balances?.name,
            primaryRate = balances?.primary,
            secondaryRate = balances?.secondary,
            isVisible = isShowBalance,
            color = teamColor,
            background = background,
            emblem = emblem,
        )
    }

    /**
     * Does nothing without a context or loaded wallet settings.
     */
    private fun extendBalanceVisibility() {
        val context = context ?: return

        val application = activity?.application as SLApplication
        val appViewModel = application.applicationViewModel
        val walletSettings = appViewModel.walletSettings.value ?: return

        // Extends the window only when a positive time is configured and the wallet is in
        // REGISTERED_WALLET_LOCK_VISIBLE. For example, visible_balance_time 5 sets
        // balanceVisibleUntil to now + 5*60*1000 = now + 300000 ms, replacing any earlier
        // deadline.
        if (walletSettings.visible_balance_time > 0 &&
            appViewModel.walletViewState.value == AnalyticsConstants.WalletViewState.REGISTERED_WALLET_LOCK_VISIBLE
        ) {
            application.applicationViewModel.balanceVisibleUntil =
                System.currentTimeMillis() + walletSettings.visible_balance_time * 60 * 1000
        }
    }

}

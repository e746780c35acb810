/*
 * Runs the app's main screen: a bottom navigation bar that swaps tab fragments inside one
 * container, a navigation drawer with fixed and server-supplied items, and startup work such as
 * link routing, tutorials and popups. onCreate builds the tabs, picks a starting tab and attaches
 * LiveData observers that tint the bar, badge items and toggle drawer entries. selectTab and
 * switchFragment keep currentFragment on the visible tab. onResume runs link handling queued by
 * onNewIntent. Then, unless a tutorial for the selected tab is pending, it checks registration and
 * fetches a startup popup only when no registration screen was opened.
 */
package jp.co.vellera.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.Fade
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textview.MaterialTextView
import com.amplitude.api.Amplitude as ch
import io.reactivex.disposables.Disposable
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.walletconnect.eq3
import io.reactivex.Observable
import com.walletconnect.fs3
import com.walletconnect.FeedFragment
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import com.walletconnect.gv
import io.reactivex.disposables.CompositeDisposable
import com.walletconnect.oh0
import com.walletconnect.ow5
import io.reactivex.schedulers.Schedulers
import com.google.firebase.ktx.Firebase
import com.walletconnect.WalletFragment
import com.walletconnect.RecommendFragment
import io.reactivex.Observer as ux3
import com.walletconnect.w53
import com.walletconnect.w62
import com.walletconnect.AllianceDesignAware as xg
import com.walletconnect.xw5
import com.walletconnect.FeedTopFragment
import com.walletconnect.z86
import jp.co.vellera.R
import jp.co.vellera.entity.RegistrationStatusResponse
import jp.co.vellera.entity.banners.LatestTimestampEntity
import jp.co.vellera.entity.notification.NotificationBadgeEntity
import jp.co.vellera.entity.system.PopupEntity
import jp.co.vellera.entity.system.SystemPopupEntity
import jp.co.vellera.login.RegisterResumeActivity
import jp.co.vellera.mobileorder.MobileOrderListActivity
import jp.co.vellera.mypage.ShopHistoryListActivity
import jp.co.vellera.mypage.myFriends.MyFriendsActivity
import jp.co.vellera.mypage.promotion.PromotionCodeActivity
import jp.co.vellera.post.PostActivity
import jp.co.vellera.post.ProfileRegisterActivity
import jp.co.vellera.qr.QrOperationActivity
import jp.co.vellera.settings.SettingsActivity
import jp.co.vellera.synchropay.CreditCardListActivity
import jp.co.vellera.utils.DeepLinkUtil
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.HttpsSchemeDeepLinkUtil
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import jp.co.vellera.utils.Utils
import jp.co.vellera.view.SearchView
import jp.co.vellera.wallet.ticket.MyTicketsActivity
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale

class MainActivity : BaseActivity() {

    // The views of activity_main under the names the screen uses for them.
    private val bottom_navigation: BottomNavigationView get() = findViewById(R.id.bottom_navigation)
    private val main_drawer_layout: DrawerLayout get() = findViewById(R.id.main_drawer_layout)
    private val navigation_view: NavigationView get() = findViewById(R.id.navigation_view)

    companion object {}

    /**
     * Same view as bottom_navigation, stored in onCreate; reading it before that assignment throws
     * because it is lateinit.
     */
    lateinit var bottomNavigation: BottomNavigationView
    /**
     * Result of eq3.d on the drawer header view, set in setupNavigationDrawer; its c and a views
     * receive the header click listeners.
     */
    private lateinit var navHeaderMainBinding: eq3
    /**
     * Recreated by every setupFragments call; selectTab dereferences these tab fields with !!, so
     * it must only run after setupFragments.
     */
    var feedTopFragment: FeedTopFragment? = null
    var searchFragment: RecommendFragment? = null
    var walletFragment: WalletFragment? = null
    var noticeFragment: fs3? = null
    /**
     * The tab fragment most recently shown in R.id.nav_fragment. It starts as searchFragment
     * before anything is attached, and is the target when the alliance design is applied to an
     * AllianceDesignAware tab.
     */
    var currentFragment: Fragment? = null

    /**
     * Only logs the codes and forwards to the base class; ProfileRegisterActivity results arrive
     * through activityResultLauncher instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtils.d("MainActivity onActivityResult requestCode:$requestCode resultCode:$resultCode")
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Scoped to this activity by viewModels() and added as a lifecycle observer in onCreate. It
     * carries the selected tab, the campaign drawer buttons and the sports team alliance posted
     * from here.
     */
    val mainViewModel: MainViewModel by viewModels()

    /**
     * Badges the bottom menu item at index 3 with the notification total; registered in onResume
     * and removed in onPause. With maxCharacterCount 3, the Material badge shows totals up to 99
     * and larger ones as "99+", so a total of 150 reads "99+". A total of 0 hides the badge rather
     * than showing zero.
     */
    private val badgeCountObserver = Observer<NotificationBadgeEntity> { badgeEntity ->
        val itemId = bottom_navigation.menu.getItem(3).itemId
        val badge = bottom_navigation.getOrCreateBadge(itemId)
        badge.maxCharacterCount = 3
        badge.setVisible(badgeEntity.total > 0)
        badge.number = badgeEntity.total
        badge.backgroundColor = ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
    }

    override fun onCreate(c: Bundle?) {
        super.onCreate(c)

        // Apply window transition
        setupWindowTransitions()
        // Set before observers attach, so the first login emission after initialization counts as
        // startup and does not rebuild the tabs.
        isFirstResume = true

        setContentView(R.layout.activity_main)
        lifecycle.addObserver(mainViewModel)

        // Bottom Tab
        bottomNavigation = bottom_navigation
        // Amplitude landing event, logged on every onCreate, so again after each recreation.
        ch.getInstance().logEvent(oh0.d.MAIN_LANDING_SCREEN.c())

        // Drawer
        drawerLayout = main_drawer_layout
        // Must precede the selectedItemId assignment below, because setting it fires the listener
        // installed here, and that listener calls selectTab, which needs the fragment fields.
        // Because no tab fragment is attached yet, the listener lets the id through even when it
        // equals the current selection.
        setupFragments()

        // 日本ならレコメンド、それ以外はフィード選択
        bottom_navigation.selectedItemId =
            if (Locale.getDefault().country == "JP") R.id.navigation_ai_select else R.id.navigation_home
        // With a null callback, a missing or failed link is only logged; onCreate does not fall
        // back to movePage2 the way onNewIntent does.
        handleDynamicLink(intent, null)
        // Clears the activity's intent once the original object has been passed to
        // handleDynamicLink, which has already handed it to Firebase.
        intent = null

        observeLoginState()
        observeAlliances()
        observeDrawerButtons()
        observeSportsTeamAlliance()
        setupNavigationDrawer()
    }

    private fun setupWindowTransitions() {
        window.apply {
            // Window.requestFeature must run before setContentView adds content, which is why
            // onCreate calls this first.
            requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            exitTransition = Fade()
            sharedElementExitTransition = ChangeBounds()
        }
    }

    /**
     * Emissions that arrive before isInitializationCompleted is true are dropped without touching
     * isFirstResume. The first later one only clears the flag. Each following one removes and
     * recreates all tab fragments and reshows the tab still selected in the bar.
     */
    private fun observeLoginState() {
        (application as SLApplication).applicationViewModel.isLoginLiveData.observe(this) {
            if ((application as SLApplication).applicationViewModel.isInitializationCompleted.value != true) {
                return@observe
            }
            if (!isFirstResume) {
                setupFragments()
                // The new instances are not attached yet, so the still-selected id is applied
                // directly to attach and show the matching new fragment.
                selectTab(bottom_navigation.selectedItemId)
            }
            isFirstResume = false
        }
    }

    /**
     * Shows the mobile order drawer item only when at least one alliance has hasMobileOrder; a
     * null or empty list hides it.
     */
    private fun observeAlliances() {
        (application as SLApplication).applicationViewModel.alliances.observe(this) {
            val alliances = (application as SLApplication).applicationViewModel.alliances.value
            val hasMobileOrder = alliances?.any { alliance -> alliance.hasMobileOrder } == true
            navigation_view.menu.findItem(R.id.nav_mobile_order).isVisible = hasMobileOrder
        }
    }

    /**
     * Rebuilds the campaign group on each emission, removing the old items first so repeated
     * emissions never stack duplicates. Each item gets id 0 and its list index as order, which the
     * drawer listener uses to find the button. For example, the third of three buttons gets order
     * 2.
     */
    private fun observeDrawerButtons() {
        mainViewModel.drawerMenuButtons.observe(this) { menuButtons ->
            val menu = navigation_view.menu
            menu.removeGroup(R.id.campaign_drawer_menu_group)
            for ((index, button) in menuButtons.withIndex()) {
                menu.add(R.id.campaign_drawer_menu_group, 0, index, button.title)
            }
        }
    }

    /**
     * Forwards the team alliance to MainViewModel, then recolors the status bar and bottom bar.
     * With no team alliance, the primary dark color and primary accent are used. With one, the
     * status bar takes teamColor and the selected tab turns black; unselected tabs stay gray
     * either way. Finally, the current tab gets the new design if it is AllianceDesignAware.
     */
    private fun observeSportsTeamAlliance() {
        (application as SLApplication).applicationViewModel.sportsTeamAlliance.observe(this) { teamAlliance ->
            mainViewModel.sportsTeamAlliance.postValue(teamAlliance)

            var color = Utils.getColor(this, R.color.colorPrimaryDark)
            var accentColor = Utils.getColor(this, R.color.colorPrimaryAccent)
            // The checked state comes first, so colors[0] styles the selected tab and colors[1]
            // every other tab; ColorStateList picks the first state set that matches.
            val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
            var colors = intArrayOf(
                Utils.getColor(this, R.color.colorPrimaryAccent),
                Utils.getColor(this, R.color.gray)
            )
            teamAlliance?.let {
                // teamColor must be a string Color.parseColor accepts, such as "#RRGGBB";
                // otherwise toColorInt throws IllegalArgumentException inside this observer.
                color = it.teamColor.toColorInt()
                accentColor = Utils.getColor(this, R.color.black)
                colors = intArrayOf(
                    Utils.getColor(this, R.color.black),
                    Utils.getColor(this, R.color.gray)
                )
            }
            window?.statusBarColor = color
            bottomNavigation.itemRippleColor = ColorStateList.valueOf(accentColor)
            bottomNavigation.itemTextColor = ColorStateList(states, colors)
            bottomNavigation.itemIconTintList = ColorStateList(states, colors)
            (currentFragment as? xg)?.applyAllianceDesign(mainViewModel.getAllianceDesign())
        }
    }

    /**
     * Each branch ends in false, so no drawer item stays marked as checked. Campaign items are
     * matched by group first and resolved through their order. Fixed items are matched by id; most
     * open their screen and log a Firebase event plus an Amplitude DRAWER_MENU_TAP event naming
     * the option.
     */
    private fun setupNavigationDrawer() {
        navigation_view.setNavigationItemSelectedListener { menuItem ->
            if (menuItem.groupId == R.id.campaign_drawer_menu_group) {
                drawerLayout.closeDrawers()
                // menuItem.order is the list index set in observeDrawerButtons; a button whose url
                // is null opens nothing.
                mainViewModel.drawerMenuButtons.value?.get(menuItem.order)?.url?.let { url ->
                    deepLinkUtil.movePage(Uri.parse(url))
                }
                return@setNavigationItemSelectedListener false
            }
            when (menuItem.itemId) {
                R.id.nav_coupon -> {
                    val intent = Intent(this, MyTicketsActivity::class.java)
                    intent.putExtra("SELECTED_TAB_INDEX", oh0.e0.COUPONS.ordinal)
                    startActivity(intent, null)
                    drawerLayout.closeDrawers()
                    FireBaseAnalyticsUtils.sendEvent(this, oh0.n.CATEGORY_DRAWER_MENU, oh0.l.TAP_COUPON_MENU)
                    ch.getInstance().logEvent(
                        oh0.d.DRAWER_MENU_TAP.c(),
                        JSONObject().apply { put(oh0.b.OPTION.c(), oh0.c.REWARDS.c()) }
                    )
                }
                R.id.nav_credit_cards -> {
                    // The card list opens only when account.u() is true; otherwise
                    // startRegistration runs instead.
                    if (!(application as SLApplication).account.u()) {
                        startRegistration()
                        return@setNavigationItemSelectedListener false
                    }
                    startActivity(Intent(this, CreditCardListActivity::class.java))
                    FireBaseAnalyticsUtils.sendEvent(this, oh0.n.CATEGORY_DRAWER_MENU, oh0.l.TAP_CREDIT_CARDS_MENU)
                    ch.getInstance().logEvent(
                        oh0.d.DRAWER_MENU_TAP.c(),
                        JSONObject().apply { put(oh0.b.OPTION.c(), oh0.c.CREDIT_CARDS.c()) }
                    )
                }
                R.id.nav_friends -> {
                    startActivity(Intent(this, MyFriendsActivity::class.java), null)
                    drawerLayout.closeDrawers()
                    FireBaseAnalyticsUtils.sendEvent(this, oh0.n.CATEGORY_DRAWER_MENU, oh0.l.TAP_MY_FRIENDS_MENU)
                    ch.getInstance().logEvent(
                        oh0.d.DRAWER_MENU_TAP.c(),
                        JSONObject().apply { put(oh0.b.OPTION.c(), oh0.c.MANAGE_FRIENDS.c()) }
                    )
                    ch.getInstance().logEvent(
                        oh0.d.GOING_TO_MANAGE_FRIENDS_PAGE.c(),
                        JSONObject().apply { put(oh0.b.SOURCE.c(), oh0.c.DRAWER.c()) }
                    )
                }
                R.id.nav_history -> {
                    val intent = Intent(this, ShopHistoryListActivity::class.java)
                    intent.putExtra("shopHistoryType", oh0.k0.HISTORY.c())
                    startActivity(intent, null)
                    drawerLayout.closeDrawers()
                    FireBaseAnalyticsUtils.sendEvent(this, oh0.n.CATEGORY_DRAWER_MENU, oh0.l.TAP_HISTORY_MENU)
                    ch.getInstance().logEvent(
                        oh0.d.DRAWER_MENU_TAP.c(),
                        JSONObject().apply { put(oh0.b.OPTION.c(), oh0.c.HISTORY.c()) }
                    )
                }
                R.id.nav_mobile_order -> {
                    startActivity(Intent(this, MobileOrderListActivity::class.java))
                    drawerLayout.closeDrawers()
                }
                R.id.nav_promotion_code -> {
                    startActivity(Intent(this, PromotionCodeActivity::class.java))
                    drawerLayout.closeDrawers()
                    FireBaseAnalyticsUtils.sendEvent(this, oh0.n.CATEGORY_DRAWER_MENU, oh0.l.TAP_PROMOTION_CODE_MENU)
                    ch.getInstance().logEvent(
                        oh0.d.DRAWER_MENU_TAP.c(),
                        JSONObject().apply { put(oh0.b.OPTION.c(), oh0.c.PROMOTION_CODE.c()) }
                    )
                }
                R.id.nav_qr_scan -> {
                    // Without camera permission, the request goes out with code 1001, and
                    // onRequestPermissionsResult opens QrOperationActivity once it is granted.
                    // With permission, the screen opens at once. Analytics is sent in both cases.
                    if (!Utils.checkCameraPermission(this)) {
                        Utils.requestCameraPermission(this, 1001)
                    } else {
                        startActivity(Intent(this, QrOperationActivity::class.java))
                    }
                    drawerLayout.closeDrawers()
                    FireBaseAnalyticsUtils.sendEvent(this, oh0.n.CATEGORY_DRAWER_MENU, oh0.l.TAP_QR_CODE_MENU)
                    ch.getInstance().logEvent(
                        oh0.d.DRAWER_MENU_TAP.c(),
                        JSONObject().apply { put(oh0.b.OPTION.c(), oh0.c.QR_CODE.c()) }
                    )
                }
                R.id.nav_settings -> {
                    startActivity(Intent(this, SettingsActivity::class.java))
                    drawerLayout.closeDrawers()
                    FireBaseAnalyticsUtils.sendEvent(this, oh0.n.CATEGORY_DRAWER_MENU, oh0.l.TAP_SETTING_MENU)
                    ch.getInstance().logEvent(
                        oh0.d.DRAWER_MENU_TAP.c(),
                        JSONObject().apply { put(oh0.b.OPTION.c(), oh0.c.SETTINGS.c()) }
                    )
                }
                R.id.nav_want_list -> {
                    val intent = Intent(this, ShopHistoryListActivity::class.java)
                    intent.putExtra("shopHistoryType", oh0.k0.WANT.c())
                    startActivity(intent, null)
                    drawerLayout.closeDrawers()
                    FireBaseAnalyticsUtils.sendEvent(this, oh0.n.CATEGORY_DRAWER_MENU, oh0.l.TAP_WANT_MENU)
                    ch.getInstance().logEvent(
                        oh0.d.DRAWER_MENU_TAP.c(),
                        JSONObject().apply { put(oh0.b.OPTION.c(), oh0.c.BOOKMARK.c()) }
                    )
                }
            }
            false
        }
        // Raises the drawer above its sibling views so it is drawn on top and receives touches
        // first.
        navigation_view.bringToFront()

        val headerView = navigation_view.getHeaderView(0)
        // eq3.d is applied to the first header view. The result receives the application view
        // model and this activity as lifecycle owner before click listeners are set on its c and a
        // views.
        navHeaderMainBinding = eq3.d(headerView)
        navHeaderMainBinding.f((application as SLApplication).applicationViewModel)
        navHeaderMainBinding.lifecycleOwner = this
        // Nothing happens when account.r() returns null; otherwise MyPageActivity opens for that
        // id with isMyPage set.
        navHeaderMainBinding.c.setOnClickListener {
            (application as SLApplication).account.r()?.let { userId ->
                val intent = Intent(this, MyPageActivity::class.java)
                intent.putExtra("userID", userId)
                intent.putExtra("isMyPage", true)
                startActivity(intent)
                drawerLayout.closeDrawers()
                FireBaseAnalyticsUtils.sendEvent(this, oh0.n.CATEGORY_DRAWER_MENU, oh0.l.TAP_MY_PAGE_MENU)
                ch.getInstance().logEvent(
                    oh0.d.DRAWER_MENU_TAP.c(),
                    JSONObject().apply { put(oh0.b.OPTION.c(), oh0.c.MY_PAGE_LINK.c()) }
                )
            }
        }
        navHeaderMainBinding.a.setOnClickListener {
            startRegistration()
            drawerLayout.closeDrawers()
        }
        (application as SLApplication).applicationViewModel.userProfile.observe(this) {
            val isLoggedIn = (application as SLApplication).account.u()
            navigation_view.menu.findItem(R.id.nav_friends).isVisible = isLoggedIn
        }
        // Only closing is reported; the other three callbacks are empty. Each close sends both
        // close events, including closes triggered by closeDrawers after a drawer tap.
        drawerLayout.addDrawerListener(
            object : DrawerLayout.DrawerListener {
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
                override fun onDrawerOpened(drawerView: View) {}
                override fun onDrawerClosed(drawerView: View) {
                    FireBaseAnalyticsUtils.sendEvent(
                        this@MainActivity,
                        oh0.n.CATEGORY_DRAWER_MENU,
                        oh0.l.CLOSED
                    )
                    ch.getInstance().logEvent(oh0.d.DRAWER_MENU_CLOSE.c())
                }

                override fun onDrawerStateChanged(newState: Int) {}
            }
        )

        // The coupon count lives in the coupon item's action view. It starts hidden, and the
        // observer shows it for any count other than 0. If the item has no action view, the
        // null-safe calls do nothing.
        val actionView = navigation_view.menu.findItem(R.id.nav_coupon).actionView
        val badgeCountTextView = actionView?.findViewById<MaterialTextView>(R.id.coupon_badge_count)
        badgeCountTextView?.visibility = View.GONE
        (application as SLApplication)
            .applicationViewModel.shopCouponBadgeCount.observe(this) { badgeCount ->
                if (badgeCount != 0) {
                    badgeCountTextView?.text = badgeCount.toString()
                    badgeCountTextView?.visibility = View.VISIBLE
                } else {
                    badgeCountTextView?.visibility = View.GONE
                }
            }
    }

    /**
     * Disposes the popup request added to disposables, so its callbacks no longer run after the
     * activity is gone.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * An intent with refreshMainActivity set restarts this screen; the flag is reset on the intent
     * first, so the restart is not repeated by the next delivery. Link handling is stored in
     * pendingAction, which the following onResume invokes once. If no dynamic link is found or the
     * lookup fails, the intent's data URI goes through movePage2.
     */
    override fun onNewIntent(c: Intent) {
        if (c?.getBooleanExtra("refreshMainActivity", false) == true) {
            c.putExtra("refreshMainActivity", false)
            finish()
            startActivity(c)
        }
        pendingAction = {
            handleDynamicLink(c) { isMoved ->
                if (!isMoved) {
                    c?.data?.let { movePage2(it) }
                }
            }
        }
        super.onNewIntent(c)
    }

    /**
     * Pairs with the observe call in onResume, so the badge observer is attached only while the
     * screen is resumed and never registered twice.
     */
    override fun onPause() {
        super.onPause()
        (application as SLApplication).applicationViewModel.badgeCount.removeObserver(badgeCountObserver)
    }

    /**
     * Handles only request code 1001 from the drawer's QR item; an empty result array, as
     * delivered when the request is interrupted, is ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001 &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            val operationIntent = Intent(this, QrOperationActivity::class.java)
            startActivity(operationIntent)
        }
    }

    /**
     * super restores view state, which can change the bar's selection from the tab onCreate chose;
     * selectTab then shows the fragment for the id the bar now holds.
     */
    override fun onRestoreInstanceState(c: Bundle) {
        super.onRestoreInstanceState(c)
        selectTab(bottom_navigation.selectedItemId)
    }

    /**
     * True from construction and again in onCreate; only the first login emission after
     * initialization clears it, not onResume.
     */
    var isFirstResume = true
    /**
     * The review dialog is shown once per set flag, and the timestamp is refreshed on every
     * resume. Queued link handling runs once, and the badge observer is attached.
     */
    override fun onResume() {
        super.onResume()
        val sharedPrefReview = getSharedPreferences("review_dialog_prefs", MODE_PRIVATE)
        if (sharedPrefReview.getBoolean("is_show_review_dialog_top", false)) {
            showReviewDialog()
            sharedPrefReview.edit().putBoolean("is_show_review_dialog_top", false).apply()
        }
        fetchLatestTimestamp {}
        pendingAction?.let {
            it.invoke()
            pendingAction = null
        }
        (application as SLApplication).applicationViewModel.badgeCount.observe(this, badgeCountObserver)

        val tutorialSharedPref = getSharedPreferences("tutorial_shared_prefs", MODE_PRIVATE)
        if (tutorialSharedPref != null) {
            val isShowRecommendTutorial = bottomNavigation.selectedItemId == R.id.navigation_ai_select &&
                tutorialSharedPref.getBoolean("show_recommend_tutorial", false)

            val isShowFeedTutorial = bottomNavigation.selectedItemId == R.id.navigation_home &&
                tutorialSharedPref.getBoolean("show_feed_tutorial", false)
            // For example, on the recommend tab with show_recommend_tutorial true, nothing runs
            // here, and showSearchTutorial's last step calls showNextTutorial instead. A pending
            // feed tutorial does not block while the recommend tab is selected.
            if (!isShowRecommendTutorial && !isShowFeedTutorial) {
                showNextTutorial()
            }
        } else {
            showNextTutorial()
        }
    }

    /**
     * Set by onNewIntent and run at most once by the next onResume; a second new intent before
     * then replaces the first.
     */
    private var pendingAction: (() -> Unit)? = null

    lateinit var drawerLayout: DrawerLayout

    /**
     * Drops any tab fragments the manager still holds, such as instances restored after
     * recreation. commitNow makes sure they are gone before fresh ones are created. It then builds
     * new instances, resets currentFragment to searchFragment without attaching it, and installs
     * the bar listener.
     */
    private fun setupFragments() {
        supportFragmentManager.run {
            val tx = beginTransaction()
            for (fragment in fragments) {
                if (
                    fragment is FeedTopFragment ||
                    fragment is RecommendFragment ||
                    fragment is WalletFragment ||
                    fragment is fs3
                ) {
                    tx.remove(fragment)
                }
            }
            tx.commitNow()
        }

        feedTopFragment = FeedTopFragment()
        searchFragment = RecommendFragment()
        walletFragment = WalletFragment()
        noticeFragment = fs3()

        currentFragment = searchFragment
        // Reselecting the current tab is refused only while some tab fragment is attached. When
        // none is, as right after this method, even the current id goes to selectTab so a fragment
        // is shown. The Boolean from selectTab decides whether the bar marks the item selected.
        bottom_navigation.setOnNavigationItemSelectedListener { item ->
            val hasTabFragment = supportFragmentManager.fragments.any { fragment ->
                fragment is FeedTopFragment || fragment is RecommendFragment || fragment is WalletFragment || fragment is fs3
            }
            if (hasTabFragment && bottom_navigation.selectedItemId == item.itemId) {
                false
            } else {
                selectTab(item.itemId)
            }
        }
    }

    /**
     * Logs the footer review event before opening PostActivity; also called when
     * ProfileRegisterActivity returns RESULT_OK.
     */
    fun openPost() {
        FireBaseAnalyticsUtils.sendEvent(this, oh0.v.ACTION_FOOTER_REVIEW_OPEN)
        startActivity(Intent(this, PostActivity::class.java))
    }

    /**
     * Registered in a field initializer, before the activity starts, as the Activity Result API
     * requires. Any other result code, including a plain back press, opens nothing.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        openPost()
    }

    /**
     * Maps a bottom item id to its fragment, posts the matching tab to MainViewModel and returns
     * true so the bar highlights it. The review item never becomes selected: it starts
     * registration when account.u() is false, or otherwise opens ProfileRegisterActivity for a
     * result with no transition animation. Unknown ids return false.
     */
    private fun selectTab(id: Int): Boolean {
        when (id) {
            R.id.navigation_ai_select -> {
                mainViewModel.selectedTab.postValue(oh0.d0.AI_SEARCH)
                FireBaseAnalyticsUtils.sendEvent(this, oh0.k.SEARCH_SCREEN)
                switchFragment(currentFragment, searchFragment!!)
                currentFragment = searchFragment
                return true
            }
            R.id.navigation_home -> {
                mainViewModel.selectedTab.postValue(oh0.d0.TIME_LINE)
                switchFragment(currentFragment, feedTopFragment!!)
                currentFragment = feedTopFragment
                return true
            }
            R.id.navigation_notice -> {
                mainViewModel.selectedTab.postValue(oh0.d0.NOTICE)
                switchFragment(currentFragment, noticeFragment!!)
                currentFragment = noticeFragment
                return true
            }
            R.id.navigation_review -> {
                if (!(application as SLApplication).account.u()) {
                    startRegistration()
                    return false
                }
                activityResultLauncher.launch(Intent(this, ProfileRegisterActivity::class.java))
                overridePendingTransition(0, 0)
                return false
            }
            R.id.navigation_wallet -> {
                mainViewModel.selectedTab.postValue(oh0.d0.WALLET)
                switchFragment(currentFragment, walletFragment!!)
                currentFragment = walletFragment
                return true
            }
        }
        return false
    }

    /**
     * Adds showFragment to R.id.nav_fragment on first use, hides the previous tab if visible and
     * shows the new one, so hidden tabs stay alive instead of being replaced. commit runs later,
     * so by the time runOnCommit fires, selectTab has already set currentFragment to showFragment,
     * and the design reaches the newly shown tab.
     */
    private fun switchFragment(
        hideFragment: Fragment?,
        showFragment: Fragment
    ) {
        if (supportFragmentManager.isDestroyed) return
        supportFragmentManager.beginTransaction().let { tx ->
            if (!showFragment.isAdded) tx.add(R.id.nav_fragment, showFragment)
            // Hides currentFragment, which at this point still equals hideFragment as passed by
            // selectTab.
            hideFragment?.let { if (it.isVisible) tx.hide(currentFragment!!) }
            tx.show(showFragment)
            tx.runOnCommit { (currentFragment as? xg)?.applyAllianceDesign(mainViewModel.getAllianceDesign()) }
            tx.commit()
        }
    }

    /**
     * Starts the popup fetch only when checkRegistration reports that it did not open the
     * registration resume screen.
     */
    private fun showNextTutorial() {
        checkRegistration {
            if (it.not()) {
                fetchStartupPopups()
            }
        }
    }

    /**
     * Builds the recommend tutorial on a w53 instance keyed "recommend_tutorial". It passes the
     * bottom item and parts of searchFragment's binding, plus two more views when searchView is
     * given. When the callback given to e reports sequencePosition, the show_recommend_tutorial
     * flag is cleared and the startup chain continues.
     */
    fun showSearchTutorial(searchFragment: RecommendFragment, searchView: SearchView?) {
        val stepsTutorialLayers = w53(this, "recommend_tutorial")
        // Index of the last step; finishing it ends the tutorial
        var sequencePosition = 3

        (bottomNavigation.findViewById<View>(R.id.navigation_ai_select)).let {
            stepsTutorialLayers.b(it, 0, getString(R.string.tutorial_search))
        }
        searchFragment.binding.filteringCard.let {
            stepsTutorialLayers.b(it, 1, getString(R.string.tutorial_search_switch))
        }
        searchFragment.binding.searchText.let {
            stepsTutorialLayers.b(it, 1, getString(R.string.tutorial_search_areafield))
        }
        searchFragment.binding.tabViewpager.let {
            stepsTutorialLayers.b(it, 1, getString(R.string.tutorial_search_tab))
        }

        searchView?.let {
            it.binding.L.let { stepsTutorialLayers.b(it, 0, getString(R.string.tutorial_search_bookmark)) }
            searchFragment.binding.root.findViewById<View>(R.id.bg_cardview).let { stepsTutorialLayers.b(it, 0, getString(R.string.tutorial_search_user_icon)) }
            // Four b calls precede this block and six run when searchView is present, so this
            // value must follow any added or removed call.
            sequencePosition = 5
        }

        stepsTutorialLayers.e { _, position ->
            if (position == sequencePosition) {
                getSharedPreferences("tutorial_shared_prefs", MODE_PRIVATE).edit()
                    .putBoolean("show_recommend_tutorial", false).apply()
                showNextTutorial()
            }
        }
        stepsTutorialLayers.i()
    }

    /**
     * Runs only while show_feed_tutorial is true. The first w53 set targets the feed's tutorial
     * view, if any, and child 2 of the tab layout. When position 1 is reported, selectFeedById(3)
     * runs, and after 1000 ms on the main dispatcher a second set on the same child is shown. Any
     * callback from that set clears the flag, selects the FOR_YOU feed and continues the startup
     * chain.
     */
    fun startFeedsTutorial(feedTopFragment: FeedTopFragment, feedFragment: FeedFragment) {
        if (getSharedPreferences("tutorial_shared_prefs", MODE_PRIVATE)
            .getBoolean("show_feed_tutorial", false) == false
        ) {
            return
        }

        val stepsTutorialLayers = w53(this, "feed_tutorial")
        feedFragment.feedView?.tutorialTargetView?.let {
            stepsTutorialLayers.b(it, 0, getString(R.string.tutorial_feed_bookmark))
        }
        stepsTutorialLayers.b(feedTopFragment.getTabLayout()?.getChildAt(2), 1, getString(R.string.tutorial_tab_for_you))
        stepsTutorialLayers.e { _, position ->
            if (position == 1) {
                feedTopFragment.selectFeedById(3)
                GlobalScope.launch(Dispatchers.Main) {
                    delay(1000)
                    val friendsTutorialLayers = w53(this@MainActivity, "feed_tutorial")
                    friendsTutorialLayers.b(
                        feedTopFragment.getTabLayout()?.getChildAt(2), 1, getString(R.string.tutorial_tab_friends)
                    )
                    friendsTutorialLayers.e { _, _ ->
                        getSharedPreferences("tutorial_shared_prefs", MODE_PRIVATE).edit()
                            .putBoolean("show_feed_tutorial", false).apply()
                        feedTopFragment.selectFeedById(oh0.j.FOR_YOU.c())
                        showNextTutorial()
                    }
                    friendsTutorialLayers.i()
                }
            }
        }
        stepsTutorialLayers.i()
    }

    /**
     * Zips the system popup and user popup requests, so a result is emitted only after both
     * answer, and either failure shows the network error toast. A user popup with popup_id above 0
     * wins. Otherwise, the system popup is used only if its id exceeds the one saved in
     * startPopUp, which is then updated.
     */
    private fun fetchStartupPopups() {
        val api = ow5(this)
        Observable.zip(
            api.service.popup("popup"),
            api.service.userPopup()
        ) { systemPopup, userPopup ->
            when ((userPopup?.popup_id ?: 0) > 0) {
                true ->
                    userPopup
                else -> {
                    val sp = getSharedPreferences("startPopUp", MODE_PRIVATE)
                    val lastId = sp.getInt("popup_id", 0)
                    val newId = systemPopup?.popup_id ?: 0
                    if (newId > lastId) {
                        sp.edit().putInt("popup_id", newId).apply()
                        systemPopup
                    } else {
                        // Example: saved id 7 and system id 7 give this entity, whose id of -1
                        // fails the > 0 test in the subscriber, so nothing is shown. With system
                        // id 8, the value 8 is saved and that popup is returned.
                        PopupEntity(-1, "", "", "", "", "")
                    }
                }
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe({ popup ->
                when (popup) {
                    is PopupEntity -> if (popup.popup_id > 0) {
                        val dialog = w62()
                        dialog.k(popup)
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.add(dialog, "InitialPopUpDialogFragment")
                        // commitAllowingStateLoss lets the add proceed even if the activity's
                        // state was saved while the requests were in flight.
                        transaction.commitAllowingStateLoss()
                    }
                    is SystemPopupEntity -> if ((popup.popup_id ?: 0) > 0) {
                        xw5.c.a(popup).show(supportFragmentManager, "user_popup")
                    }
                }
            }, { e ->
                Log.e("MainActivity", "***** Failed to fetch popup", e)
                Toast.makeText(this@MainActivity, R.string.common_network_error, Toast.LENGTH_LONG).show()
            }).let(disposables::add)
    }

    /**
     * Calls c with false at once when registration is already recorded as complete or account.u()
     * is false. Otherwise it asks the server and stores the returned status in Settings. Only if
     * registration is incomplete and MainActivity is still the current activity does it open
     * RegisterResumeActivity and call c with true. A failed request also yields false.
     */
    private fun checkRegistration(c: (Boolean) -> Unit) {
        val account = (application as SLApplication).account
        if (Settings.isRegistrationComplete(this) || !account.u()) {
            c(false)
        } else {
            z86(this).service.registrationCheck().subscribeOn(Schedulers.newThread())
                .observeOn(gi.mainThread())
                .subscribe(object : ux3<RegistrationStatusResponse> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        c(false)
                    }

                    override fun onNext(value: RegistrationStatusResponse) {
                        val isRegistrationComplete = value.status
                        Settings.setRegistrationComplete(this@MainActivity, isRegistrationComplete)
                        if (!isRegistrationComplete && (application as SLApplication).currentActivity is MainActivity) {
                            startActivity(Intent(this@MainActivity, RegisterResumeActivity::class.java))
                            c(true)
                        } else {
                            c(false)
                        }
                    }

                    override fun onComplete() {}
                })
        }
    }

    /**
     * fetch latest timestamp and store into sharedPrefs
     */
    private fun fetchLatestTimestamp(afterTask: () -> Unit) {
        // Saves timestamp, banner_image and uri from the response into new_shops_prefs. Errors are
        // ignored and leave the previous values. doFinally runs afterTask after success, error or
        // disposal.
        gv(this).service.timeStamp()
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .doFinally { afterTask() }
            .subscribe(object : ux3<LatestTimestampEntity> {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
                override fun onNext(value: LatestTimestampEntity) {
                    getSharedPreferences("new_shops_prefs", MODE_PRIVATE).edit {
                        putInt("timestamp", value.timestamp)
                        putString("banner_image", value.banner_image)
                        putString("uri", value.uri)
                    }
                }
            })
    }

    /**
     * Holds the popup request's subscription until onDestroy clears it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Used for campaign drawer links and for links routed through movePage2.
     */
    private val deepLinkUtil = DeepLinkUtil(this)

    // Pending search or feed deep link whose query parameters are read later
    private var pendingUri: Uri? = null
    /**
     * Returns the parameter from the saved link and clears the link only when the value is
     * non-empty. For example, with a saved link carrying q=abc, consumeQueryParameter("q") returns
     * "abc" and a later call returns null. A missing or empty parameter leaves the link in place
     * for other keys.
     */
    fun consumeQueryParameter(key: String): String? = pendingUri?.getQueryParameter(key)?.also {
        if (it.isNotEmpty()) pendingUri = null
    }

    /**************************************************************************************************
     * Dynamic Link(Firebase)
     ***************************************************************************************************/
    private fun handleDynamicLink(intent: Intent?, c: ((Boolean) -> Unit)?) {
        // Resolves a Firebase dynamic link from the intent asynchronously. A link that is found is
        // routed by HttpsSchemeDeepLinkUtil and reported as true. No link, a failed lookup or a
        // null intent report false. A null callback means results are only logged.
        intent?.let {
            Firebase.dynamicLinks
                .getDynamicLink(it)
                .addOnSuccessListener { pendingDynamicLinkData ->
                    Log.d("MainActivity", "*** pendingDynamicLinkData: $pendingDynamicLinkData")
                    pendingDynamicLinkData?.link?.let { deepLink ->
                        Log.d("MainActivity", "*** deepLink: $deepLink")
                        HttpsSchemeDeepLinkUtil(this).movePage(deepLink)
                        c?.invoke(true)
                    } ?: run {
                        Log.d("MainActivity", "*** pendingDynamicLink is null.")
                        c?.invoke(false)
                    }
                }
                .addOnFailureListener { error ->
                    Log.e("MainActivity", "*** Failed to get dynamicLinks.", error)
                    if (c != null) {
                        c(false)
                    }
                }
        } ?: run {
            Log.d("MainActivity", "*** handleDynamicLink intent is null.")
            if (c != null) {
                c(false)
            }
        }
    }

    fun movePage2(data: Uri) {
        Log.d("MainActivity", "*** movePage data: $data")

        // Links on the io_site_domain host go first to HttpsSchemeDeepLinkUtil; if it reports the
        // link handled, nothing else runs. Otherwise DeepLinkUtil routes the link.
        if (data.host == getString(R.string.io_site_domain)) {
            if (HttpsSchemeDeepLinkUtil(this).movePage(data)) {
                return
            }
            // Search and feed paths are kept in pendingUri before routing, so their query
            // parameters stay readable through consumeQueryParameter afterwards.
            if (data.pathSegments.firstOrNull() == getString(R.string.deeplink_search) ||
                data.pathSegments.firstOrNull() == getString(R.string.deeplink_feed)
            ) {
                pendingUri = data
            }
            deepLinkUtil.movePage(data)
        } else {
            // For other hosts, only a host equal to deeplink_feed is kept; every other link is
            // routed without being saved.
            if (data.host == getString(R.string.deeplink_feed)) {
                pendingUri = data
            }
            deepLinkUtil.movePage(data)
        }
    }
}

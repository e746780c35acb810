/*
 * Turns an incoming URI into an in-app action such as starting a screen, switching a MainActivity
 * bottom-navigation tab, opening a web page, showing a dialog or sharing content. DeepLinkUtil is
 * built around one Context, and every route depends on that context's type: MainActivity,
 * FragmentActivity, WebViewActivity or BaseActivity each unlock different branches. movePage sorts
 * by scheme first and then by URI host, and may call private helpers that run RxJava network
 * requests and act on the main thread. Each movePage call that reaches the end, rather than
 * returning early, may click a bottom tab and then log an analytics event.
 */
package jp.co.vellera.utils

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.walletconnect.ai4
import com.walletconnect.bc5
import com.amplitude.api.Amplitude as ch
import io.reactivex.disposables.Disposable
import com.bumptech.glide.request.transition.Transition
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import com.walletconnect.gk5
import com.bumptech.glide.request.target.CustomTarget
import com.walletconnect.oh0
import io.reactivex.schedulers.Schedulers
import com.walletconnect.q40
import com.walletconnect.tc4
import io.reactivex.Observer
import com.walletconnect.findActivity
import com.walletconnect.wh6
import com.walletconnect.z86
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.activity.MyPageActivity
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.campaign.CampaignRouletteActivity
import jp.co.vellera.campaign.RouletteActivity
import jp.co.vellera.entity.promotion.PromotionCodeEntity
import jp.co.vellera.entity.review.ReviewPostEntity
import jp.co.vellera.entity.user.UserEntity
import jp.co.vellera.login.LoginActivity
import jp.co.vellera.membershopstatus.MemberShopStatusDetailActivity
import jp.co.vellera.mobileorder.MobileOrderDetailActivity
import jp.co.vellera.mobileorder.MobileOrderListActivity
import jp.co.vellera.mypage.EmblemListActivity
import jp.co.vellera.mypage.myFriends.MyFriendsActivity
import jp.co.vellera.mypage.promotion.CouponDetailActivity
import jp.co.vellera.newMemberShops.NewMemberShopsActivity
import jp.co.vellera.review.ReviewDetailActivity
import jp.co.vellera.shop.ShopDetailActivity
import jp.co.vellera.synchropay.CreditCardAddActivity
import jp.co.vellera.wallet.gifts.GiftDetailActivity
import jp.co.vellera.wallet.gifts.GiftMainActivity
import jp.co.vellera.wallet.mail.MailSendActivity
import jp.co.vellera.wallet.ticket.MyTicketsActivity
import jp.co.vellera.webapi.ShopCrmApiService.CampaignApi
import jp.co.vellera.webapi.appApi.TemporaryUserApi
import jp.co.vellera.webapi.common.Roulette
import jp.co.vellera.webapi.common.SelectGiftPopup
import retrofit2.HttpException
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection

/**
 * The context's applicationContext is cast to SLApplication in many branches, so the application
 * class must be SLApplication. Routes that post to mainViewModel, show fragments or click views
 * only work when the context is the matching activity. Otherwise most of them fall back to an
 * ACTION_VIEW intent or do nothing.
 */
class DeepLinkUtil(val context: Context) {

    /**
     * Created only when the context resolves to a ComponentActivity whose lifecycle has not yet
     * reached STARTED. Otherwise it stays null, and the `?.` calls in the alliance-qualified
     * search and mobile order routes then do nothing at all.
     */
    private val allianceCoordinator = context.findActivity()
        .run {
            (this as? ComponentActivity)?.let { activity ->
                // コンテキストのライフサイクルの状態が STARTED のとき、モードの切り替えは不要です。
                if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    AllianceCoordinator(activity)
                } else {
                    null
                }
            }
        }

    /**
     * Logs one analytics event named by category. The bundle always carries the click action, adds
     * the id only when shopId is non-empty, and adds the target only when the URI has that query
     * value.
     */
    private fun sendFireBaseEvent(uri: Uri, shopId: String, category: String) {
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        // The parameter name comes from a string resource, so the same URI can give a target for
        // any route.
        val query = uri.getQueryParameter(context.getString(R.string.query_target))

        bundle.putString(oh0.q.ACTION.c(), oh0.p.CLICK.c())
        if (shopId.isNotEmpty()) {
            bundle.putString(oh0.q.ID.c(), shopId)
        }
        if (!query.isNullOrEmpty()) {
            bundle.putString(oh0.q.TARGET.c(), query)
        }
        // movePage calls this with the plain category for shop links and with the prefixed
        // category for every route that set one. A shop link is therefore logged twice.
        mFirebaseAnalytics.logEvent(category, bundle)
    }

    private fun startMyTickets() {
        val intent = Intent(context, MyTicketsActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Opens the same tickets screen as startMyTickets, but preselects a tab by the ordinal of
     * oh0.e0.COUPONS. Reordering that enum changes which tab opens.
     */
    private fun startCouponList() {
        val intent = Intent(context, MyTicketsActivity::class.java)

        // The receiver reads this key as an index, so the value must stay the enum's ordinal and
        // not its name.
        intent.putExtra(
            "SELECTED_TAB_INDEX",
            oh0.e0.COUPONS.ordinal
        )
        context.startActivity(intent)
    }

    /**
     * Redeems a promotion code over the network and acts on the returned URI. The app-wide loading
     * flag is raised when the subscription starts and cleared in doFinally, so it is cleared on
     * success, error or disposal.
     */
    private fun sendPromotionCode(code: String) {

        // The request runs on the io scheduler and callbacks run on the main thread, which is why
        // the observer can show toasts and dialogs directly.
        tc4(context).getService()
            .code(code)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe {
                // postValue is used because doOnSubscribe runs on whichever thread subscribes, and
                // postValue may be called from any thread.
                val app = context.applicationContext as SLApplication
                app.applicationViewModel.isShowLoadingDialog.postValue(true)
            }
            .doFinally {
                val app = context.applicationContext as SLApplication
                app.applicationViewModel.isShowLoadingDialog.postValue(false)
            }
            .subscribe(object : Observer<PromotionCodeEntity> {
                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}

                @SuppressLint("CheckResult")
                override fun onNext(value: PromotionCodeEntity) {

                    // The Amplitude event is sent for every response, including ones whose status
                    // is false.
                    ch.getInstance().logEvent(oh0.d.SEND_PROMOTION_CODE.c())

                    // A false status shows the generic error toast and stops; neither the
                    // alliances nor the URI are used.
                    if (!value.status) {
                        Toast.makeText(context, R.string.promotion_error_text, Toast.LENGTH_LONG)
                            .show()
                        return
                    }

                    // The alliances are stored before branching, so later alliance checks see them
                    // even if the URI leads nowhere. A URI whose host is the dialog host shows a
                    // dialog in place; any other URI is sent out as ACTION_VIEW and may come back
                    // into this class as a deep link.
                    Uri.parse(value.uri).run {
                        (context.applicationContext as SLApplication).setAlliances(value.alliances)
                        if (this.host == context.getString(R.string.deeplink_dialog)) {
                            val dialog = gk5()
                            dialog.h(this.getQueryParameter("title"))
                            dialog.g(this.getQueryParameter("message"))
                            dialog.e { dialogInterface, _ -> dialogInterface.dismiss() }
                            if (context is FragmentActivity) {
                                dialog.show(
                                    context.supportFragmentManager,
                                    "simpleDialogFragment"
                                )
                            }
                        } else {
                            // No ActivityNotFoundException handler here, unlike the PDF route in
                            // movePage.
                            val intent2 = Intent(Intent.ACTION_VIEW, this)
                            context.startActivity(intent2)
                        }
                    }
                }

                // Only an HTTP 400 whose error body contains INVALID_CODE gets the invalid-code
                // message. Every other failure, including network errors and other status codes,
                // falls through to the generic error toast below.
                override fun onError(e: Throwable) {
                    LogUtils.d(e.toString())

                    if (e is HttpException) {
                        e.response()?.run {
                            if (code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                                // errorBody can be read only once; a missing body becomes an empty
                                // string, so the regex simply does not match.
                                val body = errorBody()?.string() ?: ""
                                if (Regex("INVALID_CODE").containsMatchIn(body)) {
                                    Toast.makeText(
                                        context,
                                        R.string.invalid_promotion_code_message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                    return
                                }
                            }
                        }
                    }
                    Toast.makeText(context, R.string.promotion_error_text, Toast.LENGTH_LONG)
                        .show()
                }
            })
    }

    /**
     * Fetches a user roulette by id and opens RouletteActivity with that id and the fetched data.
     * Errors are swallowed, so a failed fetch leaves the user where they were with no message.
     */
    private fun startUserRoulette(rouletteId: String) {
        val service = q40(context).getService()
        service.rouletteInfo(rouletteId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .subscribe(object : Observer<ReviewPostEntity.Roulette> {
                override fun onSubscribe(d: Disposable) {}

                // Each item from the service starts one RouletteActivity, marked as a user
                // roulette so that screen can tell it apart from a campaign roulette.
                override fun onNext(roulette: ReviewPostEntity.Roulette) {
                    if (roulette == null) return

                    val intent = Intent(context, RouletteActivity::class.java)
                    intent.putExtra("isUserRoulette", true)
                    intent.putExtra("userRouletteId", rouletteId)
                    intent.putExtra("roulette_data", roulette)
                    context.startActivity(intent)
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * Fetches a campaign roulette for the given campaign, prize, roulette and prize index, and
     * opens CampaignRouletteActivity with the result. The loading flag wraps the request just as
     * in sendPromotionCode; the order of doFinally and doOnSubscribe here does not change when
     * each runs.
     */
    private fun startRoulette(campaignId: Int, prizeId: Int, rouletteId: Int, prizeIndex: Int) {

        val app = context.applicationContext as SLApplication

        CampaignApi(app)
            .fetchRoulette(campaignId, prizeId, rouletteId, prizeIndex)
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .doFinally {
                app.applicationViewModel.isShowLoadingDialog.postValue(false)
            }
            .doOnSubscribe {
                app.applicationViewModel.isShowLoadingDialog.postValue(true)
            }
            .subscribe(object : Observer<Roulette> {

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(value: Roulette) {
                    Intent(context, CampaignRouletteActivity::class.java).let {
                        it.putExtra("campaign_roulette_data", value)
                        context.startActivity(it)
                    }
                }

                // An HTTP 400 whose body contains the already-completed message gets a specific
                // unavailable toast. All other errors show the generic network error message.
                override fun onError(e: Throwable) {
                    if (e is HttpException) {
                        e.response()?.run {
                            if (code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                                val body = errorBody()?.string() ?: ""
                                if (Regex("GetRouletteInformation: already completed.").containsMatchIn(body)) {
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.campaign_roulette_unavailable),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    return
                                }
                            }
                        }
                    }
                    Toast.makeText(
                        context,
                        context.getString(R.string.dialog_network_error_message),
                        Toast.LENGTH_LONG
                    ).show()
                }

                override fun onComplete() {}
            })
    }

    /**
     * Fetches the gift selection popup data for a campaign prize and shows it as a fragment. On
     * error only a network error toast is shown.
     */
    private fun startSelectGift(campaignId: Int, prizeId: Int, prizeIndex: Int) {

        val app = context.applicationContext as SLApplication

        CampaignApi(app).fetchGift(campaignId, prizeId, prizeIndex)
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .doFinally {
                app.applicationViewModel.isShowLoadingDialog.postValue(false)
            }
            .doOnSubscribe {
                app.applicationViewModel.isShowLoadingDialog.postValue(true)
            }
            .subscribe(object : Observer<SelectGiftPopup> {

                override fun onSubscribe(d: Disposable) {}

                // The popup can only be shown through a FragmentActivity's fragment manager; with
                // any other context the fetched data is dropped silently.
                override fun onNext(value: SelectGiftPopup) {
                    if (context is FragmentActivity) {
                        bc5.b(oh0.a.o(), value)
                            .show(
                                context.supportFragmentManager,
                                "select_popup"
                            )
                    }
                }

                override fun onError(e: Throwable) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.dialog_network_error_message),
                        Toast.LENGTH_LONG
                    ).show()
                }

                override fun onComplete() {}
            })
    }

    /**
     * Opens a URL in the in-app WebViewActivity; the activity reads it from the "url" extra.
     */
    private fun openWebView(url: String) {
        Intent(context, WebViewActivity::class.java).run {
            putExtra("url", url)
            context.startActivity(this)
        }
    }

    /**
     * Handles a mobile order link that has no alliance parameter. It fetches the current user to
     * refresh the stored alliances, then opens mobile order only if the fixed alliance is present,
     * else the fallback URL.
     */
    private fun startMobileOrderIfFrontaleMode(data: Uri) {
        // Read before the request starts, so the callback uses the value from the link that
        // triggered it.
        val fallbackUrl = data.getQueryParameter("fallbackurl")

        val account = (context.applicationContext as SLApplication).account
        // When account.u() is true, the user is fetched by account.r(), with -1 when that is null.
        // Otherwise a temporary user is fetched instead; both yield a UserEntity.
        val observable: Observable<UserEntity> =
            if (account.u()) {
                val userApi = z86(context).getService()
                userApi.user(account.r() ?: -1L)
            } else {
                val tempApi = TemporaryUserApi(context).getService()
                tempApi.temporaryUserWithRx()
            }

        observable.subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe(object : Observer<UserEntity> {
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: UserEntity) {
                    val app = context.applicationContext as SLApplication
                    // A null alliance list is stored as an empty list, which clears any previously
                    // stored alliances before the check below.
                    app.setAlliances(t.alliances ?: listOf())
                    // containsAlliances returning non-null is the only condition for opening
                    // mobile order. The id and shop_id values are parsed here, and a value that is
                    // not an integer becomes null.
                    if (app.containsAlliances(listOf("frontale")) != null) {
                        val itemId = data.getQueryParameter("id")?.toIntOrNull()
                        val shopId = data.getQueryParameter("shop_id")?.toIntOrNull()
                        openMobileOrder(itemId, shopId)
                    } else {
                        // Without the alliance and without a fallbackurl parameter, nothing
                        // happens.
                        fallbackUrl?.let {
                            openWebView(it)
                        }
                    }
                }

                // Failures are only logged; the user gets no feedback.
                override fun onError(e: Throwable) {
                    Log.e("DeepLinkUtil", "Failed to fetch user", e)
                }
            })
    }

    /**
     * Opens the detail screen only when both ids are present, else the list screen. For example,
     * id=12 with no shop_id opens MobileOrderListActivity.
     */
    fun openMobileOrder(id: Int?, shopId: Int?) {
        if (id != null && shopId != null) {
            val intent = Intent(context, MobileOrderDetailActivity::class.java)
            val bundle = bundleOf(
                "vip_offers_item_id" to id,
                "vip_offers_shop_id" to shopId
            )
            intent.putExtras(bundle)
            context.startActivity(intent)
        } else {
            context.startActivity(Intent(context, MobileOrderListActivity::class.java))
        }
    }

    /**
     * Adds the referrer as a query parameter, but only for URIs whose scheme is the app's own
     * domain string, then routes through the two-argument movePage. For example, if the scheme
     * matches and the referrer is "push", the URI gains a parameter named by oh0.b.REFERRER.c()
     * with value "push". A shop route later reads that value back as its referrer.
     */
    fun movePage(data: Uri, referrer: String? = null, isStartApp: Boolean = true) {
        val searchUri = if (data.scheme == context.getString(R.string.domain) && referrer != null) {
            data.buildUpon().appendQueryParameter(oh0.b.REFERRER.c(), referrer).build()
        } else data

        movePage(searchUri, isStartApp)
    }

    /**
     * Routes one URI, and the order is scheme first, then host. http and https links are always
     * handled as web content and return. Links with any other non-null scheme except the app's own
     * are ignored. A null scheme falls through to host routing just like the app scheme does.
     * isStartApp decides only whether http(s) pages open in the in-app WebView or in an external
     * app, and it is passed on when a register link redirects.
     */
    fun movePage(data: Uri, isStartApp: Boolean = true) {
        val scheme = data.scheme
        if (scheme != null) {
            if (scheme == "http" || scheme == "https") {
                // PDFs always go to an external viewer whatever isStartApp says, because the
                // in-app WebView is not used for them. If no app can open a PDF, a toast is shown
                // instead of crashing.
                if (data.path?.endsWith(".pdf") == true) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, data)
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.pdf_viewer_app_not_found),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    return
                }
                // true keeps the page inside the app in WebViewActivity; false hands it to
                // whatever app handles ACTION_VIEW for the URL.
                if (isStartApp) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", data.toString())
                    context.startActivity(intent)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, data)
                    context.startActivity(intent)
                }
                return
            } else if (scheme != context.getString(R.string.domain)) {
                // Any scheme other than http, https or the app's domain string leaves here without
                // analytics or tab changes.
                return
            }
        }

        // This variable holds whichever id the route reads, such as a genre, feed, shop, review or
        // user id. It is sent as the analytics id at the end, so it is not only used for shops.
        var shopId = ""
        var category = ""
        // A value from 0 to 4 makes the code after the when block click that child of the bottom
        // navigation menu, but only when the context is a MainActivity. For example, feed sets 1,
        // notification 3, and wallet and the offer routes 4, while -1 clicks nothing.
        var enterViewIndex = -1
        // Hosts are compared with string resources in order and the first match wins. An unknown
        // host matches nothing, so category stays empty and neither a tab click nor analytics
        // happens.
        when (data.host) {
            // Outside MainActivity, the link is sent out again as ACTION_VIEW, and no tab or
            // analytics values are set for it.
            context.getString(R.string.deeplink_search) -> {
                if (context is MainActivity) {
                    // enter search tab
                    category = context.getString(R.string.deeplink_search)

                    val alliance = data.getQueryParameter("alliance")

                    // Without an alliance, an optional genre_id is posted as a search filter and
                    // also recorded as the analytics id, and tab 0 is selected at the end.
                    if (alliance == null) {
                        val genreId = data.getQueryParameter("genre_id")
                        if (genreId != null) {
                            context.mainViewModel.searchFilterEvent.setValue(LiveDataEvent(genreId))
                            shopId = genreId
                        }
                        enterViewIndex = 0
                    } else {
                        // With an alliance, the tab click and filter happen inside the coordinator
                        // callback and only if it reports true, so enterViewIndex stays -1. When
                        // the coordinator is null the whole branch does nothing beyond logging the
                        // search category.
                        this@DeepLinkUtil.allianceCoordinator?.enableModeOfAlliance(alliance) {
                            // Reaches the first item of the bottom navigation menu view and clicks
                            // it, which is the same mechanism used for enterViewIndex after the
                            // when block.
                            if (it) {
                                (context
                                    .findViewById<BottomNavigationView>(ai4.z)
                                    .getChildAt(0) as BottomNavigationMenuView)
                                    .getChildAt(0)
                                    .callOnClick()
                                context.mainViewModel.searchFilterEvent.setValue(
                                    LiveDataEvent(
                                        alliance
                                    )
                                )
                            }
                        }
                    }
                } else {
                    val intent2 = Intent(Intent.ACTION_VIEW, data)
                    context.startActivity(intent2)
                }
            }
            // Sets tab 1 even when the context is not a MainActivity, but the click only happens
            // for MainActivity, so the external ACTION_VIEW path is not affected.
            context.getString(R.string.deeplink_feed) -> {
                if (context is MainActivity) {
                    // enter feed tab
                    category = context.getString(R.string.deeplink_feed)
                    data.getQueryParameter(context.getString(R.string.query_feed_id))?.let {
                        shopId = it
                    }
                } else {
                    val intent2 = Intent(Intent.ACTION_VIEW, data)
                    context.startActivity(intent2)
                }
                enterViewIndex = 1
            }
            context.getString(R.string.deeplink_wallet) -> {
                if (context is MainActivity) {
                    // enter wallet tab
                    category = context.getString(R.string.deeplink_wallet)
                } else {
                    val intent2 = Intent(Intent.ACTION_VIEW, data)
                    context.startActivity(intent2)
                }
                // Tab index 4 is shared with the offer and exchange routes below.
                enterViewIndex = 4
            }
            // When account.u() is true, the user's own MyPageActivity opens, with -1 when
            // account.r() is null. Otherwise registration starts on the underlying BaseActivity,
            // if there is one, and a MainActivity also closes its drawers. No analytics category
            // is set on either path.
            context.getString(R.string.deeplink_my_page) -> {
                val account = (context.applicationContext as SLApplication).account

                if (account.u()) {
                    val intent = Intent(context, MyPageActivity::class.java)
                    intent.putExtra("userID", account.r() ?: -1L)
                    intent.putExtra("isMyPage", true)

                    context.startActivity(intent)
                } else {
                    // Registration
                    (context.findActivity() as? BaseActivity)?.startRegistration()

                    if (context is MainActivity) {
                        // close drawer
                        context.findViewById<DrawerLayout>(ai4.r1).closeDrawers()
                    }
                }
            }
            // In MainActivity this selects tab 3 and, when a non-empty url parameter is present,
            // also opens it in the WebView on top.
            context.getString(R.string.deeplink_notification) -> {
                if (context is MainActivity) {
                    // enter notification tab
                    category = context.getString(R.string.deeplink_notification)
                    enterViewIndex = 3

                    // open webview
                    data.getQueryParameter("url")?.let {
                        if (it.isNotEmpty()) {
                            val intent = Intent(context, WebViewActivity::class.java)
                            intent.putExtra("url", it)
                            context.startActivity(intent)
                        }
                    }

                } else {
                    val intent2 = Intent(Intent.ACTION_VIEW, data)
                    context.startActivity(intent2)
                }
            }
            // Runs the same way in any context. The shop_id and referrer are read first, and the
            // referrer defaults to the deep-link value from oh0.c when the URI has none.
            context.getString(R.string.deeplink_shop) -> {
                category = context.getString(R.string.deeplink_shop)

                data.getQueryParameter(context.getString(R.string.query_shop_id))?.let {
                    shopId = it
                }

                val referrer = data.getQueryParameter(oh0.b.REFERRER.c()) ?: oh0.c.DEEP_LINK.c()
                // An extra event under the plain category; the prefixed one is still sent at the
                // end of movePage.
                sendFireBaseEvent(data, shopId, category)

                Intent(context, ShopDetailActivity::class.java).run {
                    // A shop_id that is not a Long still starts ShopDetailActivity, but with
                    // neither the shopId nor the referrer extra.
                    shopId.toLongOrNull()?.let {
                        putExtra("referrer", referrer)
                        putExtra("shopId", it)
                    }
                    context.startActivity(this)
                }
            }
            // Opens a fixed page built from two string resources, the base URL followed by the
            // member shop path. It ignores any query parameters on the link.
            context.getString(R.string.deeplink_member_shop) -> {
                category = context.getString(R.string.deeplink_member_shop)

                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    context.getString(R.string.base_url) +
                            context.getString(R.string.web_url_member_shop)
                )
                // Web表示
                context.startActivity(intent)
            }
            context.getString(R.string.deeplink_what_is_sync) -> {
                category = context.getString(R.string.deeplink_what_is_sync)

                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    context.getString(R.string.card_api_url) + "/lp/giftee"
                )

                // Web表示
                context.startActivity(intent)
            }
            // Has no action of its own; the link only produces the prefixed analytics event at the
            // end of movePage.
            context.getString(R.string.deeplink_munpoc) -> {
                category = context.getString(R.string.deeplink_munpoc)
            }
            context.getString(R.string.deeplink_promotioncode) -> {
                // A link with no code returns from movePage at once, so it has no tab click and no
                // analytics.
                val code = data.getQueryParameter(context.getString(R.string.query_code))
                    ?: return
                sendPromotionCode(code)
            }
            context.getString(R.string.deeplink_mygiftlist) -> {
                startMyTickets()
            }
            // Opens the tickets screen on its coupons tab through startCouponList.
            context.getString(R.string.deeplink_couponlist) -> {
                startCouponList()
            }
            // Shares text and optionally an image. The text defaults to an empty string; without
            // an image URL a plain-text ACTION_SEND starts directly and the method returns.
            context.getString(R.string.deeplink_share) -> {
                val text = data.getQueryParameter(context.getString(R.string.query_text)) ?: ""
                val imageUrl = data.getQueryParameter(context.getString(R.string.query_image))

                // The early return skips the tab click and analytics, but this route sets neither
                // anyway.
                if (imageUrl.isNullOrEmpty()) {
                    val sendIntent = Intent()
                        .setAction(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, text)
                    context.startActivity(sendIntent)
                    return
                }

                // The image is loaded as a Bitmap asynchronously; only onResourceReady starts a
                // share, so a failed load shares nothing.
                Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // The image is written to a fixed file in a fixed subdirectory of
                            // filesDir. Each share overwrites the previous image, and mkdir
                            // creates only that one directory level.
                            val outputDir = File(context.filesDir, "VelleraTemp")
                            if (!outputDir.exists()) {
                                outputDir.mkdir()
                            }

                            // JPEG quality 100 keeps the most detail at the cost of file size; use
                            // closes the stream even if compress throws.
                            val file = File(outputDir, "share_image.jpg")
                            FileOutputStream(file).use { fos ->
                                resource.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                            }

                            // The authority must match the FileProvider declared for the app, or
                            // getUriForFile throws. The file must also lie in a path that provider
                            // exposes.
                            val uri = FileProvider.getUriForFile(
                                context,
                                "jp.co.vellera.fileprovider",
                                file
                            )

                            val shareIntent = Intent().run {
                                action = Intent.ACTION_SEND
                                type = "image/jpeg"
                                val extras = bundleOf(
                                    Intent.EXTRA_TEXT to text,
                                    Intent.EXTRA_STREAM to uri
                                )
                                this.putExtras(extras)
                                // Without the read grant, the receiving app could not open the
                                // content URI.
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }

                            // A chooser is used for image shares, while the plain-text share above
                            // starts ACTION_SEND directly.
                            val chooserIntent = Intent.createChooser(
                                shareIntent,
                                context.getString(R.string.common_share)
                            )

                            try {
                                context.startActivity(chooserIntent)
                            } catch (e: ActivityNotFoundException) {
                                Log.e(
                                    "DeepLinkUtil",
                                    "***** There is no activity which can handle shareIntent."
                                )
                            }
                        }

                        // Nothing holds the bitmap after it is written to disk, so there is
                        // nothing to release when the load is cleared.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
            // The review_id is kept in shopId for analytics, and it must parse as a Long.
            // Otherwise movePage returns and the category set above is never logged.
            context.getString(R.string.deeplink_review) -> {
                category = context.getString(R.string.deeplink_review)

                data.getQueryParameter(context.getString(R.string.query_review_id))?.let {
                    shopId = it
                }

                val reviewId: Long =
                    shopId.toLongOrNull() ?: return

                Intent(context, ReviewDetailActivity::class.java).apply {
                    putExtra("reviewId", reviewId)
                    context.startActivity(this)
                }
            }
            // All four filters are optional and parsed leniently, so a value that cannot be parsed
            // counts as missing.
            context.getString(R.string.deeplink_new_member_shops) -> {
                category = context.getString(R.string.deeplink_new_member_shops)

                val startTime = data.getQueryParameter(context.getString(R.string.query_start_time))
                    ?.let { it.toLongOrNull() }
                val endTime = data.getQueryParameter(context.getString(R.string.query_end_time))
                    ?.let { it.toLongOrNull() }
                val areaTier = data.getQueryParameter(context.getString(R.string.query_area_tier))
                    ?.let { it.toIntOrNull() }
                val areaId = data.getQueryParameter(context.getString(R.string.query_area_id))
                    ?.let { it.toIntOrNull() }

                // Extras go in as pairs only. For example, start_time=100 without end_time adds
                // neither time, while area_tier=2 with area_id=13 adds both area values. With
                // nothing valid, the screen opens with no extras.
                Intent(context, NewMemberShopsActivity::class.java).apply {
                    startTime?.let { start ->
                        endTime?.let { end ->
                            this.putExtras(
                                bundleOf(
                                    "START_TIME" to start,
                                    "END_TIME" to end
                                )
                            )
                        }
                    }

                    areaTier?.let { tier ->
                        areaId?.let { id ->
                            this.putExtras(
                                bundleOf(
                                    "AREA_TIER" to tier,
                                    "AREA_ID" to id
                                )
                            )
                        }
                    }

                    context.startActivity(this)
                }
            }
            context.getString(R.string.deeplink_user) -> {
                shopId = data.getQueryParameter(context.getString(R.string.query_user_id)) ?: ""
                // A missing or non-numeric user_id returns before the category is set, so nothing
                // is logged for it.
                val userId = shopId.toLongOrNull() ?: return
                category = context.getString(R.string.deeplink_user)

                val intent = Intent(context, MyPageActivity::class.java)
                intent.putExtra("userID", userId)
                intent.putExtra("userName", "")
                context.startActivity(intent)
                // Already -1 from its initialisation, so no tab is clicked after opening the
                // profile.
                enterViewIndex = -1
            }
            context.getString(R.string.deeplink_friends) -> {
                // enter friends
                category = context.getString(R.string.deeplink_friends)

                val intent = Intent(context, MyFriendsActivity::class.java)
                context.startActivity(intent)
            }
            // Acts only when account.u() is true; otherwise the link is ignored with no analytics.
            context.getString(R.string.deeplink_emblem) -> {
                val account = (context.applicationContext as SLApplication).account
                if (account.u()) {
                    category = context.getString(R.string.deeplink_emblem)

                    val intent = Intent(context, EmblemListActivity::class.java)
                    intent.putExtra("userId", account.r() ?: -1L)
                    context.startActivity(intent)
                    enterViewIndex = -1
                }
            }
            // A non-empty user roulette id takes priority, and any campaign parameters are then
            // ignored.
            context.getString(R.string.deeplink_rouletteinfo) -> {
                val userRouletteId =
                    data.getQueryParameter(context.getString(R.string.query_user_roulette_id)) ?: ""
                if (userRouletteId.isNotEmpty()) {
                    startUserRoulette(userRouletteId)
                } else {
                    val campaignId =
                        data.getQueryParameter(context.getString(R.string.query_campaign_id))
                            ?: ""
                    val rouletteId =
                        data.getQueryParameter(context.getString(R.string.query_roulette_id))
                            ?: ""
                    val prizeId =
                        data.getQueryParameter(context.getString(R.string.query_prize_id)) ?: ""
                    val prizeIndexStr =
                        data.getQueryParameter(context.getString(R.string.query_prize_index))
                            ?: ""

                    // Campaign, roulette and prize ids are all required and converted with toInt,
                    // so they must be numeric strings. An absent or empty prize index means 0.
                    if (campaignId.isNotEmpty() && rouletteId.isNotEmpty() && prizeId.isNotEmpty()) {
                        val prizeIndex =
                            if (prizeIndexStr.isEmpty()) 0 else prizeIndexStr.toInt()
                        startRoulette(
                            campaignId.toInt(),
                            prizeId.toInt(),
                            rouletteId.toInt(),
                            prizeIndex
                        )
                    }

                }
            }
            // Works like the campaign roulette branch without a roulette id. Campaign and prize
            // are required and an empty prize index means 0.
            context.getString(R.string.deeplink_selectgift) -> {

                val campaignId = data.getQueryParameter(context.getString(R.string.query_campaign_id)) ?: ""
                val prizeId = data.getQueryParameter(context.getString(R.string.query_prize_id)) ?: ""
                val prizeIndexStr = data.getQueryParameter(context.getString(R.string.query_prize_index)) ?: ""

                if (campaignId.isNotEmpty() && prizeId.isNotEmpty()) {
                    val prizeIndex = if (prizeIndexStr.isEmpty()) 0 else prizeIndexStr.toInt()
                    startSelectGift(campaignId.toInt(), prizeId.toInt(), prizeIndex)
                }
            }
            context.getString(R.string.deeplink_creditcardregister) -> {
                val account = (context.applicationContext as SLApplication).account

                // When account.u() is false, registration starts instead, the same as for the my
                // page route.
                if (account.u()) {
                    val intent = Intent(context, CreditCardAddActivity::class.java)
                    // From inside a WebViewActivity, these flags reuse any CreditCardAddActivity
                    // already in the task and clear the activities above it. That stops card
                    // screens from stacking when a web page triggers this link.
                    if (context is WebViewActivity) {
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }

                    context.startActivity(intent)
                } else {
                    // Registration
                    (context.findActivity() as? BaseActivity)?.startRegistration()
                }
            }
            // Passes the URL and request options to the WebView only when url is non-empty. The
            // method defaults to GET, and the authorization type and body default to empty
            // strings.
            context.getString(R.string.deeplink_web) -> {
                val url = data.getQueryParameter(context.getString(R.string.query_url)) ?: ""

                if (url.isNotEmpty()) {

                    val authorizationType =
                        data.getQueryParameter(context.getString(R.string.query_authorization_type))
                            ?: ""
                    val httpMethod = data.getQueryParameter(context.getString(R.string.query_method))
                        ?: "GET"
                    val postBody = data.getQueryParameter(context.getString(R.string.query_body))
                        ?: ""

                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("authType", authorizationType)
                    intent.putExtra("httpMethod", httpMethod)
                    intent.putExtra("postBody", postBody)

                    // Web表示
                    context.startActivity(intent)
                }
            }
            context.getString(R.string.deeplink_closeweb) -> {
                // Closes only a live WebViewActivity; in any other context the link has no effect.
                if (context is WebViewActivity && !(context.isFinishing || context.isDestroyed)) {
                    context.finish()
                }
            }
            // The unique_id is passed even when it is null, so CouponDetailActivity must cope with
            // a missing id.
            context.getString(R.string.deeplink_coupondetail) -> {
                val uniqueId = data.getQueryParameter(context.getString(R.string.query_unique_id))

                val intent = Intent(context, CouponDetailActivity::class.java)
                intent.putExtra("couponUniqueId", uniqueId)
                context.startActivity(intent)
            }
            // When account.u() is false, registration starts. Otherwise a non-empty fallback
            // parameter is parsed and routed again through movePage with the same isStartApp, so
            // it may be a web URL or another deep link.
            context.getString(R.string.deeplink_register) -> {
                val account = (context.applicationContext as SLApplication).account

                // Registration

                if (!account.u()) {
                    (context.findActivity() as? BaseActivity)?.startRegistration()
                } else {
                    val fallback =
                        data.getQueryParameter(context.getString(R.string.query_fallback))
                    if (!fallback.isNullOrEmpty()) {
                        val fallbackUri = Uri.parse(fallback)
                        movePage(fallbackUri, isStartApp)
                    }
                }
            }
            // Shows the same dialog as the promotion code flow, built from the title and message
            // parameters with a button lambda that dismisses it. It is shown only when the context
            // is a FragmentActivity.
            context.getString(R.string.deeplink_dialog) -> {
                val dialog = gk5()
                dialog.h(data.getQueryParameter("title"))
                dialog.g(data.getQueryParameter("message"))
                dialog.e { dialogInterface, _ -> dialogInterface.dismiss() }
                if (context is FragmentActivity) {
                    dialog.show(context.supportFragmentManager, "simpleDialogFragment")
                }
            }
            // Opens the offers terms page, whose URL is built by Settings, in the in-app WebView.
            context.getString(R.string.deeplink_vipoffersterms) -> {
                val intent = Intent(context, WebViewActivity::class.java)
                Settings.getOffersTermsUrl(context)
                intent.putExtra("url", Settings.getOffersTermsUrl(context))

                // Web表示
                context.startActivity(intent)
            }

            // The URL passed to the WebView comes from getVelleRaGiftTermsUrl.
            context.getString(R.string.deeplink_synchrolifegiftterms) -> {
                val intent = Intent(context, WebViewActivity::class.java)
                Settings.getOffersTermsUrl(context)
                intent.putExtra("url", Settings.getVelleRaGiftTermsUrl(context))

                // Web表示
                context.startActivity(intent)
            }

            // The whole URI is forwarded as intent data, so GiftMainActivity reads its own
            // parameters from it. The next three routes forward the URI the same way to their own
            // screens.
            context.getString(R.string.deeplink_gift_list) -> {
                val intent = Intent(context, GiftMainActivity::class.java)
                intent.data = data
                context.startActivity(intent)
            }

            context.getString(R.string.deeplink_gift_detail) -> {
                val intent = Intent(context, GiftDetailActivity::class.java)
                intent.data = data
                context.startActivity(intent)
            }

            context.getString(R.string.deeplink_sms_reset) -> {
                val intent = Intent(context, LoginActivity::class.java)
                intent.data = data
                context.startActivity(intent)
            }

            context.getString(R.string.deeplink_mail_activate) -> {
                val intent = Intent(context, MailSendActivity::class.java)
                intent.data = data
                context.startActivity(intent)
            }

            // Handed to the system as ACTION_VIEW whatever the context, with no handler for a
            // missing target app.
            context.getString(R.string.deeplink_update) -> {
                context.startActivity(Intent(Intent.ACTION_VIEW, data))
            }

            context.getString(R.string.deeplink_mobileorder) -> {
                val alliance = data.getQueryParameter("alliance")

                // Without an alliance parameter, the decision is made from the server's user data
                // in startMobileOrderIfFrontaleMode. With one, the coordinator must switch into
                // that alliance's mode first.
                if (alliance == null) {
                    startMobileOrderIfFrontaleMode(data)
                } else {
                    // With a null coordinator, or a callback that reports false, the link does
                    // nothing.
                    this@DeepLinkUtil.allianceCoordinator?.enableModeOfAlliance(alliance) {
                        if (it) {
                            val itemId = data.getQueryParameter("id")?.toIntOrNull()
                            val shopId = data.getQueryParameter("shop_id")?.toIntOrNull()
                            this.openMobileOrder(itemId, shopId)
                        }
                    }
                }
            }

            // A missing or non-integer id returns from movePage, which skips analytics for this
            // route.
            context.getString(R.string.deeplink_membershopstatus) -> {
                val id = data.getQueryParameter(context.getString(R.string.query_id)) ?: return
                val idInt = id.toIntOrNull() ?: return
                Intent(context, MemberShopStatusDetailActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            "MEMBER_SHOP_STATUS_CARD_ID" to idInt
                        )
                    )
                    context.startActivity(this)
                }
            }

            // In MainActivity, an event is posted for the offers screen and tab 4 is selected.
            // Elsewhere the link goes out again as ACTION_VIEW. The let block returns Unit and not
            // null, so run executes only when the cast fails.
            context.getString(R.string.deeplink_vipoffers) -> {
                (context as? MainActivity)?.let {
                    it.mainViewModel.vipOffersEvent.postValue(LiveDataEvent(Unit))
                    enterViewIndex = 4
                } ?: run {
                    context.startActivity(Intent(Intent.ACTION_VIEW, data))
                }
            }

            // Both id and shop_id are required and must be integers. Any missing or bad value
            // returns before anything is posted or started.
            context.getString(R.string.deeplink_vipoffersdetail) -> {
                val id = data.getQueryParameter(context.getString(R.string.query_id)) ?: return
                val idInt = id.toIntOrNull() ?: return
                val shopId =
                    data.getQueryParameter(context.getString(R.string.query_shop_id)) ?: return
                val shopIdInt = shopId.toIntOrNull() ?: return

                (context as? MainActivity)?.let {
                    // The two ids are posted together in one wh6 value inside a LiveDataEvent.
                    it.mainViewModel.vipOffersDetailEvent
                        .postValue(LiveDataEvent(wh6(idInt, shopIdInt)))
                    enterViewIndex = 4
                } ?: run {
                    context.startActivity(Intent(Intent.ACTION_VIEW, data))
                }
            }
            // Follows the same MainActivity-or-ACTION_VIEW pattern as the offers route, with tab
            // 4.
            context.getString(R.string.deeplink_exchangetargetlist) -> {
                (context as? MainActivity)?.let {
                    it.mainViewModel.exchangeTargetListEvent.postValue(LiveDataEvent(Unit))
                    enterViewIndex = 4
                } ?: run {
                    context.startActivity(Intent(Intent.ACTION_VIEW, data))
                }
            }
        }

        (context as? MainActivity)?.let { mainActivity ->
            if (enterViewIndex in 0..4) {
                (mainActivity.findViewById<BottomNavigationView>(ai4.z)
                    .getChildAt(0) as BottomNavigationMenuView).getChildAt(enterViewIndex)
                    .callOnClick()
            }
        }

        // Runs only when a branch set a category and did not return early. The event name is the
        // prefix from oh0.m.DEEP_LINK followed by an underscore and the category, so each route
        // gets its own event name.
        if (category.isNotEmpty()) {
            sendFireBaseEvent(data, shopId, "${oh0.m.DEEP_LINK.c()}_$category")
        }
    }
}

/*
 * Shows one mobile-order item, lets the user open its shop, and starts a purchase for logged-in
 * users. onCreate copies the item and shop ids from the intent into the view model and registers
 * the observers; onResume asks the view model to load the detail and starts a one-second timer.
 * Each detail emission binds the views, requests the map and shows the reward rate. Reward-rate
 * ticks from timeLiveData redraw the campaign countdown, which picks its own refresh interval. A
 * successful purchase finishes this screen with RESULT_OK.
 */
package jp.co.vellera.mobileorder

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.walletconnect.ai4
import com.walletconnect.d9
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.shop.ShopDetailActivity
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.MyLinkMovementMethod
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import jp.co.vellera.vipOffers.VipOffersPurchasingProcedureActivity
import jp.co.vellera.webapi.appApi.MobileOrderApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class MobileOrderDetailActivity : BaseActivity(), OnMapReadyCallback {
    private val viewModel: MobileOrderDetailViewModel by viewModels()
    /**
     * Repeating timer that exists only between onResume and onPause; it is replaced on each resume
     * and set back to null on pause.
     */
    private var refreshTimer: Timer? = null
    private lateinit var purchaseLauncher: ActivityResultLauncher<Intent>

    /**
     * Reads timestamps with a numeric zone offset such as +0900; SimpleDateFormat's parse throws
     * ParseException on text it cannot read.
     */
    @SuppressLint("SimpleDateFormat")
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")

    /**
     * Deferred until first use so the activity already exists when it is passed to LocaleUtils.
     */
    private val locale by lazy {
        LocaleUtils.getCurrentLocale(this@MobileOrderDetailActivity)
    }

    @delegate:SuppressLint("SimpleDateFormat")
    private val dateFormat by lazy {
        // Japanese and English get month/day with hours and minutes; any other language gets a
        // short date with no time part.
        when (locale.language) {
            "ja" -> SimpleDateFormat("M/d HH:mm", locale)
            "en" -> SimpleDateFormat("MM/dd HH:mm", locale)
            else -> DateFormat.getDateInstance(DateFormat.SHORT, locale)
        }
    }

    lateinit var binding: d9

    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Flag 0 is HtmlCompat's legacy mode; the movement method is set after the text so that links
     * inside it can be handled by MyLinkMovementMethod.
     */
    private fun setHtmlText(text: String, textView: TextView) {
        textView.text = HtmlCompat.fromHtml(text, 0)
        textView.movementMethod = MyLinkMovementMethod.getInstance()
    }

    companion object

    /**
     * Registered from onCreate, before the activity is started, as registerForActivityResult
     * requires; the purchase click launches this launcher. Any result other than RESULT_OK leaves
     * this screen open.
     */
    private fun registerPurchaseLauncher() {
        purchaseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.detailLiveData.observe(this) { detail ->
            bindItemDetail(detail)
        }

        // Each tick re-renders the reward rate from the latest detail. Ticks that arrive before
        // any detail, or for a detail without a reward rate, change nothing.
        viewModel.timeLiveData.observe(this) {
            val data = viewModel.detailLiveData.value
            val rewardRate = data?.rewardRate

            if (data != null && rewardRate != null) {
                showRewardRate(rewardRate)
            }
        }
    }

    /**
     * Rates are fractions scaled to whole percents, truncated toward zero: sumRate 0.05 becomes 5.
     * The sum includes any campaign rate, so once a campaign has ended its part is taken back out:
     * a sum of 5 with a campaign of 2 shows 3.
     */
    private fun showRewardRate(rewardRate: MobileOrderApi.MobileOrderItemRewardRate) {
        val sumRate = (rewardRate.sumRate * 100).toInt()

        // Whole seconds since the epoch, which is the unit compared with campaign.endTime.
        val nowUnix = System.currentTimeMillis() / 1000

        val campaign = rewardRate.campaign
        val isCampaignNow = campaign != null && (nowUnix < campaign.endTime)

        if (!isCampaignNow) {
            var rate = sumRate
            if (campaign != null) {
                val campaignRate = (campaign.rate * 100).toInt()
                rate -= campaignRate
            }

            binding.a6.text = getString(R.string.common_rate_return2, rate)
            binding.Z5.visibility = View.VISIBLE
            binding.d.visibility = View.GONE
            binding.N5.visibility = View.VISIBLE

            viewModel.cancelTimer()
        } else {
            // campaign is non-null here because isCampaignNow is only true when it exists, and
            // endTime is after now, so remainSecond is at least 1.
            val endTime = campaign.endTime
            val remainSecond = endTime - nowUnix

            val remainText: String
            val intervalMillis: Long

            // The coarser the unit, the slower the refresh: 7200 s shows 2 hours and refreshes
            // every 60 s, 3599 s shows 59 minutes every 5 s, and 59 s shows 59 seconds every 500
            // ms.
            when {
                remainSecond >= 3600 -> {
                    val remainHour = remainSecond / 3600
                    remainText = getString(R.string.common_hour_left, remainHour)
                    intervalMillis = 60 * 1000
                }
                remainSecond >= 60 -> {
                    val remainMinute = remainSecond / 60
                    remainText = getString(R.string.common_minute_left, remainMinute)
                    intervalMillis = 5 * 1000
                }
                else -> {
                    remainText = getString(R.string.common_second_left, remainSecond)
                    intervalMillis = 500
                }
            }

            binding.e.text = remainText
            binding.g.text = getString(R.string.common_rate_return_short, sumRate)
            binding.Z5.visibility = View.GONE
            binding.d.visibility = View.VISIBLE
            binding.N5.visibility = View.VISIBLE

            // Restarted on every render, so the interval follows the unit shown, and cancelTimer
            // in the other branch stops the ticks once the campaign is over.
            viewModel.startTimer(intervalMillis)
        }
    }

    /**
     * Underlines the whole label; a click opens WebViewActivity with the URL from Settings under
     * the "url" extra.
     */
    private fun setupTermsOfSale() {
        val termsOfSaleString = getString(R.string.setting_terms_of_sale)
        val termsOfSale = SpannableString(termsOfSaleString)
        termsOfSale.setSpan(UnderlineSpan(), 0, termsOfSaleString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.e6.text = termsOfSale
        binding.e6.setOnClickListener {
            val url = Settings.getTermsOfSaleUrl(this)
            Intent(this, WebViewActivity::class.java).apply {
                putExtra("url", url)
                startActivity(this)
            }
        }
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(ai4.Y0)
        // Only the home item finishes the activity; other menu items are ignored.
        setupToolbar(toolbar, 0, true, getString(R.string.common_detail)) { menuItem ->
            if (menuItem?.itemId == android.R.id.home) {
                finish()
            }
        }
    }

    /**
     * Runs on every detail emission, so all visibilities are set from the current detail rather
     * than from the layout defaults.
     */
    private fun bindItemDetail(detail: MobileOrderApi.MobileOrderItemDetail) {
        with(binding) {
            C.visibility = if (detail.isDisplayLimitedIcon) View.VISIBLE else View.GONE
            E.visibility = if (detail.isDisplayLimitedIcon) View.VISIBLE else View.GONE
            E.text = String.format(getString(R.string.limited_count_template), detail.limitedQuantity)

            h.visibility = if (detail.isDisplayRemainingTime) View.VISIBLE else View.GONE
            h.endDate = isoDateFormat.parse(detail.endAt)
            h.start()

            // The limit is 100 hours in milliseconds (360,000,000). An end time already past gives
            // a negative value, which still counts as below the limit; an end date that parses to
            // null counts as time 0.
            val endAt = isoDateFormat.parse(detail.endAt)
            h.endDate = endAt
            val remainTime = (endAt?.time ?: 0) - Date().time
            val showRemainTime = detail.isDisplayRemainingTime && remainTime < 100 * 60 * 60 * 1000
            h.visibility = if (showRemainTime) View.VISIBLE else View.GONE

            K5.visibility = if (detail.isDisplayRemainingQuantity) View.VISIBLE else View.GONE
            val stockText = String.format(getString(R.string.remained_count_template), detail.stock)
            val stockString = detail.stock.toString()
            // The stock number is found in the formatted text and enlarged 1.33 times, so a stock
            // of 12 in its template gets only the digits "12" scaled.
            val stockTextStartPosition = stockText.indexOf(stockString, 0)
            J5.text = SpannableString(stockText).apply {
                setSpan(RelativeSizeSpan(1.33f), stockTextStartPosition, stockTextStartPosition + stockString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            L.getMapAsync(this@MobileOrderDetailActivity)

            // Differing prices show the struck-out original next to the current price; equal
            // prices show one price. The %,d format groups digits, so 12345 becomes 12,345 before
            // the yen suffix.
            if (detail.originalPrice != detail.price) {
                X.text = String.format("%,d%s", detail.originalPrice, getString(R.string.common_suffix_yen))
                // Assigning the flag replaces any other paint flags on this view.
                X.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                A5.text = String.format("%,d%s", detail.price, getString(R.string.common_suffix_yen))
                C5.visibility = View.VISIBLE
                x2.visibility = View.INVISIBLE
            } else {
                y2.text = String.format("%,d%s", detail.price, getString(R.string.common_suffix_yen))
                C5.visibility = View.INVISIBLE
                x2.visibility = View.VISIBLE
            }

            // A start or end date that parses to null leaves that side of the selling period as an
            // empty string.
            val sPeriodStartAt = isoDateFormat.parse(detail.startAt)?.let { dateFormat.format(it) }
            val sPeriodEndAt = isoDateFormat.parse(detail.endAt)?.let { dateFormat.format(it) }
            O5.text = String.format(getString(R.string.selling_period_template), sPeriodStartAt.orEmpty(), sPeriodEndAt.orEmpty())

            GlideApp.with(this@MobileOrderDetailActivity).load(detail.shop.logoImage)
                .error(R.drawable.icon_blank_shop)
                .placeholder(R.drawable.icon_blank_shop)
                .into(X5)

            if (detail.shop.displayArea.isNullOrEmpty()) {
                U5.visibility = View.GONE
            }

            if (detail.shop.address.isNullOrEmpty()) {
                T5.visibility = View.GONE
            }

            val textDateFormat = DateFormat.getDateInstance(DateFormat.LONG, LocaleUtils.getCurrentLocale(this@MobileOrderDetailActivity))

            // The formatted dates are computed but not shown anywhere
            try {
                @SuppressLint("SimpleDateFormat")
                val expirationDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(detail.expirationDate)
                @Suppress("UNUSED_VARIABLE")
                val sExpirationDate: String = textDateFormat.format(expirationDate)

                // THE_DAY_BEFORE gives 1 day, which adds 86,400,000 ms to the current time; any
                // other type leaves it as now.
                val reservationBeforeDays =
                    if (detail.reservationType == MobileOrderApi.MobileOrderItemDetail.ReservationType.THE_DAY_BEFORE) 1 else 0
                val issueableDate = Date(Date().time + (reservationBeforeDays * 86400000))

                @Suppress("UNUSED_VARIABLE")
                val sIssueableDate: String = textDateFormat.format(issueableDate)
            } catch (e: Exception) {
                LogUtils.d(e.toString())
            }

            setHtmlText(detail.description, g1)
            setHtmlText(detail.termOfUse, h6)

            // Uses the same remaining-quantity flag as K5, so both stock lines are shown or hidden
            // together.
            L5.visibility =
                if (detail.isDisplayRemainingQuantity) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            L5.text = String.format(getString(R.string.vip_offers_stock_count), detail.stock)

            // j is shown only when exchangeDateText is non-empty; a null text is passed on as an
            // empty string.
            j.visibility = if (detail.exchangeDateText.isNullOrEmpty()) View.GONE else View.VISIBLE
            setHtmlText(detail.exchangeDateText ?: "", l)
            setHtmlText(detail.validShops, c6)
            setHtmlText(detail.notes, Q)

            // This listener and the next one open the same shop screen; the shop id is sent as a
            // Long under "shopId".
            n.setOnClickListener {
                Intent(this@MobileOrderDetailActivity, ShopDetailActivity::class.java).apply {
                    putExtra("shopId", detail.shop.id.toLong())
                    putExtra("shopName", detail.shop.name)
                    startActivity(this)
                }
            }

            V5.setOnClickListener {
                Intent(this@MobileOrderDetailActivity, ShopDetailActivity::class.java).apply {
                    putExtra("shopId", detail.shop.id.toLong())
                    putExtra("shopName", detail.shop.name)
                    startActivity(this)
                }
            }

            a.visibility = View.GONE

            if (detail.bookmarkStatus) {
                a.setImageResource(R.drawable.ic_vip_offers_bookmark_on)
            } else {
                a.setImageResource(R.drawable.ic_vip_offers_bookmark)
            }

            c.setOnClickListener {
            }

            // Shows the rate right away; when a campaign is running this also starts the
            // view-model timer that drives later redraws.
            detail.rewardRate?.let {
                showRewardRate(it)
            }

            // The login check runs at click time, not at bind time. Logged-in users start the
            // purchase flow through purchaseLauncher, with the shop id sent unconverted; anyone
            // else is sent to startRegistration.
            D5.setOnClickListener {
                if ((application as SLApplication).account.isLoggedIn()) {
                    val intent = Intent(this@MobileOrderDetailActivity, VipOffersPurchasingProcedureActivity::class.java)
                    intent.putExtra("vip_offers_item_id", detail.id)
                    intent.putExtra("vip_offers_shop_id", detail.shop.id)
                    intent.putExtra("is_mobile_order", true)
                    purchaseLauncher.launch(intent)
                } else {
                    startRegistration()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras default to 0 and are passed to the view model unchanged.
        val orderId = intent.getIntExtra("vip_offers_item_id", 0)
        val shopId = intent.getIntExtra("vip_offers_shop_id", 0)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_mobile_order_detail)
        binding.d(viewModel)
        binding.lifecycleOwner = this

        // Lets the view model react to this activity's lifecycle events.
        lifecycle.addObserver(viewModel)

        viewModel.orderId = orderId
        viewModel.shopId = shopId

        binding.L.onCreate(null)
        binding.L.onResume()

        // Observers are attached here, while the detail is only loaded from onResume, so the first
        // emission always finds them in place.
        setupToolbar()
        observeViewModel()
        setupTermsOfSale()
        registerPurchaseLauncher()
    }

    /**
     * The view-model timer is stopped before L is torn down; an exception from the teardown is
     * printed so that super.onDestroy still runs.
     */
    override fun onDestroy() {
        viewModel.cancelTimer()

        try {
            binding.L.removeAllViews()
            binding.L.onDestroy()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Called after getMapAsync in bindItemDetail. Setting isMyLocationEnabled without
     * fine-location permission throws SecurityException, hence the permission check first.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.isIndoorEnabled = false
        googleMap.uiSettings.isTiltGesturesEnabled = false

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap.isMyLocationEnabled = true
        }

        // Uses the detail present when the map is ready; without one no marker is added and the
        // camera is not moved. Zoom 15 is roughly street level.
        viewModel.detailLiveData.value?.let { detail ->
            val shopLocation = LatLng(detail.shop.lat, detail.shop.lng)
            googleMap.addMarker(MarkerOptions().position(shopLocation))

            CameraPosition.Builder()
                .target(shopLocation)
                .zoom(15f)
                .build().also {
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(it))
                }
        }
    }

    /**
     * Stops the per-second updates while the screen is not visible.
     */
    override fun onPause() {
        super.onPause()
        refreshTimer?.cancel()
        refreshTimer = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadDetail()

        // Any earlier timer is cancelled first so that only one keeps ticking. The task runs on
        // the Timer's own thread, not the main thread, first after 1 s and then every 1000 ms.
        refreshTimer?.cancel()
        refreshTimer = Timer()
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                binding.h.updateTime(Date())
            }
        }, 1000, 1000)
    }
}

/*
 * Shows one VIP offer in detail: its price, its shop, its valid period, its HTML texts, a bookmark
 * control, its reward rate and a map pin for the shop. onCreate passes the item and shop ids from
 * the intent to the view model, and onResume asks the view model to load the detail. The detail
 * observer rebinds every view, and a currentTime observer redraws only the reward-rate block.
 * Purchases go through a result launcher, and a successful purchase closes the screen. finish()
 * then hands the latest detail back to the caller.
 */
package jp.co.vellera.vipOffers

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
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
import com.walletconnect.oz4 as BarMode
import com.walletconnect.VipOfferDetailBindingBase
import com.walletconnect.VipOffersViewModel2
import jp.co.vellera.R.id as ViewIds
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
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
import jp.co.vellera.webapi.appApi.VipOffersApi

class VipOffersItemDetailActivity : BaseActivity(), OnMapReadyCallback {

    private lateinit var purchaseLauncher: ActivityResultLauncher<Intent>

    override val toolbarTheme: BarMode = BarMode.DEFAULT

    companion object {
        /**
         * These keys are read from the incoming intent and reused when starting the purchase
         * screen; the detail key carries the result back to the caller.
         */
        const val EXTRA_VIP_OFFERS_ITEM_ID = "vip_offers_item_id"
        const val EXTRA_VIP_OFFERS_SHOP_ID = "vip_offers_shop_id"
        const val EXTRA_VIP_OFFERS_DETAIL_ITEM = "vip_offers_detail_item"

        /**
         * Tick intervals in milliseconds; showRewardRate picks one from how much campaign time is
         * left.
         */
        private const val TICK_INTERVAL_1MIN: Long = 60000
        private const val TICK_INTERVAL_5SEC: Long = 5000
        private const val TICK_INTERVAL_500MSEC: Long = 500
    }

    private val viewModel: VipOffersViewModel2 by viewModels()
    lateinit var binding: VipOfferDetailBindingBase

    /**
     * Sends the current detail back with RESULT_OK so the caller can refresh, for example its
     * bookmark state. If no detail has loaded yet, no result is set.
     */
    override fun finish() {
        viewModel.detail.value?.let { detail ->
            val resultIntent = intent.apply {
                putExtra(EXTRA_VIP_OFFERS_DETAIL_ITEM, detail)
            }
            setResult(Activity.RESULT_OK, resultIntent)
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra gives 0 for either id.
        val itemId = intent.getIntExtra(EXTRA_VIP_OFFERS_ITEM_ID, 0)
        val shopId = intent.getIntExtra(EXTRA_VIP_OFFERS_SHOP_ID, 0)

        binding = DataBindingUtil.setContentView<VipOfferDetailBindingBase>(
            this, R.layout.activity_vip_offers_item_detail
        ).apply {
            // The layout binds directly to the view model, and the lifecycle owner lets it observe
            // LiveData.
            setViewModel(this@VipOffersItemDetailActivity.viewModel)
            lifecycleOwner = this@VipOffersItemDetailActivity
        }

        viewModel.itemId = itemId
        viewModel.shopId = shopId

        // The MapView is driven by hand here; onDestroy tears it down.
        binding.mapView.onCreate(null)
        binding.mapView.onResume()

        setupToolbar()
        observeViewModel()
        setupTermsOfSaleLink()
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why this call is made in onCreate.
        registerPurchaseLauncher()

    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        val title = getString(R.string.common_detail)
        initToolbar(toolbar, 0, true, title) { item ->
            when (item?.itemId) {
                android.R.id.home -> {
                    finish()
                }
            }
        }
    }


    private fun registerPurchaseLauncher() {
        // A successful purchase closes this screen, and finish() then returns the current detail.
        purchaseLauncher = registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                finish()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.detail.observe(this) {
            bindItemDetail(it)
        }

        // Each time tick re-runs showRewardRate, so the countdown text stays current while a
        // campaign is running.
        viewModel.currentTime.observe(this) {
            viewModel.detail.value?.let { item ->
                item.rewardRate?.let { showRewardRate(it) }
            }
        }
    }

    /**
     * Runs on every detail emission, including each reload from onResume, and rebinds the whole
     * screen from the item.
     */
    private fun bindItemDetail(item: VipOffersApi.VipOffersItemDetail) {
        // Bind map
        binding.mapView.getMapAsync(this)

        // Bind prices
        if (item.originalPrice != item.price) {
            // %,d groups digits, so 12000 becomes 12,000, followed by the yen suffix.
            binding.originalPriceText.text = String.format("%,d%s", item.originalPrice, getString(R.string.common_suffix_yen))
            binding.originalPriceText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.discountedPriceText.text = String.format("%,d%s", item.price, getString(R.string.common_suffix_yen))

            // Show strike-through price layout
            binding.discountPriceLayout.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the hidden price layout's space in the layout.
            binding.normalPriceLayout.visibility = View.INVISIBLE
        } else {
            binding.priceText.text = String.format("%,d%s", item.price, getString(R.string.common_suffix_yen))

            // Show normal price layout
            binding.discountPriceLayout.visibility = View.INVISIBLE
            binding.normalPriceLayout.visibility = View.VISIBLE
        }

        // Bind shop logo
        GlideApp.with(this)
            .load(item.shop.logoImage)
            .error(R.drawable.icon_blank_shop)
            .placeholder(R.drawable.icon_blank_shop)
            .into(binding.shopLogoImage)

        // Bind shop display area
        val displayArea = item.shop.displayArea
        // The display-area and address rows are hidden when the value is null or empty.
        if (displayArea == null || displayArea.count() == 0) {
            binding.shopDisplayArea.visibility = View.GONE
        }

        // Bind shop address
        val address = item.shop.address
        if (address == null || address.count() == 0) {
            binding.shopAddress.visibility = View.GONE
        }

        // Bind valid period
        val dateFormat = DateFormat.getDateInstance(DateFormat.LONG, LocaleUtils.getCurrentLocale(this))
        var timeToUse = ""
        var startDate = ""
        // Parses timestamps with a numeric zone offset, such as +0900. If parsing fails, both
        // startDate and timeToUse stay empty, because startDate is computed after the parse inside
        // the same try.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        try {
            val endTimeInDate = sdf.parse(item.expirationDate)
            timeToUse = dateFormat.format(endTimeInDate!!)
            // For THE_DAY_BEFORE offers, the period starts tomorrow (now plus 86,400,000 ms);
            // otherwise it starts today.
            val dateOffset: Long = if (item.reservationType == VipOffersApi.VipOffersItemDetail.ReservationType.THE_DAY_BEFORE) 1 else 0
            startDate = dateFormat.format(Date(Date().time + 1000 * 60 * 60 * 24 * dateOffset))
        } catch (e: Exception) {
            LogUtils.d(e.toString())
        }
        binding.validPeriodText.text = getString(R.string.vip_offers_detail_valid_period_template, startDate, timeToUse)

        setHtmlText(item.description, binding.overviewText)
        setHtmlText(item.termOfUse, binding.useTermsText)

        // reservationText may be null, so an empty string is rendered in its place.
        val reservationText = item.reservationText ?: ""
        setHtmlText(reservationText, binding.reservationText)
        setHtmlText(item.notes, binding.notesText)
        setHtmlText(item.validShops, binding.targetShopsText)

        binding.shopLayout.setOnClickListener {
            val intent = Intent(this, ShopDetailActivity::class.java).apply {
                // ShopDetailActivity receives the shop id as a Long.
                putExtra("shopId", item.shop.id.toLong())
                putExtra("shopName", item.shop.name)
            }
            startActivity(intent)
        }

        binding.shopDetailLink.setOnClickListener {
            val intent = Intent(this, ShopDetailActivity::class.java).apply {
                putExtra("shopId", item.shop.id.toLong())
                putExtra("shopName", item.shop.name)
            }
            startActivity(intent)
        }

        // Bind bookmark
        binding.bookmarkIcon.visibility = View.VISIBLE
        // The icon reflects the loaded state; a bookmark tap goes to the view model, and the new
        // state arrives through the detail observer.
        if (item.bookmarkStatus) {
            binding.bookmarkIcon.setImageResource(R.drawable.ic_vip_offers_bookmark_on)
        } else {
            binding.bookmarkIcon.setImageResource(R.drawable.ic_vip_offers_bookmark)
        }
        binding.bookmarkButton.setOnClickListener {
            viewModel.bookmark(item)
        }


        // Bind reward rate
        item.rewardRate?.let { showRewardRate(it) }

        // Bind purchase button
        binding.purchaseButton.setOnClickListener {
            // Guests are sent to registration instead of the purchase flow.
            if ((application as SLApplication).account.isLoggedIn()) {
                val intent = Intent(this, VipOffersPurchasingProcedureActivity::class.java).apply {
                    putExtra(EXTRA_VIP_OFFERS_ITEM_ID, item.id)
                    putExtra(EXTRA_VIP_OFFERS_SHOP_ID, item.shop.id)
                }
                purchaseLauncher.launch(intent)
            } else {
                startRegistration()
            }
        }
    }

    /**
     * Reads the detail at callback time, so the marker and camera use the most recently loaded
     * shop location. If no detail exists yet, only the map settings are applied.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.apply {
            setIndoorEnabled(false)
            uiSettings.isTiltGesturesEnabled = false
            // The my-location layer is enabled only when fine location permission has already been
            // granted.
            if (ContextCompat.checkSelfPermission(this@VipOffersItemDetailActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                isMyLocationEnabled = true
            }
            viewModel.detail.value?.let { item ->
                val location = LatLng(item.shop.lat, item.shop.lng)
                addMarker(MarkerOptions().position(location))
                // Centers the camera on the shop at zoom 15.
                val cameraPosition = CameraPosition.Builder().target(location).zoom(15f).build()
                moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            }
        }
    }

    /**
     * Renders the HTML in legacy mode and sets the link movement method so links in the text
     * respond to taps.
     */
    private fun setHtmlText(htmlText: String, targetView: TextView) {
        val mLinkHandler = MyLinkMovementMethod.getInstance()
        val convertedHtml = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        targetView.text = convertedHtml
        targetView.movementMethod = mLinkHandler
    }

    /**
     * sumRate is a fraction: 0.05 becomes 5. While a campaign is running, the full rate is shown
     * next to a countdown. Otherwise the campaign's share is subtracted: with a sum of 0.05 and a
     * campaign rate of 0.02, 3 is shown.
     */
    private fun showRewardRate(itemRewardRate: VipOffersApi.VipOffersItemDetailRewardRate) {
        val sumRate = itemRewardRate.sumRate
        val rewardRate = (sumRate * 100f).toInt()
        val nowDate = System.currentTimeMillis() / 1000
        // Both times are in epoch seconds; a campaign whose end time has passed is handled as if
        // there were no campaign.
        if (itemRewardRate.campaign != null && nowDate < itemRewardRate.campaign.endTime) {
            // Campaign
            val targetRate = rewardRate
            val leftSeconds = itemRewardRate.campaign.endTime - nowDate
            val text: String
            val tickInterval: Long
            // 7200 s left shows 2 hours and ticks each minute, 150 s shows 2 minutes and ticks
            // every 5 seconds, and under a minute shows seconds and ticks every 500 ms.
            if (leftSeconds >= 3600) {
                val leftHours = leftSeconds / 3600
                tickInterval = TICK_INTERVAL_1MIN
                text = getString(R.string.common_hour_left, leftHours)
            }
            else if (leftSeconds >= 60) {
                val leftMinutes = leftSeconds / 60
                tickInterval = TICK_INTERVAL_5SEC
                text = getString(R.string.common_minute_left, leftMinutes)
            }
            else {
                tickInterval = TICK_INTERVAL_500MSEC
                text = getString(R.string.common_second_left, leftSeconds)
            }
            binding.rewardConditionText.text = text
            binding.rewardRateShortText.text = getString(R.string.common_rate_return_short, targetRate)
            binding.rewardRateLayout.visibility = View.GONE
            binding.rewardConditionLayout.visibility = View.VISIBLE
            binding.rewardLayout.visibility = View.VISIBLE
            // Called again on each redraw, so the interval shrinks as the end approaches.
            viewModel.startTicking(tickInterval)
        } else {
            // If there is a condition text, the condition layout is shown; if not, only the plain
            // rate layout is. In both cases the countdown timer is stopped.
            if (!itemRewardRate.conditionText.isNullOrEmpty()) {
                val targetRate = if (itemRewardRate.campaign != null) rewardRate - (itemRewardRate.campaign.rate * 100f).toInt() else rewardRate
                binding.rewardConditionText.text = itemRewardRate.conditionText
                binding.rewardRateShortText.text = getString(R.string.common_rate_return_short, targetRate)
                binding.rewardRateLayout.visibility = View.GONE
                binding.rewardConditionLayout.visibility = View.VISIBLE
                binding.rewardLayout.visibility = View.VISIBLE
                viewModel.stopTimer()
            } else {
                val targetRate = if (itemRewardRate.campaign != null) rewardRate - (itemRewardRate.campaign.rate * 100f).toInt() else rewardRate
                binding.rewardRateText.text = getString(R.string.common_rate_return2, targetRate)
                binding.rewardRateLayout.visibility = View.VISIBLE
                binding.rewardConditionLayout.visibility = View.GONE
                binding.rewardLayout.visibility = View.VISIBLE
                viewModel.stopTimer()
            }
        }
    }

    private fun setupTermsOfSaleLink() {
        val termsLabel = getString(R.string.setting_terms_of_sale)
        // The whole label is underlined so it reads as a link.
        binding.termsOfSaleText.text = SpannableString(termsLabel).apply {
            setSpan(UnderlineSpan(), 0, termsLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.termsOfSaleText.setOnClickListener {
            // The URL is read at tap time and opened in the in-app WebViewActivity.
            val termsKey = Settings.getTermsOfSaleUrl(this@VipOffersItemDetailActivity)
            val intent = Intent(this@VipOffersItemDetailActivity, WebViewActivity::class.java).apply {
                putExtra("url", termsKey)
            }
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        // The timer is stopped first. MapView teardown errors are caught, so super.onDestroy
        // always runs.
        viewModel.stopTimer()
        try {
            binding.mapView.removeAllViews()
            binding.mapView.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the shop or purchase screens shows fresh
        // data.
        viewModel.loadDetail()
    }
}

/*
 * Shows one VIP offer item held by the user and lets them use it, either after a confirmation
 * dialog or by scanning a shop QR code. onCreate reads the item id and mobile-order flag from the
 * intent, hands them to the view model, binds the layout and subscribes to the view model's
 * LiveData streams. onResume asks the view model to load the detail each time the screen comes
 * back. Detail updates fill the validity period and price views, while event streams open the
 * confirmation dialog, start the QR scanner, open the shop screen or show an error. A scanned
 * payload returns through onActivityResult, is checked as JSON and is passed back to the view
 * model.
 */
package jp.co.vellera.vipOffers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.walletconnect.ConfirmDialogFragment
import com.walletconnect.oh0 as Constants
import com.walletconnect.MyVipOffersDetailBinding
import com.google.zxing.integration.android.IntentIntegrator as QrScanner

import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.entity.alliance.Alliance
import jp.co.vellera.shop.ShopDetailActivity
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Utils
import jp.co.vellera.webapi.walletApiService.WalletUserApi

import org.json.JSONException
import org.json.JSONObject

import java.text.DateFormat
import java.text.SimpleDateFormat

/**
 * Implements ConfirmDialogListener so that dialog button presses come back through onPositiveClick
 * and onNegativeClick, told apart by request code.
 */
class MyVipOffersDetailActivity : BaseActivity(), ConfirmDialogFragment.ConfirmDialogListener {

    /**
     * Assigned in onCreate; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MyVipOffersDetailBinding
    /**
     * The viewModels delegate scopes the view model to this activity, so it outlives configuration
     * changes.
     */
    val viewModel by viewModels<MyVipOffersDetailViewModel>()

    /**
     * The clicked view is assumed to be a TextView; its shown text goes to the clipboard as plain
     * text, followed by a confirmation toast.
     */
    private fun copyOfferCode(view: View) {
        val offerCode = (view as TextView).text.toString()
        val clipboard = application.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("ExampleApp VIP Offer Code", offerCode)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, getString(R.string.common_copy_conf), Toast.LENGTH_SHORT).show()
    }

    private fun onDetailChanged(detail: WalletUserApi.MyVipOffersItemDetail) {
        bindDetail(detail)
    }

    /**
     * Returns early when the event yields no content; otherwise the dialog is tagged with the
     * use-offer request code so onPositiveClick can recognise its confirmation.
     */
    private fun onUseConfirmEvent(event: LiveDataEvent<Unit>) {
        if (event.contentIfNotHandled == null) {
            return
        }
        val dialog =
            ConfirmDialogFragment.newInstance(
                message = getString(R.string.vip_offers_use_confirm),
                requestCode = Constants.REQUEST_CODE_USE_VIP_OFFER
            )
        // Skips showing the dialog on a destroyed activity, where its fragment manager can no
        // longer take it.
        if (!isDestroyed) {
            dialog.show(supportFragmentManager, "simple_dialog")
        }
    }

    /**
     * Starts the ZXing scanner with an empty prompt and no beep; the scanned text comes back
     * through onActivityResult.
     */
    private fun onLoadingEvent(event: LiveDataEvent<Unit>) {
        if (event.contentIfNotHandled == null) {
            return
        }
        val intentIntegrator = QrScanner(this)
        intentIntegrator.setPrompt("")
        intentIntegrator.setBeepEnabled(false)
        intentIntegrator.initiateScan()
    }

    private fun onShopEvent(event: LiveDataEvent<WalletUserApi.MyVipOffersItemDetail.Shop>) {
        val shop = event.contentIfNotHandled ?: return
        val intent = Intent(this, ShopDetailActivity::class.java)
        // The shop id is sent as a Long under "shopId", together with the shop name.
        intent.putExtra("shopId", shop.id.toLong())
        intent.putExtra("shopName", shop.name)
        startActivity(intent)
    }

    private fun onMessageEvent(event: LiveDataEvent<String>) {
        val message = event.contentIfNotHandled ?: return
        showMessageDialog(message)
    }

    // The scanned QR payload is JSON with a required "shop_key" and an optional "qr_token".
    fun handleScannedCode(code: String) {
        // Text that is not a JSON object, such as a plain URL or an array, throws here and shows
        // the invalid-QR message.
        val jsonObject: JSONObject
        try {
            jsonObject = JSONObject(code)
        } catch (e: JSONException) {
            val message = getString(R.string.common_qr_invalid)
            showMessageDialog(message)
            return
        }

        if (!jsonObject.has("shop_key")) {
            val message = getString(R.string.common_qr_invalid)
            showMessageDialog(message)
            return
        }

        // A "shop_key" that is present but not a string shows the invalid-QR message; the same
        // holds for "qr_token".
        val shopKey = jsonObject["shop_key"] as? String
        val token = if (jsonObject.has("qr_token")) {
            jsonObject["qr_token"] as? String
        } else {
            null
        }
        // Worked cases: {"shop_key":"abc"} gives useMobileOrder2("abc", null);
        // {"shop_key":"abc","qr_token":5} is rejected because the token is present but not a
        // string; a JSON null value becomes JSONObject.NULL, fails the String cast and is rejected
        // too.
        if (shopKey == null || (jsonObject.has("qr_token") && token == null)) {
            val message = getString(R.string.common_qr_invalid)
            showMessageDialog(message)
            return
        }
        viewModel.useMobileOrder2(shopKey, token)
    }

    /**
     * Defaults both colours to the primary colour; when an alliance is present, the status bar
     * takes its parsed team colour and the navigation icon is tinted black.
     */
    fun observeTeamColor() {
        val sportsTeamAlliance = (application as SLApplication).applicationViewModel.sportsTeamAlliance
        sportsTeamAlliance.observe(
            this
        ) { alliance: Alliance? ->
            var teamColor = Utils.getColor(this, R.color.colorPrimary)
            var textColor = Utils.getColor(this, R.color.colorPrimary)
            if (alliance != null) {
                teamColor = Color.parseColor(alliance.teamColor)
                textColor = Utils.getColor(this, R.color.black)
            }
            val win = window
            win?.statusBarColor = teamColor
            binding.header.navigationIcon?.setTint(textColor)
        }
    }

    /**
     * Registered once in onCreate; each stream is tied to this activity's lifecycle and is sent to
     * its own handler.
     */
    fun observeViewModel() {
        viewModel.detail2.observe(this) { detail -> onDetailChanged(detail) }
        viewModel.qrEvent.observe(this) { event -> onUseConfirmEvent(event) }
        viewModel.mobileOrderEvent.observe(this) { event -> onLoadingEvent(event) }
        viewModel.shopEvent.observe(this) { event -> onShopEvent(event) }
        viewModel.errorMessage.observe(this) { event -> onMessageEvent(event) }
    }

    /**
     * Equal prices hide the arrow and the discounted view and show a single centred price in the
     * primary colour. Different prices show the regular price struck through in gray beside the
     * discounted price. For 1500 and 1200, the text reads "1,500" struck through and then "1,200",
     * grouped by %,d in the default locale.
     */
    fun updatePriceDisplay(originalPrice: Int, price: Int) {
        if (originalPrice == price) {
            binding.vipOfferPriceArrow.visibility = View.GONE
            binding.vipOfferPrice.visibility = View.GONE

            val label = getString(R.string.wallet_use_detail_price_label)

            val priceText = String.format(
                "%,d", originalPrice
            ) + getString(R.string.wallet_card_yen)

            val fullText = label + "\n" + priceText

            binding.regularPrice.text = SpannableStringBuilder(fullText).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this@MyVipOffersDetailActivity, R.color.colorPrimary)),
                    0, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Shrinks only the label, so the price on the second line keeps its full size.
                setSpan(RelativeSizeSpan(0.66f), 0, label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            binding.regularPrice.gravity = Gravity.CENTER
        } else {
            binding.vipOfferPriceArrow.visibility = View.VISIBLE
            binding.vipOfferPrice.visibility = View.VISIBLE

            val label = getString(R.string.vip_offers_regular_price)

            val priceText = String.format(
                "%,d", originalPrice
            ) + getString(R.string.wallet_card_yen)

            val fullText = label + "\n" + priceText

            binding.regularPrice.text = SpannableString(fullText).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this@MyVipOffersDetailActivity, R.color.gray828282)),
                    0, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(RelativeSizeSpan(0.66f), 0, label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Starts at the newline after the label, so only the price line is struck through.
                setSpan(StrikethroughSpan(), label.length, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            val discountedPriceLabel = getString(R.string.vip_offers_discounted_price)

            val discountedPriceText = String.format(
                "%,d", price
            ) + getString(R.string.wallet_card_yen)

            val discountedFullText = discountedPriceLabel + "\n" + discountedPriceText

            binding.vipOfferPrice.text = SpannableString(discountedFullText).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this@MyVipOffersDetailActivity, R.color.colorPrimary)),
                    0, discountedFullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(RelativeSizeSpan(0.66f), 0, discountedPriceLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    fun setupToolbar() {
        val title = getString(R.string.common_detail)
        // The home (up) item closes the screen; other menu items are ignored.
        initToolbar(binding.header, 0, true, title) { menuItem: MenuItem? ->
            if (menuItem?.itemId == android.R.id.home) {
                finish()
            }
        }
    }

    /**
     * Both dates must be present and must parse with the offset pattern before the text is set;
     * otherwise the expiration view keeps its earlier text.
     */
    fun showValidPeriod(validFrom: String?, validUntil: String?) {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        val dateFormat = DateFormat.getDateInstance(DateFormat.LONG)

        val validFromDateString = validFrom?.let { simpleDateFormat.parse(it)?.let { dateFormat.format(it) } }
        if (validFromDateString != null && validUntil != null) {
            val validUntilDateString =
                simpleDateFormat.parse(validUntil)?.let { dateFormat.format(it) }
            if (validUntilDateString != null) {
                binding.expirationDate.text = getString(
                    R.string.vip_offers_detail_valid_period_template,
                    validFromDateString, validUntilDateString
                )
            }
        }
    }

    /**
     * Request code 0 makes onPositiveClick ignore this dialog, and commitAllowingStateLoss lets it
     * be added even after state has been saved, as can happen when it is reached from
     * onActivityResult.
     */
    fun showMessageDialog(message: String) {
        val dialog =
            ConfirmDialogFragment.newInstance(message = message, requestCode = 0)
        if (!isDestroyed) {
            val ft = supportFragmentManager.beginTransaction()
            ft.add(dialog, "simple_dialog")
            ft.commitAllowingStateLoss()
        }
    }

    fun bindDetail(detail: WalletUserApi.MyVipOffersItemDetail) {
        showValidPeriod(detail.availableAt, detail.expiresAt)
        updatePriceDisplay(detail.originalPrice, detail.price)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returns non-null only for the scanner's request code; a cancelled scan has null contents
        // and is dropped without a message.
        val result = QrScanner.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            if (result.contents != null) {
                val message = result.contents
                handleScannedCode(message)
            }
            return
        }

        // Results that did not come from the scanner go on to the base class.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_my_vip_offers_item_detail
        )
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        // Missing extras fall back to item id 0 and normal (non-mobile-order) mode.
        val myVipOffersItemDetailId = intent.getIntExtra("MY_VIP_OFFERS_ITEM_ID", 0)
        val isMobileOrder = intent.getBooleanExtra("IS_MOBILE_ORDER", false)

        // Registering the view model as a lifecycle observer lets it react to this activity's
        // lifecycle events.
        lifecycle.addObserver(viewModel)
        viewModel.setItemId(myVipOffersItemDetailId)
        viewModel.setMobileOrderMode(isMobileOrder)
        setupToolbar()
        observeViewModel()
        observeTeamColor()

        binding.codeText.setOnClickListener { copyOfferCode(it) }
    }

    /**
     * Reloads on every resume, so the detail is fetched again after returning from the scanner or
     * the shop screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadDetail()
    }

    override fun onPositiveClick(requestCode: Int) {
        // Only the use-offer confirmation triggers a use; message dialogs, which carry request
        // code 0, do nothing here.
        if (requestCode == Constants.REQUEST_CODE_USE_VIP_OFFER) {
            viewModel.useVipOffersItem()
        }
    }

    /**
     * Cancelling any dialog leaves the offer unused and takes no action.
     */
    override fun onNegativeClick(requestCode: Int) {}
    companion object
}

package jp.co.vellera.synchrolifegift

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil

import com.walletconnect.ai4
import com.walletconnect.GiftItemViewModel
import com.walletconnect.mc
import com.walletconnect.oz4

import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.MyLinkMovementMethod
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletGiftApi

/**
 * Shows detailed information for a specific VelleRa gift item,
 * including images, pricing, description, and actions like favorite & purchase.
 */
class VelleRaGiftItemDetailActivity : BaseActivity() {
    lateinit var binding: mc
    val viewModel by viewModels<GiftItemViewModel>()

    private val uiStyle = oz4.DEFAULT

    /** Set up the toolbar title and handle the up button. */
    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ai4.Y0)
        initToolbar(toolbar, 0, true, this.getString(R.string.common_detail), listener = { item ->
            // Handle back navigation when the user taps the navigation icon (arrow).
            if (item?.itemId == android.R.id.home) {
                // Closes only this screen on the up arrow, returning to whatever activity is below
                // it.
                finish()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retrieve the gift item id passed in the intent
        val itemId = intent.getIntExtra("sycnhrolife_gift_item_id", 0)

        // Inflate layout and configure binding + ViewModel wiring.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vellera_gift_item_detail)
        binding.d(viewModel)
        binding.lifecycleOwner = this

        // Runs before observeDetail, so the item id is already passed in when the observer is
        // registered; an intent without the extra passes 0.
        viewModel.setItemId(itemId)

        // Set up the toolbar
        setupToolbar()

        // Observe detail content and bind it to the UI whenever it changes.
        observeDetail()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including the first one right after onCreate, not only when
        // returning from another screen.
        viewModel.fetchItemDetail()
    }

    /** Subscribe to the currently selected gift item and keep the UI in sync. */
    fun observeDetail() {
        // Tied to this activity's lifecycle, so updates stop after destroy and bindDetail is
        // called again for each emitted detail.
        viewModel.getItemDetail().observe(this) { bindDetail(it) }
    }

    /** Helper for binding HTML content to a TextView. */
    fun setHtmlText(content: String?, textView: TextView) {
        // A null field clears the view, so stale text from an earlier bind is never left showing.
        if (content == null) {
            textView.text = null
            return
        }
        // FROM_HTML_MODE_LEGACY separates block elements such as paragraphs with two newlines, so
        // blocks render with a blank line between them.
        textView.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without a link-aware movement method, links parsed from the HTML are drawn but do not
        // respond to taps.
        textView.movementMethod = MyLinkMovementMethod.getInstance()
    }

    /**
     * Populate all gift-related UI elements (brand image, pricing, notes, etc.)
     * from the provided [detail].
     */
    fun bindDetail(detail: WalletGiftApi.VelleRaGiftItemDetail) {
        // Set point value (e.g., "500 PT")
        val pointText = "${detail.point} ${getString(R.string.common_point)}"

        binding.z.apply {
            // Apply colors and styles:
            //  - The whole text is primary-colored
            //  - Number is bold, the unit text is smaller and normal

            val spannable = android.text.SpannableString(pointText).apply {
                // Span ranges assume pointText starts with detail.point followed by a space; for
                // "500 PT" the bold span covers 0..3 and the smaller span covers 3..6, including
                // the space.
                setSpan(
                    android.text.style.ForegroundColorSpan(
                        androidx.core.content.ContextCompat.getColor(
                            this@VelleRaGiftItemDetailActivity,
                            jp.co.vellera.R.color.colorPrimary
                        )
                    ),
                    0,
                    pointText.length,
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // PT number part (bold)
                setSpan(
                    android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                    0,
                    detail.point.length,
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // PT text part (smaller)
                setSpan(
                    android.text.style.RelativeSizeSpan(0.58333333f),
                    detail.point.length,
                    pointText.length,
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // PT text part (normal) -> explicitly reset style to NORMAL
                setSpan(
                    android.text.style.StyleSpan(android.graphics.Typeface.NORMAL),
                    detail.point.length,
                    pointText.length,
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Spans are built fresh on every bind, so repeated observer updates do not stack
            // styles.
            text = spannable
        }

        // Load brand icon (or fallback) using GlideApp
        GlideApp.with(this)
            .load(detail.brandImage)
            .error(jp.co.vellera.R.drawable.icon_blank_shop)
            .placeholder(jp.co.vellera.R.drawable.icon_blank_shop)
            .into(binding.S)

        // Format expiration date; empty if it cannot be parsed
        val formattedDate = try {
            // The pattern's Z accepts offsets like +0900, not a literal 'Z' or +09:00, so those
            // inputs go to the catch branch and leave the date empty.
            val inputFormat = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            // Parsing a null expiration date throws here as well, which also yields an empty date.
            val date = inputFormat.parse(detail.expirationDate)
            java.text.DateFormat
                .getDateInstance(java.text.DateFormat.LONG, LocaleUtils.getCurrentLocale(this))
                .format(date)
        } catch (e: Exception) {
            // Parse failures are only logged; the prefix string is still shown with an empty date.
            LogUtils.d(e.toString())
            ""
        }

        // Use the coupon list expiration date format
        binding.c.text = getString(
            jp.co.vellera.R.string.coupon_list_expiration_date_prefix,
            formattedDate
        )

        // Fill description, terms, notes, and valid shops fields using HTML-aware helper.
        setHtmlText(detail.description, binding.s)
        setHtmlText(detail.termOfUse, binding.x1)
        setHtmlText(detail.notes, binding.n)
        setHtmlText(detail.validShops, binding.Y)

        // Initialize favorite star state
        binding.g2.setImageResource(
            if (detail.wantStatus == true)
                jp.co.vellera.R.drawable.ic_star_yellow
            else
                jp.co.vellera.R.drawable.ic_star_gray
        )

        // Wire click listeners for favorite toggle and purchase action.
        binding.V1.setOnClickListener {
            // Handle user tapping the favorite button on the detail screen.
            viewModel.wantItem(detail)
        }

        // Keep the purchase button enabled.
        binding.C.isEnabled = true
        // The signed-in check runs at tap time, so signing in after the screen opened takes effect
        // without rebinding.
        binding.C.setOnClickListener {
            // Either navigate to the purchase flow or ask for registration.
            if ((application as SLApplication).account.u()) {
                // Forward signed-in users to the purchase flow.
                val intent = Intent(this, VelleRaGiftPurchaseByPointActivity::class.java)
                // The whole detail object is passed as an extra, so it must stay serializable or
                // parcelable for the intent.
                intent.putExtra("item_detail", detail)
                startActivity(intent)
            } else {
                // Prompt guests to register.
                startRegistration()
            }
        }
    }

    override val toolbarTheme: oz4
        get() = uiStyle

    companion object
}

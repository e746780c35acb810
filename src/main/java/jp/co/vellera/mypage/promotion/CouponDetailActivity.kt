/*
 * Shows one shop coupon and lets the user redeem it. The screen first renders from a coupon passed
 * in the intent, then re-fetches it by unique id and renders again when the fetch succeeds. Every
 * render step reads the shared nullable coupon field and does nothing while it is null. Tapping
 * the enabled button opens a confirm dialog, then sends a use request. A rejection for missing
 * location permission leads to a permission dialog, and its positive answer arrives in
 * onPositiveClick.
 */
package jp.co.vellera.mypage.promotion

import android.os.Bundle
import android.text.util.Linkify
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.walletconnect.ud0
import io.reactivex.android.schedulers.AndroidSchedulers
import com.walletconnect.BarMode
import com.walletconnect.ConfirmDialogFragment
import io.reactivex.disposables.Disposable
import com.google.gson.Gson
import io.reactivex.Observer as Observer2
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.R.id as ViewIds
import de.hdodenhof.circleimageview.CircleImageView
import java.sql.Timestamp
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.entity.shop_crm.coupon.ShopCouponEntity
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.MyLinkMovementMethod
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import jp.co.vellera.utils.tryOrNull
import jp.co.vellera.webapi.ShopCrmApiService.ShopCouponApi
import jp.co.vellera.webapi.error.CrmErrorResponse
import retrofit2.HttpException

/**
 * Registered as a ConfirmDialogListener so the location permission dialog can report its buttons
 * back through request codes.
 */
class CouponDetailActivity : BaseActivity(), ConfirmDialogFragment.ConfirmDialogListener {

    /**
     * Starts as the intent extra and is replaced by the fetched entity. Null means there is
     * nothing to render, and every render method returns early in that case.
     */
    private var coupon: ShopCouponEntity? = null
    private var couponUniqueId: String? = null
    private val displayStyle = BarMode.DEFAULT
    override val toolbarTheme get() = displayStyle
    /**
     * Must be set before renderScreen runs, because updateActionButton and renderDetails parse the
     * end date with it.
     */
    private lateinit var dateParser: DateFormat

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon_detail)
        coupon = intent.getSerializableExtra("couponDetail") as ShopCouponEntity?
        couponUniqueId = intent.getStringExtra("couponUniqueId")
        // Assigned before renderScreen so the lateinit parser exists on the first render. It uses
        // the default zone, so a parsed end date means local midnight.
        dateParser = SimpleDateFormat("yyyy-MM-dd") // Parses the coupon end date

        // Draws the intent copy at once so the screen is not blank during the fetch. loadCoupon
        // then renders again with fresh data.
        renderScreen()
        loadCoupon()
    }

    private fun loadCoupon() {
        // Without an id there is nothing to fetch, and the screen keeps the intent copy.
        if (couponUniqueId.isNullOrEmpty()) {
            return
        }
        val context = application as SLApplication
        ShopCouponApi(context).fetchCoupon(couponUniqueId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                }
                .doOnSubscribe {
                }
                .subscribe(object : Observer2<ShopCouponEntity> {
                    override fun onComplete() {}

                    override fun onNext(t: ShopCouponEntity) {
                        coupon = t

                        // The response can arrive after the user has left the screen, so views are
                        // only touched while the activity is alive.
                        if (!isDestroyed && !isFinishing) {
                            renderScreen()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Toast.makeText(this@CouponDetailActivity, getString(R.string.dialog_network_error_message), Toast.LENGTH_LONG).show()
                        // Closes the screen only when there is nothing to show. An intent copy
                        // stays visible after the toast.
                        if (coupon == null) {
                            finish()
                        }
                    }

                    override fun onSubscribe(d: Disposable) {}
                })
    }
    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string as UTC and returns epoch milliseconds. On a
     * ParseException, date keeps its initial Date(), so the current time is returned. For example,
     * the "0" passed when usedAt is null gives now.
     */
    fun parseUtcToMillis(dateFormat: String): Long {
        var date: Date? = Date()
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        formatter.timeZone = TimeZone.getTimeZone("UTC")

        try {
            date = formatter.parse(dateFormat)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        println("Today is ${date!!}")
        return date.time
    }
    private fun renderScreen() {
         // Disable the button on every re-render
        findViewById<MaterialButton>(ViewIds.useButton).isEnabled = false
        setupToolbar()
        loadDetailImage()
        renderDetails()
        updateActionButton()
    }

    private fun renderPhotoContestLink() {
        // Named contest only here, it is the same coupon field.
        val contest = coupon ?: return

        // A review id of zero or less means no awarded post, so the section is hidden. Both
        // branches set visibility because this runs on every re-render.
        if (contest.photoContestReviewId > 0) {
            findViewById<ConstraintLayout>(ViewIds.awardedPostLayout).visibility = View.VISIBLE
            val link = String.format(
                    "%s://%s?%s=%d",
                    getString(R.string.domain),
                    getString(R.string.deeplink_review),
                    getString(R.string.query_review_id),
                    contest.photoContestReviewId
            )
            findViewById<ConstraintLayout>(ViewIds.awardedPostLayout)
                    .findViewById<MaterialTextView>(ViewIds.awardedPostLinkText)
                    .text = HtmlCompat.fromHtml(
                    String.format("<a href=\"%s\">%s</a>",
                            link, getString(R.string.coupon_detail_awarded_post_link)
                    ), 0
            )
            // Without a link movement method the anchor in the text would not respond to taps.
            findViewById<ConstraintLayout>(ViewIds.awardedPostLayout)
                    .findViewById<MaterialTextView>(ViewIds.awardedPostLinkText)
                    .movementMethod = MyLinkMovementMethod.getInstance()
            findViewById<ConstraintLayout>(ViewIds.targetShopsLayout)
                    .findViewById<MaterialTextView>(ViewIds.targetShopsText)
                    .autoLinkMask = Linkify.ALL
        } else {
            findViewById<ConstraintLayout>(ViewIds.awardedPostLayout).visibility = View.GONE
        }
    }

    private fun updateActionButton() {
        val coupon = coupon ?: return

        // Despite its name, this is true while the coupon is still within its end date. It is
        // false when endDate is missing or unparseable, or once the current time has passed the
        // last millisecond of the end date.
        val isExpired =
            tryOrNull {
                // tryOrNull turns a parse failure into null, which falls through to false.
                dateParser.parse(coupon.endDate)
            }?.let { couponDate ->
                // The coupon stays valid until the end of its last day
                couponDate.time + 86400000 - 1
            }?.let { endDate ->
                Date().time <= endDate
            } ?: false
        // Usable only when it is not yet marked used (used != 1) and still inside its date window.
        if (coupon.used != 1 && isExpired) {
            findViewById<MaterialButton>(ViewIds.useButton).isEnabled = true
            findViewById<MaterialButton>(ViewIds.useButton).text = getText(R.string.coupon_detail_using_button)
            findViewById<MaterialButton>(ViewIds.useButton).setOnClickListener {
                // The cancel action is empty, so dismissing the dialog leaves the button as it is.
                showUseConfirmDialog({
                    useCoupon()
                }, {})
            }
        } else {
            // Show when the coupon was used
            findViewById<MaterialButton>(ViewIds.useButton).isEnabled = false
            // The server time is read as UTC and then formatted below in the device zone and the
            // app's current locale.
            val lastUsed = parseUtcToMillis(coupon.usedAt ?: "0")
            val sqlDate = Timestamp(lastUsed)

            findViewById<MaterialButton>(ViewIds.useButton).text = when {
                coupon.used == 1 -> {
                    SimpleDateFormat(  "yyyy-MM-dd HH:mm:ss",LocaleUtils.getCurrentLocale(this)).format(
                            sqlDate
                    ) + " " + getString(R.string.coupon_list_already_used_text)

                }
                // Covers an unused coupon whose end date has passed or could not be parsed.
                !isExpired -> {
                    getString(R.string.coupon_list_expired)
                }
                else -> {
                    null
                }
            }
        }
    }

    private fun renderDetails() {
        val coupon = coupon ?: return

        // The shop section is hidden when there is no issuing shop, or when it has neither a logo
        // URL nor a name.
        coupon.issuingShop?.let { shop ->
            if (shop.logoUrl.isNullOrEmpty() && shop.name.isNullOrEmpty()) {
                findViewById<ConstraintLayout>(ViewIds.issuingShopLayout).visibility = View.GONE
            } else {
                // A missing or failing logo falls back to the blank shop icon.
                Glide.with(this)
                        .load(shop.logoUrl)
                        .error(R.drawable.icon_blank_shop)
                        .into(findViewById<CircleImageView>(ViewIds.issuingShopLogo))
                findViewById<AppCompatTextView>(ViewIds.issuingShopName).text = shop.name
            }
        } ?: kotlin.run {
            findViewById<ConstraintLayout>(ViewIds.issuingShopLayout).visibility = View.GONE
        }

        // Visibility is set in both branches, so a re-render after the fetch can show or hide the
        // title again.
        if (coupon.givingTermTitle.isNullOrEmpty()) {
            findViewById<AppCompatTextView>(ViewIds.givingTermTitleText).visibility = View.GONE
        } else {
            findViewById<AppCompatTextView>(ViewIds.givingTermTitleText).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(ViewIds.givingTermTitleText).text = coupon.givingTermTitle
        }

        findViewById<MaterialTextView>(ViewIds.titleText).text = coupon.detail.title
        findViewById<MaterialTextView>(ViewIds.subTitleText).text = coupon.detail.subTitle
        findViewById<MaterialTextView>(ViewIds.overviewText).text = coupon.detail.overview
        findViewById<MaterialTextView>(ViewIds.useTermsText).text = coupon.detail.useTerms

        // If parsing fails, the raw endDate string is shown as is and the error is only logged.
        var endDate: String = coupon.endDate
        try {
            val date = dateParser.parse(coupon.endDate)
            // For a valid date, this reformats it as a LONG date style in the app's current
            // locale.
            endDate = DateFormat.getDateInstance(DateFormat.LONG, LocaleUtils.getCurrentLocale(this))
                .format(date)
        } catch (throwable: Exception) {
            LogUtils.d(throwable.toString())
        }
        findViewById<MaterialTextView>(ViewIds.endDateText).text =
            getString(R.string.common_limited_time, endDate)

        // These two sections are drawn last, after the fixed texts are filled.
        renderTargetShops()
        renderPhotoContestLink()
    }

    private fun loadDetailImage() {
        val coupon = coupon ?: return
        Glide.with(this)
                .load(coupon.detail.imageUrl)
                .into(findViewById<AppCompatImageView>(ViewIds.detailImage))
    }

    private fun renderTargetShops() {
        val coupon = coupon ?: return

        // The target shops come as HTML, which is converted in legacy mode (flag 0) into a styled
        // text with clickable links.
        findViewById<ConstraintLayout>(ViewIds.targetShopsLayout)
                .findViewById<MaterialTextView>(ViewIds.targetShopsText)
                .text = HtmlCompat.fromHtml(coupon.targetShopsHtml, 0)
        findViewById<ConstraintLayout>(ViewIds.targetShopsLayout)
                .findViewById<MaterialTextView>(ViewIds.targetShopsText)
                .movementMethod = MyLinkMovementMethod.getInstance()
        // Linkify.ALL also turns plain URLs, emails and phone numbers in the text into links.
        findViewById<ConstraintLayout>(ViewIds.targetShopsLayout)
                .findViewById<MaterialTextView>(ViewIds.targetShopsText)
                .autoLinkMask = Linkify.ALL
    }

    fun setupToolbar() {
        setupToolbar(
                toolbar = findViewById(ViewIds.toolbar),
                0,
                true,
                mainTitle = getString(R.string.common_detail)
        ) { menuItem ->
            if (menuItem?.itemId == android.R.id.home) {
                // The toolbar's up button closes the screen in the same way as back.
                finish()
            }
        }
    }

    private fun showUseConfirmDialog(confirmAction: () -> Unit, cancelAction: () -> Unit) {
        // Builds the use confirmation dialog with an empty title and the app's Use and Cancel
        // labels.
        ud0.a(
            title = "",
            message = getString(R.string.coupon_use_confirm_text),
            null,
            positive = getString(R.string.common_use),
            negative = getString(R.string.common_cancel)).also {
                // Wraps both callbacks in the listener object handed to the dialog, so the caller
                // decides what happens on each answer.
                it.k(object : ud0.b {
                    override fun b() {
                        confirmAction.invoke()
                    }

                    override fun d() {
                        cancelAction.invoke()
                    }
                })
                // Shown under the tag "dialog" in the activity's fragment manager.
                it.show(supportFragmentManager, "dialog") }

    }

    private fun showLocationPermissionDialog() {
        val dialog = ConfirmDialogFragment.newInstance(
                title = null,
                message = if (hasLocationPermission()) getString(R.string.coupon_fine_location_permission_required) else getString(R.string.coupon_location_permission_required),
                positiveButtonText = getString(R.string.common_permit),
                negativeButtonText = getString(R.string.common_not_permit),
        requestCode = REQUEST_LOCATION_PERMISSION_FOR_USE)

        dialog.show(supportFragmentManager, null)
    }

    private fun useCoupon() {
        val coupon = coupon ?: return

        // Location is sent only with fine permission. Otherwise lat and lng are null and the flag
        // reports that location is not permitted.
        val hasFine = hasFineLocationPermission()
        var location: LatLng? = null
        if (hasFine) {
            // These are the last stored coordinates from Settings, not a fresh location fix.
            val lat = Settings.getLatitude(this)
            val lng = Settings.getLongitude(this)

            location = LatLng(lat, lng)
        }

        val context = application as SLApplication
        val observable = ShopCouponApi(context).useCoupon(ShopCouponApi.UseRequest(
                uniqueId = coupon.uniqueId,
                lat = location?.latitude,
                lng = location?.longitude,
                locationInformationPermitted = hasFine
        )).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())

        // A 400 response whose JSON body has the message LOCATION_INFORMATION_NOT_PERMITTED shows
        // the permission dialog. Every other failure, including a body that cannot be read or
        // parsed, shows a short network error toast.
        fun onError(e: Throwable) {
            if (e is HttpException && e.code() == 400) {
                val errorBody = (e).response()?.errorBody()
                if (errorBody != null) {
                    val jsonString = tryOrNull { errorBody.string() }
                    val errorResponse = tryOrNull { Gson().fromJson(jsonString, CrmErrorResponse::class.java) }
                    if (errorResponse?.message == "LOCATION_INFORMATION_NOT_PERMITTED") {
                        showLocationPermissionDialog()
                        return
                    }
                }
            }

            Toast.makeText(this@CouponDetailActivity, getString(R.string.dialog_network_error_title), Toast.LENGTH_SHORT).show()
        }

        // On success only the local copy is marked as used with the server's usedAt, and only the
        // button is redrawn, not the whole screen.
        observable.subscribe({
            coupon.used = 1
            coupon.usedAt = it.usedAt
            updateActionButton()
        }, {
            onError(it)
        })
    }

    override fun onPositiveClick(requestCode: Int) {
        when (requestCode) {
            REQUEST_LOCATION_PERMISSION_FOR_USE -> {
                // The permission callback is empty, so after granting, the user has to tap the use
                // button again.
                requestLocationPermission { }
            }
        }
    }

    override fun onNegativeClick(requestCode: Int) {}

    companion object {
        /**
         * Identifies the location permission dialog in the ConfirmDialogListener callbacks.
         */
        private const val REQUEST_LOCATION_PERMISSION_FOR_USE = 1
    }
}

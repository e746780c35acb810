/*
 * Shows the point balance breakdown and the next expiry. onCreate binds PointExpiryViewModel and
 * observes each of its values. Every point count becomes a SpannableString of a thousands-grouped
 * number plus a pluralised unit, with the unit shrunk. The expiry pair of points and date fills
 * two views: a label with the date set in bold, and the amount. A null value clears the matching
 * text.
 */
package jp.co.vellera.wallet.pointdetail

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.databinding.ActivityPointExpiryBinding
import jp.co.vellera.utils.LocaleUtils

class PointExpiryActivity : BaseActivity() {

    private lateinit var binding: ActivityPointExpiryBinding
    private val viewModel: PointExpiryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_point_expiry)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setupToolbar()
        binding.pointExpirySwipeRefresh.setColorSchemeResources(R.color.synchroRed)
        // Each LiveData is written to the view named here. The binding names do not match the
        // view-model names, for example totalPointsToBeExpired fills reviewPoint, so check this
        // mapping before moving a value.
        viewModel.availablePoints.observe(this) { points ->
            binding.totalPoint.text = boldPointText(points)
        }
        viewModel.totalPointsToBeExpired.observe(this) { points ->
            binding.reviewPoint.text = smallPointText(points)
        }
        viewModel.pointsToBeExpiredAtNextNextExpiry.observe(this) { points ->
            binding.noExpiryReviewPoint.text = smallPointText(points)
        }
        viewModel.pointsToBeExpiredAtNextExpiry.observe(this) { points ->
            binding.cashbackPoint.text = smallPointText(points)
        }
        viewModel.pointsExpiredThisMonth.observe(this) { points ->
            binding.noExpiryCashbackPoint.text = smallPointText(points)
        }
        viewModel.limitedTimePoints.observe(this) { points ->
            binding.limitedTimePoint.text = smallPointText(points)
        }
        viewModel.expireInfo.observe(this) { points ->
            updateExpiryInfo(points)
        }
    }

    /**
     * This is lazy, so the language is read on first use and kept for the activity's life.
     * Japanese gets a dotted year.month.day pattern; any other language uses the default locale's
     * medium date style.
     */
    private val dateFormat by lazy {
        when (LocaleUtils.getCurrentLanguage(this)) {
            "ja" -> SimpleDateFormat("yyyy.MM.dd", LocaleUtils.getCurrentLocale(this))
            else -> DateFormat.getDateInstance(DateFormat.MEDIUM)
        }
    }

    /**
     * For 12345 the text is "12,345" plus a space and the plural unit chosen for 12345. The span
     * starts at index 6, so the space and unit render at 0.75 size. Null returns null, which
     * clears the view.
     */
    private fun smallPointText(points: Int?): SpannableString? {
        if (points != null) {
            val pointsString = "%,d".format(points)
            val pointUnitString = " ${resources.getQuantityString(R.plurals.common_point_plural, points)}"
            val string = "$pointsString$pointUnitString"
            val spannable = SpannableString(string)
            val unitSize = 0.75f
            spannable.setSpan(RelativeSizeSpan(unitSize), pointsString.length, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }
        return null
    }

    private fun boldPointText(points: Int?): SpannableString? {
        if (points != null) {
            val pointsString = "%,d".format(points)
            val pointUnitString = " ${resources.getQuantityString(R.plurals.common_point_plural, points)}"
            val string = "$pointsString$pointUnitString"
            val spannable = SpannableString(string)
            // The number is bold, and the unit is normal weight at half size.
            spannable.setSpan(StyleSpan(Typeface.BOLD), 0, pointsString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.NORMAL), pointsString.length, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val unitSize = 0.5f
            spannable.setSpan(RelativeSizeSpan(unitSize), pointsString.length, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }
        return null
    }

    /**
     * first is the point count and second is the expiry date. The date is formatted with
     * dateFormat and placed into the label string's format argument.
     */
    private fun updateExpiryInfo(expiryInfo: Pair<Int, Date>?) {
        if (expiryInfo != null) {
            val expirationDateText = dateFormat.format(expiryInfo.second)
            val expiryDateString = this.getString(R.string.points_that_will_expire_label).format(expirationDateText)
            binding.pointsThatWillExpireLabel.text = SpannableString(expiryDateString).apply {
                // The whole label is set to normal weight, then the first occurrence of the date
                // text is made bold over it.
                setSpan(StyleSpan(Typeface.NORMAL), 0, expiryDateString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Highlight the date inside the label
                expiryDateString.indexOf(expirationDateText).let { startIndex ->
                    setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex+expirationDateText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // This uses the same number-plus-unit layout as smallPointText, with the unit at 0.75
            // size.
            val pointsString = "%,d".format(expiryInfo.first)
            val pointUnitString = " ${resources.getQuantityString(R.plurals.common_point_plural, expiryInfo.first)}"
            val string = "$pointsString$pointUnitString"
            val spannable = SpannableString(string)
            val unitSize = 0.75f
            spannable.setSpan(RelativeSizeSpan(unitSize), pointsString.length, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.pointsThatWillExpire.text = spannable
        } else {
            // With no expiry info, both the label and the amount are cleared.
            binding.pointsThatWillExpireLabel.text = null
            binding.pointsThatWillExpire.text = null
        }
    }

    private fun setupToolbar() {
        initToolbar(
            binding.toolbar, 0, true,
            title = getString(R.string.point_expiry),
            listener = { finish() }
        )
    }
}

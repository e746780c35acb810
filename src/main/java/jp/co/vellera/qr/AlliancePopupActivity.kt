/*
 * Shows an alliance popup built from an AlliancePopup passed under ALLIANCE_POPUP and reports
 * whether the user accepted it. The popup is bound to the layout and both button texts are taken
 * from it. Optional color strings restyle the positive button. A positive click returns RESULT_OK
 * with the popup's promotionCode under PROMOTION_CODE. A negative click closes with no result set.
 */
package jp.co.vellera.qr

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.walletconnect.t6
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.webapi.common.AlliancePopup

class AlliancePopupActivity : BaseActivity() {

    lateinit var binding: t6

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_alliance_popup)

        // Cast without a null check, so the caller must supply this extra.
        val popup = intent.getSerializableExtra(ALLIANCE_POPUP) as AlliancePopup

        binding.d(popup)

        binding.e.text = popup.positiveButtonText
        try {
            // A null or empty color keeps the default background; otherwise the string must be in
            // a form Color.parseColor accepts.
            if (!popup.positiveButtonBackgroundColor.isNullOrEmpty()) {
                // The tint uses SRC_IN, so the given color replaces the shape's color while
                // keeping its outline.
                val shape = ResourcesCompat.getDrawable(resources, R.drawable.background_alliance_popup_positive_button, null)!!
                shape.setTint(Color.parseColor(popup.positiveButtonBackgroundColor))
                shape.setTintMode(PorterDuff.Mode.SRC_IN)
                binding.e.background = shape
            }
            if (!popup.positiveButtonTextColor.isNullOrEmpty()) {
                binding.e.setTextColor(Color.parseColor(popup.positiveButtonTextColor))
            }
        } catch (e: Exception) {
            // A color that cannot be parsed throws and is only printed. Styling applied before the
            // failure stays: a valid background color is kept even if the text color fails.
            e.printStackTrace()
        }
        binding.e.setOnClickListener { onPositiveClick(popup, it) }

        binding.d.text = popup.negativeButtonText
        binding.d.setOnClickListener { onNegativeClick(it) }
    }

    private fun onPositiveClick(popup: AlliancePopup, view: View) {
        setResult(RESULT_OK, Intent().putExtra(PROMOTION_CODE, popup.promotionCode))
        finish()
    }

    private fun onNegativeClick(view: View) {
        // Finishing without setResult gives the caller RESULT_CANCELED.
        finish()
    }

    companion object {
        /**
         * Intent extra keys shared with callers: the popup goes in, the promotion code comes back.
         */
        const val ALLIANCE_POPUP = "ALLIANCE_POPUP"
        const val PROMOTION_CODE = "PROMOTION_CODE"
    }
}

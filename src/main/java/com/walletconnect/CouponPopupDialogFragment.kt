/*
 * Shows a coupon popup built from a CouponPopup that newInstance stores as a serialized argument.
 * onCreateView reads that argument back, inflates the layout and fills in visit counts, plural
 * captions, the coupon image, an optional top-user line and an optional aggregation period. It
 * also loads an optional Lottie animation from a URL. The close button ends the popup through the
 * base class's dismissDialog.
 */
package com.walletconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory as LottieAnimationLoader
import java.text.DateFormat
import java.util.Date
import jp.co.vellera.R
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.webapi.common.CouponPopup

class CouponPopupDialogFragment : BaseCouponDialogFragment() {

    companion object {
        /**
         * The popup is stored under the "popup" key that onCreateView reads; the request code is
         * set even when targetFragment is null.
         */
        fun newInstance(
            targetRequestCode: Int,
            popup: CouponPopup,
            targetFragment: Fragment? = null
        ): CouponPopupDialogFragment {
            val args = Bundle().apply {
                putSerializable("popup", popup)
            }
            val dialog = CouponPopupDialogFragment().apply {
                setTargetFragment(targetFragment, targetRequestCode)
                arguments = args
            }

            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This shadows the inflater parameter with one taken from the activity, and the layout is
        // inflated with a null parent.
        val inflater = LayoutInflater.from(activity)
        val binding = DataBindingUtil.inflate<DialogCouponPopupBinding>(
            inflater, R.layout.dialog_coupon_popup, null, false
        ).apply {
            // This is a non-null cast, so a fragment created without the "popup" argument throws
            // here.
            val couponPopup = arguments?.getSerializable("popup") as CouponPopup
            setCouponPopup(couponPopup)
            visitedTimes.setCountText(
                R.string.regular_program_popup_times_template,
                couponPopup.visitTimesThisMonth
            )
            captionText.text = context?.resources?.getQuantityString(
                R.plurals.regular_program_popup_visit, couponPopup.visitTimesThisMonth
            )
            visitedTimesTotal.setCountText(
                R.string.regular_program_popup_times_template,
                couponPopup.visitTimesTotal
            )
            hintText.text = context?.resources?.getQuantityString(
                R.plurals.regular_program_popup_visit, couponPopup.visitTimesTotal
            )
            needVisitedTimesText.setPluralText(
                R.plurals.regular_program_popup_how_many_more_times,
                couponPopup.visitTimesNeedToBeGiven
            )
            context?.let {
                GlideApp.with(it)
                    .load(couponPopup.couponImageUrl)
                    .into(iconImage)
            }
            priceText.text = couponPopup.couponTitle
            discountText.text = couponPopup.givingTermTitle

            // The title and bottom text appear only when the period's top visit count is positive;
            // a top user sees a fixed line, and anyone else sees the plural with that count.
            if (couponPopup.visitTimesTopUserThisPeriod > 0) {
                bottomText.visibility = View.VISIBLE
                if (couponPopup.isTopUser) {
                    bottomText.text = getString(R.string.regular_program_popup_you_are_top)
                } else {
                    bottomText.setPluralText(
                        R.plurals.regular_program_popup_top_visit_count,
                        couponPopup.visitTimesTopUserThisPeriod
                    )
                }
                titleText.visibility = View.VISIBLE
            } else {
                bottomText.visibility = View.GONE
                titleText.visibility = View.GONE
            }

            // Both bounds must be positive; they are read as seconds, e.g. 1,700,000,000 becomes
            // 1,700,000,000,000 ms, and are formatted as MEDIUM dates in the current locale.
            if (couponPopup.mostVisitCouponAggregationStart > 0 && couponPopup.mostVisitCouponAggregationEnd > 0) {
                codeText.visibility = View.VISIBLE

                val startDate = Date(couponPopup.mostVisitCouponAggregationStart * 1000L)
                val endDate = Date(couponPopup.mostVisitCouponAggregationEnd * 1000L)
                val startDateStr = DateFormat.getDateInstance(DateFormat.MEDIUM, LocaleUtils.getCurrentLocale(context)).format(startDate)
                val endDateStr = DateFormat.getDateInstance(DateFormat.MEDIUM, LocaleUtils.getCurrentLocale(context)).format(endDate)

                codeText.text = context?.getString(R.string.regular_program_popup_period, startDateStr, endDateStr)
            } else {
                codeText.visibility = View.GONE
            }

            // The animation URL is requested only when it is non-null and non-empty; a loaded
            // composition is set on lottieAnimation through applyComposition.
            couponPopup.animation?.let {
                if (couponPopup.animation.isNotEmpty()) {
                    LottieAnimationLoader.fromUrl(context, couponPopup.animation)
                        .addFailureListener(::onLoadError)
                        .addListener { applyComposition(it) }
                }
            }

            closeButton.setOnClickListener { onCloseClicked(this@CouponPopupDialogFragment, it) }
        }

        return binding.root
    }

    private fun onLoadError(throwable: Throwable) {
        // Failures to load the animation are ignored.
    }

    /**
     * This is declared as a binding extension so the load listener can apply the composition to
     * this popup's lottieAnimation view.
     */
    private fun DialogCouponPopupBinding.applyComposition(composition: LottieComposition) {
        lottieAnimation.setComposition(composition)
    }

    private fun onCloseClicked(fragment: CouponPopupDialogFragment, view: View) {
        fragment.dismissDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Builds the coupon-award popup from a CouponPopup passed in the arguments. It inflates a
 * data-binding layout and fills in the visit counts, coupon image and titles. It shows or hides
 * the top-visitor and aggregation-period rows according to the popup values. An optional Lottie
 * animation is loaded from a URL after the view is returned, and the close button ends the dialog
 * through dismissWithResult. Instances should come from newInstance, since onCreateView expects
 * the serialized popup under the "popup" key.
 */
package com.walletconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieCompositionFactory
import java.text.DateFormat
import java.util.Date
import jp.co.vellera.R
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.webapi.common.CouponPopup

/**
 * 「定期来店回数に応じたクーポン配布」のクーポン付与報告ダイアログ
 */
class CouponGivenPopupFragment : BaseCouponDialogFragment() {

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflater2 = LayoutInflater.from(activity)
        // The layout is inflated without a parent and not attached; the returned root becomes the
        // fragment view.
        val binding: CouponGivenPopupBinding = DataBindingUtil.inflate(inflater2, R.layout.dialog_coupon_given_popup, null, false)
        // If the arguments or the "popup" entry are missing, this cast to a non-null type throws.
        val popup: CouponPopup = arguments?.getSerializable("popup") as CouponPopup

        binding.popup = popup

        setTimesText(
            binding.visitedTimes,
            R.string.regular_program_popup_times_template,
            popup.visitTimesThisMonth
        )
        // The plural form of the label follows the same count, so for example 1 and 3 visits can
        // pick different label forms.
        binding.visitedTimesLabel.text = context?.resources?.getQuantityString(
            R.plurals.regular_program_popup_visit,
            popup.visitTimesThisMonth
        )
        setTimesText(
            binding.visitedTimesTotal,
            R.string.regular_program_popup_times_template,
            popup.visitTimesTotal
        )
        binding.visitedTimesTotalLabel.text = context?.resources?.getQuantityString(
            R.plurals.regular_program_popup_visit,
            popup.visitTimesTotal
        )
        setCountText(
            binding.achievedText,
            R.plurals.regular_program_popup_aquisition_count,
            popup.visitTimesAchieved,
            true,
            1.8f
        )

        context?.let {
            GlideApp
                .with(it)
                .load(popup.couponImageUrl)
                .into(binding.couponImage)
        }

        binding.couponTitle.text = popup.couponTitle
        binding.givingTermTitle.text = popup.givingTermTitle
        binding.rewardsText.text = getString(
            R.string.regular_program_popup_get_rewards_template,
            popup.givingTermTitle
        )

        // A positive top-visit count shows the bottom text and divider: the current user sees a
        // fixed top-user message, and others see the top visitor's count. Zero or less hides both
        // views.
        if (popup.visitTimesTopUserThisPeriod > 0) {
            binding.bottomText.visibility = View.VISIBLE
            if (popup.isTopUser) {
                binding.bottomText.text = getString(R.string.regular_program_popup_you_are_top)
            } else {
                setCountText(
                    binding.bottomText,
                    R.plurals.regular_program_popup_top_visit_count,
                    popup.visitTimesTopUserThisPeriod
                )
            }
            binding.topVisitDivider.visibility = View.VISIBLE
        } else {
            binding.bottomText.visibility = View.GONE
            binding.topVisitDivider.visibility = View.GONE
        }

        // The period row appears only when both bounds are set. They are treated as seconds and
        // multiplied by 1000 for Date, so 60 becomes 60000 milliseconds.
        if (popup.mostVisitCouponAggregationStart > 0L &&
            popup.mostVisitCouponAggregationEnd > 0L) {
            binding.periodText.visibility = View.VISIBLE

            val start = Date(popup.mostVisitCouponAggregationStart * 1000L)
            val end = Date(popup.mostVisitCouponAggregationEnd * 1000L)
            // Both dates use the medium date style of the locale from LocaleUtils.
            val startStr =
                DateFormat.getDateInstance(DateFormat.MEDIUM, LocaleUtils.getCurrentLocale(context))
                    .format(start)
            val endStr =
                DateFormat.getDateInstance(DateFormat.MEDIUM, LocaleUtils.getCurrentLocale(context))
                    .format(end)
            binding.periodText.text =
                context?.getString(R.string.regular_program_popup_period, startStr, endStr)
        } else {
            binding.periodText.visibility = View.GONE
        }

        popup.animation?.let { animation ->
            if (animation.isNotEmpty()) {
                // Loading is asynchronous. Failures are ignored, which leaves the animation view
                // empty; on success the composition is set on the binding captured here.
                LottieCompositionFactory
                    .fromUrl(context, animation)
                    .addFailureListener {}
                    .addListener {
                        binding.animationView.setComposition(it)
                    }
            }
        }

        binding.closeButton.setOnClickListener {
            dismissWithResult()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * 各種パーツへの参照キャッシュを破棄する
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    companion object {
        /**
         * ダイアログを生成する
         * @param targetRequestCode setTargetFragmentに渡すリクエストコード
         * @param popup 直近で回数制クーポン配布に関するレスポンス
         * @param targetFragment setTargetFragmentに渡す呼び出し元Fragment
         * @return 生成されたインスタンス
         */
        internal fun newInstance(
            targetRequestCode: Int,
            popup: CouponPopup,
            targetFragment: Fragment? = null) : CouponGivenPopupFragment {
            val args = Bundle().apply {
                putSerializable("popup", popup)
            }
            // setTargetFragment stores the caller and request code on the new instance before the
            // arguments are set.
            return CouponGivenPopupFragment().apply {
                setTargetFragment(targetFragment, targetRequestCode)
                arguments = args
            }
        }
    }
}

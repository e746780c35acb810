/*
 * Shows the screen that follows a completed gift use and themes it to the user's sports team
 * alliance. The use response arrives serialized in the launching intent and goes to the view
 * model, which the data-bound layout reads. One button opens the QR operation screen and the other
 * closes this one. When the animation ends, the view model's showAnimation flag is cleared. The
 * application-wide alliance is observed, and every emission recolors the status bar, background,
 * texts and shadow, with the emblem loaded asynchronously through Glide.
 */
package jp.co.vellera.synchrolifegift

import android.animation.Animator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.walletconnect.ActivityMyVelleRaGiftUseCompleteBinding
import com.walletconnect.GiftUseViewModel
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.entity.alliance.Alliance
import jp.co.vellera.qr.QrOperationActivity
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Utils
import jp.co.vellera.webapi.walletApiService.WalletUserApi

class MyVelleRaGiftUseCompleteActivity : BaseActivity() {

    companion object {}

    lateinit var binding: ActivityMyVelleRaGiftUseCompleteBinding
    /**
     * Scoped to this activity and created lazily on first access, so the binding and observers
     * share one instance.
     */
    val viewModel by viewModels<GiftUseViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any binding access, since reading the lateinit binding earlier throws.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_my_vellera_gift_use_complete
        )
        // Without a lifecycle owner, LiveData used in layout expressions would not refresh the
        // views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // The cast is to a non-null type, so a missing or differently typed extra makes onCreate
        // throw. postValue delivers on the main thread later, not synchronously.
        val giftUseResult =
            intent.getSerializableExtra("MY_SYCNHROLIFE_GIFT_USE_RESULT") as WalletUserApi.MyVelleRaGiftUseResponse
        viewModel.useResult.postValue(giftUseResult)

        binding.qrOperationButton.setOnClickListener {
            // Finishing after the start keeps this screen out of the back stack.
            startActivity(Intent(this, QrOperationActivity::class.java))
            finish()
        }
        binding.closeButton.setOnClickListener { finish() }

        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Only a finished run clears the flag; cancel and repeat leave it unchanged.
                viewModel.showAnimation.postValue(false)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        observeSportsTeamAlliance()
    }

    override fun onResume() {
        super.onResume()
    }

    fun observeSportsTeamAlliance() {
        val application = this.application as SLApplication
        // Observing with this activity as owner means callbacks run only while it is started, and
        // the current value is delivered on becoming active.
        application.applicationViewModel.sportsTeamAlliance
            .observe(this, Observer(AllianceThemeApplier()))
    }

    private inner class AllianceThemeApplier : (Alliance?) -> Unit {
        override fun invoke(alliance: Alliance?): Unit {
            // Defaults to the primary color on a flat background, and the alliance branch
            // overrides both.
            var color = Utils.getColor(this@MyVelleRaGiftUseCompleteActivity, R.color.colorPrimary)
            var background: Drawable = ColorDrawable(color)
            if (alliance != null) {
                // Color.parseColor throws IllegalArgumentException on a malformed string, for
                // example one without a leading "#".
                color = Color.parseColor(alliance.teamColor)
                background = GradientDrawable(
                    GradientDrawable.Orientation.TR_BL,
                    intArrayOf(
                        Color.parseColor(alliance.gradationStartColor),
                        Color.parseColor(alliance.gradationEndColor)
                    )
                )
                val iconBackground = ContextCompat.getDrawable(
                    this@MyVelleRaGiftUseCompleteActivity, R.drawable.ic_circle_icon_background
                )
                // The load completes asynchronously and is tied to this activity's lifecycle, so
                // the emblem can appear after the colors change.
                Glide.with(this@MyVelleRaGiftUseCompleteActivity)
                    .load(alliance.emblemImageL)
                    .into(EmblemTarget(iconBackground, this@MyVelleRaGiftUseCompleteActivity))
            } else {
                binding.iconImage.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this@MyVelleRaGiftUseCompleteActivity, R.drawable.ic_circle_icon_invert
                    )
                )
            }

            // Applied on both branches, so a null alliance reverts to the primary color.
            this@MyVelleRaGiftUseCompleteActivity.window?.statusBarColor = color
            binding.backgroundView.background = background
            binding.coloredText.setTextColor(color)
            binding.coloredSubText.setTextColor(color)

            // MEMO: 9.0以降はシャドーの色指定可能
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                // Only on API 28 and later, since the property does not exist earlier.
                binding.shadowView.outlineSpotShadowColor = color
            }
        }

        private inner class EmblemTarget(
            private val emblem: Drawable?,
            private val activity: MyVelleRaGiftUseCompleteActivity
        ) : CustomTarget<Drawable>() {

            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                // Index 0, the circle background, is drawn first and the loaded emblem, index 1,
                // is drawn over it.
                val layerDrawable = LayerDrawable(arrayOf(emblem, resource))
                // Insets the emblem 50 pixels on every side, so the circle shows around it as a
                // border.
                layerDrawable.setLayerInset(1, 50, 50, 50, 50)
                activity.binding.iconImage.setImageDrawable(layerDrawable)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }
    }

}

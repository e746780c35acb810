/*
 * Shows a roulette screen: it loads roulette data chosen by intent extras through
 * RouletteViewModel, spins a wheel image with a custom rotation animation in two phases, then
 * shows a result dialog. The first tap on the spin button starts a long free spin at constant
 * speed. The next tap makes the wheel slow down over two seconds and stop at the angle of the
 * latest review item. When that stop ends, a coroutine waits one second while resumed, opens
 * RouletteResultDialog with the review and sets delayFinished. Together with the view model's
 * spinning and spinnerClicked flags, delayFinished decides whether the toolbar close button may
 * finish the screen.
 */
package jp.co.vellera.campaign

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

import com.walletconnect.ActivityRouletteBinding
import com.walletconnect.BarMode
import com.walletconnect.DialogRouletteResultBinding
import com.walletconnect.RouletteViewModel

import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.entity.campaign.RouletteReview
import jp.co.vellera.entity.review.ReviewPostEntity
import jp.co.vellera.utils.GlideApp

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay

class RouletteActivity : BaseActivity() {

    override val toolbarTheme = BarMode.DEFAULT
    lateinit var binding: ActivityRouletteBinding

    companion object {
    }

    /**
     * Set on the first spin tap and never cleared here, so every later tap takes the stopping
     * branch of onSpinClicked.
     */
    private var spinning = false
    /**
     * Becomes true one second after the stopping animation ends; until then the toolbar close
     * button may be blocked.
     */
    var delayFinished = false

    val viewModel by viewModels<RouletteViewModel>()

    /**
     * Rotates the view about its centre: before spinTo it spins freely from the elapsed fraction,
     * and afterwards it interpolates from the last recorded angle to the target.
     */
    class RouletteAnimation : Animation() {

        private var targetAngle: Float = 0F
        private var startAngle: Float = 0F
        private var pivotX = 0F
        private var pivotY = 0F
        private var spinning = false

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            val angle: Float = if (!spinning) {
                // This is 216,000 degrees over the whole duration. With the 300,000 ms duration
                // set in onSpinClicked that is 0.72 degrees per ms, or two turns a second; at
                // interpolatedTime 0.001 (0.3 s) the angle is 216.
                val increment = 60 * 5 * 720
                val current = (interpolatedTime * increment) % 360

                // 角度を記録する
                startAngle = current
                current
            } else {
                // Example: startAngle 100 and spinTo(45) give a target of 405, so at
                // interpolatedTime 0.5 the angle is 252.5, and at 1 it is 405, which is 45 degrees
                // on the wheel.
                val angleDiff = targetAngle - startAngle
                startAngle + angleDiff * interpolatedTime
            }
            // The angle is negated so the wheel turns counterclockwise, and the pivot is
            // multiplied by scaleFactor to follow any scaling applied to the view.
            t.matrix.setRotate(
                -angle,
                pivotX * scaleFactor,
                pivotY * scaleFactor
            )
        }

        // Resets both angles and places the pivot at the centre of the view, using its own size.
        override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
            super.initialize(width, height, parentWidth, parentHeight)

            startAngle = 0f
            targetAngle = 0f
            pivotX = resolveSize(Animation.RELATIVE_TO_SELF, 0.5f, width, parentWidth)
            pivotY = resolveSize(Animation.RELATIVE_TO_SELF, 0.5f, height, parentHeight)
        }

        // The recorded start angle stays within 0 to 360, so adding a full turn keeps the stop
        // moving forward for non-negative angles; the caller restarts the animation so
        // interpolatedTime runs from 0 again.
        fun spinTo(angle: Float) {
            targetAngle = 360 + angle
            spinning = true
        }
    }

    class RouletteResultDialog : DialogFragment() {

        /**
         * The dialog window exists by this point, so it is set to full width, with its height
         * fitting the content.
         */
        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        /**
         * Builds a dialog with no title and a transparent window background, so only the inflated
         * layout shows.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = super.onCreateDialog(savedInstanceState)
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
            dialog.window?.setFlags(
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            )
            dialog.window?.setBackgroundDrawableResource(R.color.transparent)
            return dialog
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            val binding: DialogRouletteResultBinding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.dialog_roulette_result,
                null, false
            )

            // The key must match the one used in showDialogAndDelay, and the non-null cast throws
            // if the argument is missing.
            val item: RouletteReview = arguments?.getSerializable("rouletteReview") as RouletteReview

            // Fills in defaults on the received object before binding it: the close label when the
            // button text is empty, and a present icon when there is no image.
            if (item.button_text.isEmpty()) {
                item.button_text = getString(R.string.common_close)
            }

            if (item.image.isNullOrEmpty()) {
                binding.ivImage.setImageResource(R.drawable.ic_present)
            }

            binding.item = item

            binding.btnAction.setOnClickListener {
                onActionClicked(item, it)
            }

            binding.btnClose.setOnClickListener {
                onCloseClicked(it)
            }

            return binding.root
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        /**
         * With a uri, this opens it in WebViewActivity and leaves the dialog open; without one, it
         * acts like close and ends the roulette screen too.
         */
        private fun onActionClicked(item: RouletteReview, view: View) {
            if (item.uri.isNotEmpty()) {
                val intent = Intent(
                    activity, WebViewActivity::class.java)
                intent.putExtra("url", item.uri)
                startActivity(intent)
            } else {
                dismiss()
                activity?.finish()
            }
        }

        private fun onCloseClicked(view: View) {
            dismiss()
            activity?.finish()
        }
    }

    /**
     * Each new review replaces the spin button's listener, so a tap always uses the latest item's
     * angle; until the first review arrives, this code attaches no listener.
     */
    private fun observeReviews(): Unit {
        viewModel.review.observe(this, Observer { item ->
            onReviewChanged(item)
        })
    }

    private fun onReviewChanged(item: RouletteReview) {
        setupSpinButton(item)
    }

    private fun setupSpinButton(item: RouletteReview): Unit {
        binding.btnSpin.setOnClickListener {
            onSpinClicked(item, it)
        }
    }

    /**
     * The first tap starts the 300-second linear free spin and posts spinnerClicked. Later taps
     * reuse the running animation: they set its target, shorten it to 2 s with deceleration and
     * restart it, then post spinning and listen for its end.
     */
    private fun onSpinClicked(item: RouletteReview, it: View) {
        if (!spinning) {
            val animation = RouletteAnimation()
            spinning = true
            animation.duration = 5000 * 60L
            animation.fillAfter = true
            animation.fillBefore = true
            animation.interpolator = LinearInterpolator()
            binding.ivRoulette.startAnimation(animation)
            viewModel.spinnerClicked.postValue(true)
        } else {
            (binding.ivRoulette.animation as RouletteAnimation).spinTo(item.angle)
            binding.ivRoulette.animation.duration = 2000
            binding.ivRoulette.animation.fillBefore = true
            binding.ivRoulette.animation.fillAfter = true
            binding.ivRoulette.animation.interpolator = DecelerateInterpolator()
            binding.ivRoulette.animation.startNow()
            viewModel.spinning.postValue(true)
            // The listener is attached only for the stopping phase, so only the end of the stop
            // leads to the result dialog.
            attachAnimationListener()
        }
    }

    private fun attachAnimationListener(): Unit {
        binding.ivRoulette.animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation) {
                onSpinFinished()
            }

            override fun onAnimationStart(animation: Animation?) {}
        })
    }

    private fun onSpinFinished() {
        showDialogAndDelay()
    }

    private fun showDialogAndDelay(): Unit {
        // launchWhenResumed suspends the block while the activity is not resumed, so the dialog is
        // not shown in the background; delayFinished is set even when no review is present.
        lifecycleScope.launchWhenResumed {
            delay(1000)
            viewModel.review.value?.run {
                val bundle = Bundle()
                bundle.putSerializable("rouletteReview", this)
                // 処理の実行
                val dialog = RouletteResultDialog()
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, "rouletteReview")
            }
            delayFinished = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_roulette)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        val intent= intent
        val isUserRoulette = intent.getBooleanExtra("isUserRoulette",false)
        // The roulette extra is required, and the non-null cast throws if it is absent; its id is
        // used by both load paths.
        val roulette = intent.getSerializableExtra("roulette_data") as ReviewPostEntity.Roulette
        // User roulettes load by user roulette id and others by review id, with the review id
        // defaulting to 0 when the extra is missing.
        if(isUserRoulette){
            val userRouletteId = intent.getStringExtra("userRouletteId")?:""
            viewModel.getUserRoulette(userRouletteId,roulette.roulette_id)
        }else{
            val reviewId = intent.getLongExtra("review_id",0)
            viewModel.getRoulette(reviewId,roulette.roulette_id)
        }
        viewModel.isReview.postValue(roulette)

        // Without an arrow image URL the bundled arrow is shown; otherwise Glide loads the image
        // and falls back to the same drawable on error.
        if (roulette.arrow_image.isNullOrEmpty()) {
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_roullet_arrow)
            binding.ivArrow.setImageDrawable(drawable)
        } else {
            GlideApp
                .with(this)
                .load(roulette.arrow_image)
                .error(R.drawable.ic_roullet_arrow).into(binding.ivArrow)
        }

        setupToolbar(roulette.title)

        // LiveData hands its current value to a new observer once the activity is active, so a
        // review loaded before this call still reaches the spin button.
        observeReviews()

    }

    private fun setupToolbar(title: String): Unit {
        initToolbar(binding.toolbar, 0, false, title, "", R.menu.menu_close_buttton, listener = {
            if (!delayFinished
            ) {
                // Before the result delay ends, closing is ignored while either flag is anything
                // but false; a null value also blocks, so an unset flag keeps the screen open.
                if (viewModel.spinning.value != false || viewModel.spinnerClicked.value != false) {
                    return@initToolbar
                }

            }
            finish()
        })
    }
}

/*
 * Shows a campaign roulette screen. It reads a Roulette from the intent, loads its arrow and wheel
 * images with Glide, applies optional button colors, and drives a spin through the status held in
 * RouletteViewModel.statusEvent. A first tap starts a long linear RouletteAnimation and sets
 * SPINNING. A second tap asks the view model for a result, and when the status becomes STOPPING
 * the running animation is retargeted to the result angle and decelerates. When it ends, the
 * status becomes STOPPED and a popup built from the result is shown a second later, while the
 * toolbar close button reads the same status and is ignored mid-spin.
 */
package jp.co.vellera.campaign

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.engine.GlideException
import com.walletconnect.be0
import com.bumptech.glide.request.target.Target
import com.walletconnect.oh0
import com.walletconnect.oz4
import com.walletconnect.RouletteViewModel
import com.walletconnect.q84
import com.bumptech.glide.load.DataSource
import com.walletconnect.x6
import com.bumptech.glide.request.RequestListener
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.webapi.common.Roulette
import kotlinx.coroutines.delay

/**
 * ルーレット画面
 */
class CampaignRouletteActivity : BaseActivity(), q84 {


    lateinit var binding: x6
    private val viewModel : RouletteViewModel by viewModels()
    override val toolbarTheme: oz4
        get() = oz4.DEFAULT

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_campaign_roulette)
        binding.d(viewModel)
        // Setting the lifecycle owner lets the layout's bindings to view model LiveData update
        // while this screen is active.
        binding.lifecycleOwner = this

        // A missing or non-Roulette "campaign_roulette_data" extra makes this cast throw, so the
        // screen cannot start; the close-only flag defaults to false.
        val roulette = intent.getSerializableExtra("campaign_roulette_data") as Roulette
        val popupCloseOnly = intent.getBooleanExtra("campaign_roulette_popup_close_only", false)

        // postValue delivers on the main thread later, so rouletteData.value can still be null
        // right after this; onSpinButtonClick returns early in that case.
        viewModel.rouletteData.postValue(roulette)
        viewModel.popupCloseOnly.postValue(popupCloseOnly)

        // With no arrow URL the bundled arrow drawable is used and imageLoaded is set at once;
        // otherwise imageLoaded is set only when Glide's load succeeds.
        if(roulette.arrowImageUrl.isNullOrEmpty()){
            binding.e.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_roullet_arrow))
            viewModel.imageLoaded.postValue(true)
        }else {
            GlideApp.with(this)
                .load(roulette.arrowImageUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        viewModel.errorEvent.postValue(LiveDataEvent(R.string.common_network_error))
                        // Returning false lets Glide go on to show the error drawable set below.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        viewModel.imageLoaded.postValue(true)
                        // Returning false lets Glide put the drawable into the target itself.
                        return false
                    }
                })
                .error(R.drawable.ic_roullet_arrow)
                .into(binding.e)
        }
        // The wheel image has no error drawable; only a successful load sets rouletteLoaded, and a
        // failure posts the same network error as the arrow.
        GlideApp.with(this)
            .load(roulette.imageUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    viewModel.errorEvent.postValue(LiveDataEvent(R.string.common_network_error))
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    viewModel.rouletteLoaded.postValue(true)

                    return false
                }
            })
            .into(binding.g)

        // Color.parseColor throws on a string it cannot parse; both colors share one try, so a bad
        // background color also skips the text color and the button keeps its layout colors.
        try {
            if (!roulette.buttonBackgroundColor.isNullOrEmpty()) {
                binding.a.backgroundTintList = ColorStateList.valueOf(
                    Color.parseColor(roulette.buttonBackgroundColor)
                )
            }
            if (!roulette.buttonTextColor.isNullOrEmpty()) {
                binding.a.setTextColor(Color.parseColor(roulette.buttonTextColor))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        setupToolbar(roulette.title)

        observeViewModel()

        setSpinButtonListener()
        // Each error event shows one toast; when getContentIfNotHandled yields null the observer
        // returns without one.
        viewModel.errorEvent.observe(this, {
            val string = it.getContentIfNotHandled() ?: return@observe
            Toast.makeText(this, getString(string), Toast.LENGTH_LONG).show()
        })

    }

    /**
     * Finishes only for the request code oh0.a.f(), the same value passed to be0.c.b when the
     * result popup is built in showDialogAndDelay; other codes are ignored.
     */
    override fun h(requestCode: Int, resultCode: Int, data: Any?) {
        when (requestCode) {
            oh0.a.f() -> {
                finish()
            }
        }
    }

    // View Model のオブザーバー
    private fun observeViewModel() {
        viewModel.statusEvent.observe(this, { onSpinStatusChanged(it) })
    }

    // ツールバーの設定
    private fun setupToolbar(title:String) {
        initToolbar(binding.c, 0, false, title, "", R.menu.menu_close_buttton) {
            // Close is ignored while the status is SPINNING or STOPPING; any other status, or no
            // status yet, finishes the screen.
            val status = viewModel.statusEvent.value?.peekContent()

            if(status == oh0.i0.SPINNING.c() || status == oh0.i0.STOPPING.c()){
                //このタイミングで画面を閉じない
            }else{
                finish()
            }
        }
    }

    // ルーレットスピンボタンのリスナーを設定
    private fun setSpinButtonListener() {
        binding.a.setOnClickListener { onSpinButtonClick(it) }
    }

    // スピンのステータス変更時の処理
    // STOPPING : スピンボタンを無効にして結果の位置までスピンする
    // ERROR : スピンボタンを無効にしてエラーを表示する
    private fun onSpinStatusChanged(event: LiveDataEvent<Int>) {
        // Only STOPPING and ERROR act here; any other status changes nothing in this method.
        when (event.getContentIfNotHandled()) {
            oh0.i0.STOPPING.c() -> {
                disableSpinButton()
                spinToResult()
            }
            oh0.i0.ERROR.c() -> {
                disableSpinButton()
                Toast.makeText(this, getString(R.string.dialog_network_error_message), Toast.LENGTH_LONG).show()
            }
        }
    }

    // スピンボタンをクリックした場合
    // ステータス(待機中) : スピンを開始する
    // ステータス(スピン中) : スピン要求の実行
    private fun onSpinButtonClick(view: View) {
        if(viewModel.rouletteData.value == null) return
        viewModel.statusEvent.value?.peekContent().let {
            // Taps do nothing in other statuses such as STOPPING, STOPPED or ERROR, or before any
            // status is set.
            when (it) {
                oh0.i0.WAITING.c() -> {
                    startSpinAnimation()
                }
                oh0.i0.SPINNING.c() -> {
                    requestSpin()
                }
            }
        }
    }

    // スピンボタンを無効に設定
    private fun disableSpinButton() {
        // Nothing in this class enables the button again, so after STOPPING or ERROR it stays off
        // for the rest of the screen.
        binding.a.isEnabled = false
        binding.a.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(this, R.color.black10)
        )
        binding.a.setTextColor(ContextCompat.getColor(this, R.color.black40))
    }

    // スピン開始の処理実行
    private fun startSpinAnimation() {
        val animation = RouletteAnimation()
        // 60 × 20 × 1000 ms is 1,200,000 ms, twenty minutes of linear spin; the wheel keeps
        // turning until spinToResult replaces the duration and interpolator.
        animation.duration = 60 * 20 * 1000L
        animation.fillAfter = true
        animation.fillBefore = true
        animation.interpolator = LinearInterpolator()
        binding.g.startAnimation(animation)
        // SPINNING makes the next tap call requestSpin instead of starting another animation.
        viewModel.statusEvent.postValue(LiveDataEvent<Int>(oh0.i0.SPINNING.c()))
    }

    // スピン結果の処理実行
    private fun spinToResult() {
        // With no stored result the long spin simply continues and nothing changes.
        val rouletteResult = viewModel.rouletteResultData.value ?: return
        (binding.g.animation as RouletteAnimation).setTargetAngle(rouletteResult.angle)
        // startNow below restarts the clock, so with the new 2000 ms duration interpolatedTime
        // runs from 0 again and the decelerating sweep begins at the frozen startAngle instead of
        // jumping.
        binding.g.animation.duration = 2 * 1000L
        binding.g.animation.fillBefore = true
        binding.g.animation.fillAfter = true
        binding.g.animation.interpolator = DecelerateInterpolator()
        binding.g.animation.startNow()
        // The end listener is attached only here, so the twenty-minute spin ending on its own
        // triggers no popup and no STOPPED status.
        setAnimationEndListener()
    }

    // スピン要求の実行
    private fun requestSpin() {
        // ストップ処理を呼び出す
        viewModel.requestRoulette()
    }

    // アニメーションの完了時のリスナーを設定
    private fun setAnimationEndListener() {
        binding.g.animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                showDialogAndDelay()
                // STOPPED matches neither branch of onSpinButtonClick, so later taps are ignored.
                viewModel.statusEvent.postValue(LiveDataEvent<Int>(oh0.i0.STOPPED.c()))
            }
        })
    }

    // 1秒待ってから結果のポップアップを表示
    private fun showDialogAndDelay() {
        // Runs on the main thread while the screen is resumed; the dialog waits for resume
        // and is dropped when the screen is destroyed.
        lifecycleScope.launchWhenResumed {
            delay(1000)
            // The result is read after the delay; if it is null no popup is shown, and
            // popupCloseOnly falls back to false when no value has arrived.
            val data = viewModel.rouletteResultData.value

            data?.let {  result->
                val popupCloseOnly = viewModel.popupCloseOnly.value ?: false
                be0.c.b(oh0.a.f(), result.commonPopup, popupCloseOnly)
                    .show(supportFragmentManager, "common_popup")
            }
        }
    }

    /**
     * Rotation in two phases: without a target the angle follows elapsed time at a fixed rate;
     * after setTargetAngle it moves from the last spin angle to the target plus one full turn.
     */
    class RouletteAnimation : android.view.animation.Animation() {
        // 回転角度
        private var startAngle = 0f
        private var targetAngle = 0f
        /**
         * Once true, startAngle is no longer updated and serves as the fixed start of the final
         * sweep.
         */
        private var hasTarget = false
        // 中心点
        private var pivotX = 0f
        private var pivotY = 0f

        // アニメーションの初期化処理
        override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
            super.initialize(width, height, parentWidth, parentHeight)
            startAngle = 0F
            targetAngle = 0F
            // The pivot is the view's own center, half its width and half its height.
            pivotX = resolveSize(android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f, width, parentWidth)
            pivotY = resolveSize(android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f, height, parentHeight)
        }

        // アニメーションの変換処理
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // Example after a target: startAngle 144 and result angle 90 give targetAngle 450, so
            // the wheel sweeps 306 degrees and ends at 450, which is 90 mod 360.
            val angle = if (!hasTarget) {
                // Over the full duration this would total 60 × 20 × 720 = 864,000 degrees, 720 per
                // second or two turns; interpolatedTime 0.001 (1.2 s) gives 864 % 360 = 144.
                startAngle = interpolatedTime * 60 * 20 * 720 % 360f
                startAngle
            } else {
                ((targetAngle - startAngle) * interpolatedTime) + startAngle
            }
            // The angle is negated, so the wheel turns counterclockwise on screen; the pivot is
            // multiplied by Animation's scaleFactor.
            t.matrix.setRotate(-angle, pivotX * scaleFactor, pivotY * scaleFactor)
        }

        fun setTargetAngle(angle: Float) {
            // For a result angle in [0, 360), adding 360 keeps targetAngle above any startAngle in
            // [0, 360), so the final sweep always goes forward, by more than 0 and less than 720
            // degrees.
            targetAngle = angle + 360 // 1回転分を加える
            hasTarget = true
        }
    }

 }

/*
 * Shows a prize-reveal dialog with a background image, an optional Lottie animation and a row of
 * prize images, plus an optional premium prize. onViewCreated reads the arguments, loads the
 * background and calls populatePrizes, which queues one PrizeImageAnimation per prize in
 * prizeViews and starts a Glide bitmap load for each. A one-shot layout listener records where
 * each image flies from and to. Once a composition loads and one second passes, ready lets
 * startPrizeImageAnimation take entries from the front of the queue. It is called again by every
 * image callback and by a 250 ms follow-up on the main-thread scope, which onDestroyView cancels.
 */
package com.walletconnect

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import jp.co.vellera.R
import jp.co.vellera.utils.DeepLinkUtil
import jp.co.vellera.webapi.common.MultiplePrizesPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Must be created through newInstance, because onViewCreated calls requireArguments and reads all
 * three keys.
 */
class MultiplePrizesPopupDialog : DialogFragment() {

    companion object {
        /**
         * The keys here must match the strings read in onViewCreated. The popup is read back with
         * getSerializable, so it is stored as a Serializable value.
         */
        fun newInstance(popup: MultiplePrizesPopup, backgroundImageWidth: Int, backgroundImageHeight: Int) = MultiplePrizesPopupDialog().apply {
            arguments = bundleOf(
                "POPUP" to popup,
                "BACKGROUND_IMAGE_WIDTH" to backgroundImageWidth,
                "BACKGROUND_IMAGE_HEIGHT" to backgroundImageHeight,
            )
        }
    }

    /**
     * Implemented by the hosting context. onAttach casts to it with as?, so a host that does not
     * implement it gets no callbacks and no error.
     */
    interface PrizesPopupListener {
        fun onLinkSelected(url: String)
        fun onDismissed()
    }

    private var listener: PrizesPopupListener? = null
    private lateinit var binding: DialogMultiplePrizesPopupBinding
    private lateinit var popup: MultiplePrizesPopup
    private var backgroundImageWidth = 0
    private var backgroundImageHeight = 0
    /**
     * Set only in onCompositionLoaded, one second after the composition is applied. Until then
     * startPrizeImageAnimation returns at once, even when images have loaded.
     */
    private var ready = false
    /**
     * FIFO queue holding regular prizes in layout order, then the premium prize.
     * computePrizeBounds indexes it by child position, so no entry may be removed before the first
     * layout pass.
     */
    private val prizeViews = mutableListOf<PrizeImageAnimation>()

    /**
     * Runs on the main thread, so the delayed calls can touch views. It is tied to the view only
     * through the cancel in onDestroyView.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Fits the background image's aspect ratio into the screen minus margins and button rows, then
     * adds the margins and buttons back. Example: screen 1080x1920, minimum margin 40, image
     * margin 20, button 100, top and bottom margins 20, space 10, with a positive button.
     * Available area is 960x1550. An 800x600 image (aspect 1.33 > 0.62) keeps width 960 and gets
     * height 720, so the window is 1000x1010.
     */
    private fun setDialogSize(hasPositiveButton: Boolean) {
        val activity = requireActivity()
        val screenSize = activity.getScreenSize()
        val res =  requireContext().resources
        val popupMinimumMargin = res.getDimensionPixelSize(R.dimen.popup_minimum_margin)
        val imageMargin = res.getDimensionPixelSize(R.dimen.multiple_prizes_popup_image_margin)
        val buttonHeight = res.getDimensionPixelSize(R.dimen.multiple_prizes_popup_button_height)
        val buttonTopMargin = res.getDimensionPixelSize(R.dimen.multiple_prizes_popup_button_top_margin)
        val buttonSpace = res.getDimensionPixelSize(R.dimen.multiple_prizes_popup_button_space)
        val buttonBottomMargin = res.getDimensionPixelSize(R.dimen.multiple_prizes_popup_button_bottom_margin)
        var availableWidth = screenSize.width - (popupMinimumMargin * 2 + imageMargin * 2)
        var availableHeight = screenSize.height - (buttonTopMargin + buttonBottomMargin + buttonHeight + (popupMinimumMargin * 2 + imageMargin * 2))
        if (hasPositiveButton) {
            availableHeight -= buttonSpace + buttonHeight
        }
        // If the height argument is 0, aspect is Infinity and the first branch gives an image
        // height of 0.
        val aspect = backgroundImageWidth.toFloat() / backgroundImageHeight
        val screenRatio = availableWidth.toFloat() / availableHeight
        if (aspect > screenRatio) {
            val inverseAspect = 1.0f / aspect
            val adjustedWidth = availableWidth
            val adjustedHeight = (adjustedWidth * inverseAspect).toInt()
            availableHeight = adjustedHeight
        } else {
            val adjustedWidth = (availableHeight * aspect).toInt()
            availableWidth = adjustedWidth
        }
        val width = availableWidth + imageMargin * 2
        val height = availableHeight + imageMargin * 2 + (buttonHeight + buttonTopMargin + buttonBottomMargin) + if (hasPositiveButton) { buttonSpace + buttonHeight } else { 0 }
        dialog?.window?.setLayout(width, height)
    }

    /**
     * Inflates one 80dp, weight-1 cell per regular prize, with an 11dp gap before every cell
     * except the first. Labels start INVISIBLE and are revealed when the prize is shown.
     */
    private fun populatePrizes() {
        for ((i, prize) in popup.prizes.withIndex()) {
            val binding: ViewMultiplePrizesDialogPrizeBinding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.view_multiple_prizes_dialog_prize, null, false)
            val layoutParams = LinearLayout.LayoutParams(80.dpToPx(), LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(if (i == 0) 0 else 11.dpToPx(),0,0,0)
            layoutParams.weight = 1.0f

            binding.root.layoutParams = layoutParams
            binding.prizeName.text = prize.name
            binding.prizeName.visibility = View.INVISIBLE
            this.binding.prizesLinearLayout.addView(binding.root)

            prizeViews.add(
                PrizeImageAnimation(
                imageUrl = prize.imageUrl,
                imageView = binding.prizeImage,
                label = binding.prizeName)
            )
        }

        // The premium prize uses views already in the main layout, so it adds no child to
        // prizesLinearLayout.
        if (popup.premiumPrizes.exists) {
            binding.premiumPrizeName.text = popup.premiumPrizes.name
            binding.premiumPrizeName.visibility = View.INVISIBLE

            prizeViews.add(
                PrizeImageAnimation(
                imageUrl = popup.premiumPrizes.imageUrl,
                imageView = binding.premiumPrizeImage,
                label = binding.premiumPrizeName
            ))
        }

        // Loads can finish in any order. Each callback only records its entry's state, and the
        // queue still advances strictly from its head.
        for (prize in prizeViews) {
            Glide.with(this)
                .asBitmap()
                .load(prize.imageUrl)
                .into(object: CustomTarget<Bitmap>() {
                    // Each callback updates its own entry and then tries to advance the queue.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        prize.state = PrizeImageAnimation.State.Success(resource)
                        startPrizeImageAnimation()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        prize.state = PrizeImageAnimation.State.Failure(null)
                        startPrizeImageAnimation()
                    }
                })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement PrizesPopupListener.
        listener = context as? PrizesPopupListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the title and makes the window background transparent, so only the inflated
        // layout is drawn. The window size is set later in setDialogSize.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.dialog_multiple_prizes_popup, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments: Bundle = requireArguments()
        // The as cast throws if the popup argument is missing or of another type.
        popup = arguments.getSerializable("POPUP") as MultiplePrizesPopup
        backgroundImageWidth = arguments.getInt("BACKGROUND_IMAGE_WIDTH")
        backgroundImageHeight = arguments.getInt("BACKGROUND_IMAGE_HEIGHT")

        val context = requireContext()

        Glide.with(context)
            .load(popup.backgroundImage)
            .into(binding.backgroundImage)

        populatePrizes()

        // Global visible rects are only valid after layout. The listener removes itself, so bounds
        // are taken once from the first layout pass.
        val onGlobalLayoutListener = object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                computePrizeBounds()
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)

        // With no animation URL, neither loading callback runs, so ready stays false and the
        // fallback display is not triggered.
        if (!popup.animationUrl.isNullOrEmpty()) {
            binding.animationView.addAnimatorListener(AnimationLogListener())
            LottieCompositionFactory.fromUrl(context, popup.animationUrl)
                .addListener { composition -> onCompositionLoaded(composition) }
                .addFailureListener { t -> onCompositionFailed(t) }
        }

        val positiveButtonText = popup.positiveButtonText
        val positiveButtonUrl = popup.positiveButtonUrl
        // The button needs both text and URL. Because the URL is checked here and captured in a
        // local val, the !! in the click handler cannot fail.
        val isPositiveButtonEnabled = !(positiveButtonText.isNullOrEmpty() || positiveButtonUrl.isNullOrEmpty())

        if (isPositiveButtonEnabled) {
            binding.positiveButton.text = popup.positiveButtonText
            binding.positiveButton.setOnClickListener {
                onPositiveButtonClick(positiveButtonUrl!!, it)
            }
        } else {
            binding.positiveButton.visibility = View.GONE
        }

        val negativeButtonText = popup.negativeButtonText
        // Falls back to the shared close string when no negative text is given.
        binding.negativeButton.text = if (negativeButtonText.isNullOrEmpty()) { context.getString(R.string.common_close) } else { negativeButtonText }
        binding.negativeButton.setOnClickListener {
            onCloseButtonClick(it)
        }

        // Called last so the height reflects whether the positive button row was kept.
        setDialogSize(isPositiveButtonEnabled)
    }

    private fun onCompositionLoaded(composition: LottieComposition) {
        binding.animationView.setComposition(composition)
        scope.launch {
            delay(1000L)
            ready = true
            startPrizeImageAnimation()
        }
    }

    /**
     * Shows every queued prize statically: each image is loaded straight into its slot and its
     * label is revealed. Entries stay in prizeViews, but ready never becomes true on this path.
     */
    private fun onCompositionFailed(t: Throwable) {
        for (prizeView in prizeViews) {
            prizeView.label?.visibility = View.VISIBLE
            prizeView.imageView?.let {
                Glide.with(requireContext()).load(prizeView.imageUrl).into(it)
            }
        }
    }

    private fun onPositiveButtonClick(url: String, view: View) {
        handleLink(url)
    }

    private fun onCloseButtonClick(view: View) {
        // Dismisses before notifying, so the listener sees the dialog already closing.
        dismiss()
        listener?.onDismissed()
    }

    /**
     * Every flight starts from a 1x1 rect at the animation view's center and ends at the target
     * image view's global rect. Regular entries map to children by index because both were created
     * in the same loop.
     */
    private fun computePrizeBounds() {
        val animationViewBounds = Rect()
        binding.animationView.getGlobalVisibleRect(animationViewBounds)
        val animationViewCenterBounds = Rect()
        animationViewCenterBounds.set(animationViewBounds.centerX(), animationViewBounds.centerY(), animationViewBounds.centerX() + 1, animationViewBounds.centerY() + 1)

        val children = binding.prizesLinearLayout.children
        for ((i, child) in children.withIndex()) {
            prizeViews[i].startRect = animationViewCenterBounds
            val endRect = Rect()
            prizeViews[i].imageView?.getGlobalVisibleRect(endRect)
            prizeViews[i].endRect = endRect
        }

        if (popup.premiumPrizes.exists) {
            // The premium prize is appended after the regular prizes
            val premiumPrize = prizeViews[binding.prizesLinearLayout.childCount]
            premiumPrize.startRect = animationViewCenterBounds
            val endRect = Rect()
            binding.premiumPrizeImage.getGlobalVisibleRect(endRect)
            premiumPrize.endRect = endRect
        }
    }

    private fun handleLink(url: String) {
        val uri = Uri.parse(url)
        val context = requireContext()
        // Matching deep links are handled in place and leave the dialog open. Any other URL
        // dismisses the dialog and goes to the listener.
        if (uri.scheme == context.getString(R.string.domain) && uri.host == context.getString(R.string.deeplink_share)) {
            DeepLinkUtil(context).movePage(uri)
            return
        }
        dismiss()
        listener?.onLinkSelected(url)
    }

    /**
     * Runs one step of the queue per call. At most one failed head entry is shown statically and
     * dropped. If the next head is not ready yet, the call returns and a later image callback
     * retries.
     */
    private fun startPrizeImageAnimation() {
        if (!ready) {
            return
        }

        var prize = prizeViews.firstOrNull() ?: return
        if (prize.state is PrizeImageAnimation.State.Failure) {
            // A failed image is shown directly without the flying animation
            prizeViews.removeFirst().let {
                it.imageView?.let { imageView ->
                    Glide.with(requireContext()).load(it.imageUrl).into(imageView)
                }
                it.label?.visibility = View.VISIBLE
                it.reset()
            }

            prize = prizeViews.firstOrNull() ?: return
        }


        if (!prize.isReady) {
            return
        }

        // The flying image is a temporary ImageView holding the loaded bitmap, separate from the
        // slot view.
        val prizeView = prizeViews.removeFirst()
        val set = ConstraintSet()
        val imageView = ImageView(requireContext())
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.id = View.generateViewId()
        imageView.setImageBitmap((prizeView.state as PrizeImageAnimation.State.Success<Bitmap>).value)
        val endRect = prizeView.endRect!!
        val startRect = prizeView.startRect!!
        // Position springs move the view's X/Y from the start rect's center to the end rect's
        // center, with damping 0.75 so it slightly overshoots.
        val xAnim = SpringAnimation(imageView, DynamicAnimation.X, endRect.centerX().toFloat()).apply {
            spring.dampingRatio = 0.75f
            spring.stiffness = 50.0f
            setStartValue(startRect.centerX().toFloat())
        }
        val yAnim = SpringAnimation(imageView, DynamicAnimation.Y, endRect.centerY().toFloat()).apply {
            spring.dampingRatio = 0.75f
            spring.stiffness = 50.0f
            setStartValue(startRect.centerY().toFloat())
        }
        // Target 1080 degrees is three full turns from the default start value.
        val rotAnim = SpringAnimation(imageView, DynamicAnimation.ROTATION, 360.0f * 3.0f).apply {
            spring.dampingRatio = 1.0f
            spring.stiffness = 200.0f
        }
        // The scale target is the end size over the start size. With a 1x1 start and a 200x200
        // slot, the scale is 200, which turns the 1px view into 200px.
        val scaleXAnim = SpringAnimation(imageView, DynamicAnimation.SCALE_X, endRect.width().toFloat() / startRect.width().toFloat()).apply {
            spring.dampingRatio = 0.5f
            spring.stiffness = 200.0f
        }
        val scaleYAnim = SpringAnimation(imageView, DynamicAnimation.SCALE_Y, endRect.height().toFloat() / startRect.height().toFloat()).apply {
            spring.dampingRatio = 0.5f
            spring.stiffness = 200.0f
        }
        binding.container.addView(imageView)
        set.clone(binding.container)
        // Constraining all four edges to the animation view centers the 1px view on it before the
        // X/Y springs take over.
        set.connect(imageView.id, ConstraintSet.TOP, binding.animationView.id, ConstraintSet.TOP)
        set.connect(imageView.id, ConstraintSet.START, binding.animationView.id, ConstraintSet.START)
        set.connect(imageView.id, ConstraintSet.END, binding.animationView.id, ConstraintSet.END)
        set.connect(imageView.id, ConstraintSet.BOTTOM, binding.animationView.id, ConstraintSet.BOTTOM)
        // The image starts as a 1px view and is scaled up by the spring animations
        set.constrainWidth(imageView.id, 1)
        set.constrainHeight(imageView.id, 1)
        set.applyTo(binding.container)

        val springAnimations = arrayOf(xAnim, yAnim, rotAnim, scaleXAnim, scaleYAnim)
        for (anim in springAnimations) {
            anim.start()
            // The slot's label is revealed as the flight begins.
            prizeView.label?.visibility = View.VISIBLE
            prizeView.reset()
        }

        // Staggers flights by 250 ms and retries the queue even if no image callback arrives.
        scope.launch {
            delay(250L)
            startPrizeImageAnimation()
        }
    }

    override fun onDestroyView() {
        // Cancels pending delayed steps so they do not run against the binding after the view is
        // gone.
        scope.cancel()
        super.onDestroyView()
    }

    /**
     * Only logs animation end events from the Lottie view. The other callbacks do nothing.
     */
    private class AnimationLogListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
            Log.d("MultiplePrizesDialog", "***** onAnimationEnd(animation:isReverse:)")
        }

        override fun onAnimationEnd(animation: Animator) {
            Log.d("MultiplePrizesDialog", "***** onAnimationEnd(animator:)")
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }
}

/*
 * Fills the slots of a ConstraintLayout Carousel from a list of items. Each populate call clears
 * the slot and inflates the layout for a loading, not-signed-in, CPM card, credit card or add-card
 * item. selectedPosition, set from outside, decides which indicators show and what a tap does:
 * tapping an unselected card only reports its index through onItemClicked, while tapping the
 * selected credit card or add-card item runs that item's own callback. At most one draw listener
 * is active at a time, on the last populated CPM card, and it reports the card's two layer sizes
 * on every draw.
 */
package com.walletconnect

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Carousel
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import jp.co.vellera.R
import jp.co.vellera.utils.DimensionUtils
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi

class PayCardCarouselAdapter(
    private val context: Context,
    private val onLoginButtonClicked: (() -> Unit)?,
    private val onUsePointsSwitchChanged: ((Boolean) -> Unit)?,
    private val onCreditCardClicked: ((WalletUserVt4gCreditCardsApi.CreditCard) -> Unit)?,
    private val onCreditCardAddButtonClicked: (() -> Unit)?,
    private val onItemClicked: ((Int) -> Unit)?,
    val onCpmCardLayout: ((Int, Int, Int, Int) -> Unit)?
) : Carousel.Adapter {
    companion object {
        private const val TAG = "SLPayCardCarouselAdapte"
    }

    /**
     * Splits on every character that is not a digit or an asterisk, so "1234 **** **** 5678" gives
     * four groups; two separators in a row give an empty group.
     */
    private val digitRegex = "[^0-9\\*]".toRegex()

    var items: List<CarouselItem> = listOf()
    /**
     * -1 means nothing is selected. The not-signed-in and CPM groups then show, while credit card
     * and add-card indicators stay hidden because no index equals -1.
     */
    var selectedPosition: Int = -1

    /**
     * Both refer to the one CPM card whose draw listener is registered; they are set and cleared
     * together.
     */
    private var drawListener: ViewTreeObserver.OnDrawListener? = null
    var rootView: View? = null

    override fun count(): Int {
        return items.size
    }

    override fun onNewItem(index: Int) {
    }

    override fun populate(view: View?, index: Int) {
        Log.d(TAG, "***** populate index: $index")

        if (view !is ViewGroup)
            return

        view.tag = index
        // The CPM root is inflated straight into its slot, so a root whose parent is this slot is
        // about to be removed; its listener is detached first so it stops reporting sizes of a
        // view that is gone.
        if (rootView?.parent === view) {
            rootView?.viewTreeObserver?.removeOnDrawListener(drawListener)
            rootView = null
            drawListener = null
        }
        // Slots are reused for other indices, so any previous card is removed before the new one
        // is inflated.
        view.removeAllViews()
        val layoutInflater = LayoutInflater.from(context)
        when (val item = items[index]) {
            CarouselItem.Loading -> {
                DataBindingUtil.inflate<LoadingCardBinding>(
                    layoutInflater,
                    R.layout.item_synchro_pay_card_carousel_loading_card,
                    view,
                    true,
                )
            }
            CarouselItem.NotSignedIn -> {
                val binding = DataBindingUtil.inflate<NotSignedInCardBinding>(
                    layoutInflater,
                    R.layout.item_synchro_pay_card_carousel_not_signed_in,
                    view,
                    true,
                )
                binding.button.setOnClickListener {
                    onLoginButtonClick(it, this)
                }
                binding.root.setOnClickListener {
                    onNotSignedInClick(index, this, it)
                }

                // The sign-in group shows on the selected slot, or on every slot while nothing is
                // selected.
                binding.signInGroup.visibility = when {
                    index == selectedPosition || selectedPosition == -1 -> View.VISIBLE
                    else -> View.INVISIBLE
                }
            }
            is CarouselItem.CpmCard -> {
                val binding = DataBindingUtil.inflate<CpmCardBinding>(
                    layoutInflater,
                    R.layout.item_synchro_pay_card_carousel_cpm_card,
                    view,
                    true,
                )

                // A missing bitmap hides its image but keeps its space, since INVISIBLE views
                // still take part in layout.
                if (item.frontBitmap != null) {
                    binding.imageFront.setImageBitmap(item.frontBitmap)
                    binding.imageFront.visibility = View.VISIBLE
                } else {
                    binding.imageFront.visibility = View.INVISIBLE
                }

                if (item.backBitmap != null) {
                    binding.imageBack.setImageBitmap(item.backBitmap)
                    binding.imageBack.visibility = View.VISIBLE
                } else {
                    binding.imageBack.visibility = View.INVISIBLE
                }

                binding.root.setOnClickListener {
                    onCpmCardClick(index, this, it)
                }
                // 前回登録したOnDrawListenerを解除
                rootView?.viewTreeObserver?.removeOnDrawListener(drawListener)
                rootView = null
                drawListener = null

                // onDrawの度、各レイヤーのサイズをコールバックで通知
                drawListener = object : ViewTreeObserver.OnDrawListener {
                    override fun onDraw() {
                        onCpmCardLayout?.let { onCpmCardLayout ->
                            onCpmCardLayout(
                                binding.firstLayer.width,
                                binding.firstLayer.height,
                                binding.secondLayer.width,
                                binding.secondLayer.height
                            )
                        }
                    }
                }
                // Registered on the new root and remembered, so the next CPM populate, or
                // repopulating this slot, can remove it.
                binding.root.viewTreeObserver.addOnDrawListener(drawListener)
                rootView = binding.root

                // The value is formatted with grouping and a plural unit: 12345 becomes "12,345 "
                // followed by the plural string for 12345, with the separator taken from the
                // default locale.
                when (val pointsText = item.points) {
                    null -> {
                        binding.pointsText.text = null
                    }
                    else -> {
                        val points = pointsText.toInt()
                        val pointsTextValue = String.format(
                            "%,d %s",
                            points,
                            context.resources.getQuantityString(
                                R.plurals.common_point_plural,
                                points
                            )
                        )
                        binding.pointsText.text = pointsTextValue
                    }
                }

                // Null counts as off. When on, the handle moves to the right end at once without
                // animation; when off, the layout's own bias is left as it is.
                val usePoints = item.usePoints ?: false
                binding.usePoints = usePoints
                if (usePoints) {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.switchLayout)
                    constraintSet.setHorizontalBias(R.id.use_points_switch_handle, 1.0f)
                    constraintSet.applyTo(binding.switchLayout)
                }

                binding.run {
                    usePointsSwitch.setOnClickListener {
                        onUsePointsSwitchClick(
                            binding,
                            this@PayCardCarouselAdapter,
                            it
                        )
                    }

                    usePointsGroup.visibility = when {
                        index == selectedPosition || selectedPosition == -1 -> View.VISIBLE
                        else -> View.INVISIBLE
                    }
                }
            }
            is CarouselItem.CreditCard -> {
                val binding = DataBindingUtil.inflate<CarouselCreditCardBinding>(
                    layoutInflater,
                    R.layout.item_synchro_pay_card_carousel_credit_card,
                    view,
                    true
                )

                binding.run {
                    val card = item.card

                    // Inside this loop, index is the group's position and is used only for the
                    // margin; the populate index is used again below for the selection indicator.
                    digitRegex.split(card.cardNumber)
                        .forEachIndexed { index, number ->
                            val numberText = TextView(context).apply {
                                textAlignment = View.TEXT_ALIGNMENT_CENTER
                                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f)
                                setTextColor(ContextCompat.getColor(context, R.color.black))
                                text = number
                            }

                            val layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                // Every group after the first gets a 16 dp left gap, so four
                                // groups give three gaps.
                                leftMargin = if (index > 0) {
                                    DimensionUtils.dpToPx(context, 16)
                                } else {
                                    0
                                }
                            }

                            numberContainer.addView(numberText, layoutParams)
                        }

                    expireText.text = card.expire

                    Glide.with(context)
                        .load(card.icon)
                        .into(brandIcon)

                    // Shown only on the selected slot; unlike the CPM and not-signed-in cards,
                    // nothing shows while selectedPosition is -1.
                    selectedGroup.visibility = when (index) {
                        selectedPosition -> View.VISIBLE
                        else -> View.INVISIBLE
                    }
                    binding.root.setOnClickListener {
                        onCreditCardClick(index, this@PayCardCarouselAdapter, item, it)
                    }
                }
            }
            CarouselItem.CreditCardAdd -> {
                val binding = DataBindingUtil.inflate<CreditCardAddBinding>(
                    layoutInflater,
                    R.layout.item_synchro_pay_card_carousel_credit_card_add,
                    view,
                    true
                )
                binding.root.setOnClickListener {
                    onCreditCardAddClick(index, this, it)
                }

                binding.selectedIndicator.visibility = when (index) {
                    selectedPosition -> View.VISIBLE
                    else -> View.INVISIBLE
                }
            }
        }
    }

    /**
     * Only the button starts login; a tap elsewhere on the card goes to onNotSignedInClick.
     */
    private fun onLoginButtonClick(it: View, adapter: PayCardCarouselAdapter) {
        val callback = adapter.onLoginButtonClicked
        if (callback != null) {
            callback()
        }
    }

    private fun onNotSignedInClick(
        index: Int,
        adapter: PayCardCarouselAdapter,
        it: View
    ) {
        Log.d(TAG, "***** NotSignedIn root.setOnClickListener ${index != adapter.selectedPosition}")
        // A tap on the already selected not-signed-in card does nothing; only an unselected one
        // reports its index.
        if (index != adapter.selectedPosition) {
            val callback = adapter.onItemClicked
            if (callback != null) {
                callback(index)
            }
        }
    }

    private fun onUsePointsSwitchClick(
        binding: CpmCardBinding,
        adapter: PayCardCarouselAdapter,
        it: View
    ) {
        // Reads the state from the binding, not the item, so the toggle flips what is shown; the
        // item's usePoints is not changed here and is read again on the next populate.
        val newValue = !(binding.usePoints ?: false)

        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.switchLayout)
        // Bias 1.0 puts the handle at the right end for on, and 0.0 at the left for off.
        val biasValue = when (newValue) {
            true -> 1.0f
            else -> 0.0f
        }
        constraintSet.setHorizontalBias(R.id.use_points_switch_handle, biasValue)

        binding.usePoints = newValue
        // beginDelayedTransition must run before applyTo so the handle's move animates instead of
        // jumping.
        TransitionManager.beginDelayedTransition(binding.switchLayout)

        constraintSet.applyTo(binding.switchLayout)
        adapter.onUsePointsSwitchChanged?.invoke(newValue)
    }

    private fun onCreditCardClick(
        index: Int,
        adapter: PayCardCarouselAdapter,
        item: CarouselItem,
        it: View
    ) {
        // A tap on an unselected card only selects it; a tap on the selected card reports its card
        // data.
        val isSelected = index == adapter.selectedPosition
        Log.d(TAG, "***** CreditCard root.setOnClickListener ${!isSelected}")
        if (!isSelected) {
            adapter.onItemClicked?.invoke(index)
        } else {
            // The cast holds because only the credit card branch of populate wires up this
            // handler.
            adapter.onCreditCardClicked?.invoke((item as CarouselItem.CreditCard).card)
        }
    }


    private fun onCreditCardAddClick(index: Int, adapter: PayCardCarouselAdapter, it: View) {
        val isSelected = index == adapter.selectedPosition
        Log.d(TAG, "***** CreditCardAdd root.setOnClickListener ${!isSelected}")
        if (!isSelected) {
            adapter.onItemClicked?.invoke(index)
        } else {
            adapter.onCreditCardAddButtonClicked?.invoke()
        }
    }

    private fun onCpmCardClick(index: Int, adapter: PayCardCarouselAdapter, it: View) {
        val isSelected = index == adapter.selectedPosition
        Log.d(TAG, "***** CpmData root.setOnClickListener ${!isSelected}")
        // A selected CPM card does nothing on tap; use-points changes only through its switch.
        if (!isSelected) {
            adapter.onItemClicked?.invoke(index)
        }
    }

}

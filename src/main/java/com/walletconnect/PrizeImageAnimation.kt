package com.walletconnect

import android.graphics.Rect
import android.widget.ImageView
import android.widget.TextView

/**
 * One prize of MultiplePrizesPopupDialog on its way from the animation's centre ([startRect]) to its
 * slot ([endRect]): its image, once loaded ([state]), and the slot's image and label views.
 */
class PrizeImageAnimation(
    val imageUrl: String?,
    var imageView: ImageView?,
    var label: TextView?
) {
    sealed class State {
        object Loading : State()
        /**
         * Success is generic, so isReady checks Success<*> and never checks the loaded value's
         * type.
         */
        data class Success<T>(val value: T) : State()
        data class Failure(val error: Throwable?) : State()
    }

    var state: State = State.Loading
    var startRect: Rect? = null
    var endRect: Rect? = null

    /** The image has loaded and both ends of the flight are known. */
    val isReady: Boolean
        get() = state is State.Success<*> && startRect != null && endRect != null

    /** Lets go of the slot's views once the prize has landed. */
    fun reset() {
        // Only the views are dropped; state and both rects stay, so isReady can still be true
        // after reset.
        imageView = null
        label = null
    }
}

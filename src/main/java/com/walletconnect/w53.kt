package com.walletconnect

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.vellera.R

/**
 * A sequence of coach marks (tutorial steps): each step points at a view with a short text, and a
 * tap moves on to the next step. [name] names the sequence ("feed_tutorial", "recommend_tutorial").
 */
class w53(private val activity: Activity, val name: String) {

    private class Step(val anchor: View?, val type: Int, val text: String)

    private val steps = mutableListOf<Step>()
    private var listener: ((View?, Int) -> Unit)? = null
    private var popup: PopupWindow? = null

    /**
     * Adds a step. [type] 0 shows the text above the view, 1 below it.
     */
    fun b(anchor: View?, type: Int, text: String) {
        steps.add(Step(anchor, type, text))
    }

    /**
     * Called after each step is closed, with the step's view and its position in the sequence.
     */
    fun e(listener: (View?, Int) -> Unit) {
        this.listener = listener
    }

    /**
     * Starts the sequence at its first step.
     */
    fun i() {
        show(0)
    }

    /**
     * Shows one step. Closing it, by a tap on the text or a touch outside, shows the next one, so
     * the sequence runs as a chain of dismiss callbacks. It stops after the last step, or once the
     * activity is finishing.
     */
    private fun show(position: Int) {
        if (position >= steps.size || activity.isFinishing) return
        val step = steps[position]
        val textView = TextView(activity).apply {
            text = step.text
            setTextColor(Color.WHITE)
            setPadding(32, 24, 32, 24)
            setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary))
        }
        val window = PopupWindow(
            textView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            // Paired with isOutsideTouchable, so that a touch outside the popup closes it.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
        }
        textView.setOnClickListener { window.dismiss() }
        window.setOnDismissListener {
            // The listener runs before the next step is shown.
            listener?.invoke(step.anchor, position)
            show(position + 1)
        }
        popup = window
        val anchor = step.anchor
        // A null or detached anchor falls back to the centre of the screen.
        if (anchor != null && anchor.isAttachedToWindow) {
            if (step.type == 0) {
                // Shifts the popup up by twice the anchor height. With an anchor 48px tall, the
                // popup moves 96px up from just below the anchor, so its top sits 48px above the
                // anchor's top.
                window.showAsDropDown(anchor, 0, -anchor.height * 2, Gravity.START)
            } else {
                window.showAsDropDown(anchor)
            }
        } else {
            window.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        }
    }
}

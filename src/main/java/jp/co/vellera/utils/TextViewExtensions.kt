/*
 * Waits for the TextView's first layout, when its width is known, to fit the suffix within
 * maxLines, then reports through the callback whether the text was shortened.
 */
package jp.co.vellera.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

/**
 * Set Ellipsized TextView with custom suffix.
 *
 * @param suffix suffix to be added at the end of TextView
 */
fun TextView.setEllipsizedSuffix(
    suffix: String,
    color: Int,
    start: Int,
    ellipsizing: (isEllipsizing: Boolean) -> Unit
) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            val text = text.toString()
            // addSuffix returns the input unchanged when it fits within maxLines, which is the
            // no-ellipsis case.
            val newText = addSuffix(text, suffix, width, textSize, maxLines)

            if (newText == text) {
                removeOnLayoutChangeListener(this)
                ellipsizing(false)
                return
            }
            // Only the suffix is coloured, starting start characters into it; with suffix "…more"
            // and start 1, just "more" is coloured.
            val start = SpannableString(newText).apply { setSpan(ForegroundColorSpan(color), newText.length - suffix.length + start, newText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)  }
            setText(start)
            // Removed after one pass so later layouts do not shorten the already suffixed text
            // again.
            removeOnLayoutChangeListener(this)
            ellipsizing(true)
        }
    })
}

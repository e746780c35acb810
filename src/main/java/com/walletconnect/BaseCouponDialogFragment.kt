package com.walletconnect

import android.app.Activity
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment

/**
 * Base of the regular-visit coupon popups (given and not given): the count texts, and closing,
 * after which the host (q84, the target fragment or else the activity) hears the request code.
 */
abstract class BaseCouponDialogFragment : DialogFragment() {

    /** "%s times" filled with the count. */
    protected fun setTimesText(view: TextView, @StringRes templateRes: Int, count: Int) {
        // The count goes in as a string, so the template must use %s; a %d would throw.
        view.text = getString(templateRes, count.toString())
    }

    /**
     * The plural text for the count; with emphasis the count's digits are bold and scaled by
     * relativeSize.
     */
    protected fun setCountText(
        view: TextView,
        @PluralsRes pluralsRes: Int,
        count: Int,
        emphasis: Boolean = false,
        relativeSize: Float = 1f
    ) {
        // The count is passed twice: once to choose the plural form, once as the format argument.
        val text = resources.getQuantityString(pluralsRes, count, count)
        val digits = count.toString()
        // Only the first match is styled: count 12 in "12 visits" covers 0 to 2. With no match,
        // the plain text is set.
        val start = text.indexOf(digits)
        if (!emphasis || start < 0) {
            view.text = text
            return
        }
        view.text = SpannableString(text).apply {
            setSpan(StyleSpan(Typeface.BOLD), start, start + digits.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(RelativeSizeSpan(relativeSize), start, start + digits.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    protected fun TextView.setCountText(@StringRes templateRes: Int, count: Int) =
        setTimesText(this, templateRes, count)

    protected fun TextView.setPluralText(@PluralsRes pluralsRes: Int, count: Int) =
        setCountText(this, pluralsRes, count)

    /** Closes the popup; the host moves on to its next popup. */
    fun dismissDialog() {
        dismiss()
        // With no host implementing q84, the popup only closes and no request code is passed on.
        host()?.h(targetRequestCode, Activity.RESULT_CANCELED, null)
    }

    /** Closes the popup after the given coupon was seen. */
    fun dismissWithResult() {
        dismiss()
        host()?.h(targetRequestCode, Activity.RESULT_OK, null)
    }

    /** Drops the references that a subclass keeps to its views. */
    open fun clearViewCache() {
    }

    /**
     * When both implement q84, the target fragment is used instead of the activity.
     */
    @Suppress("DEPRECATION")
    private fun host(): q84? = (targetFragment as? q84) ?: (activity as? q84)
}

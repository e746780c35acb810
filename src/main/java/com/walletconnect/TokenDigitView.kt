/*
 * Text view that centres its text at 32sp inside 8dp padding on every side; setNumberText replaces
 * the whole text.
 */
package com.walletconnect

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * One digit of the one-time token, shown large in its own box.
 */
class TokenDigitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
        // Converts dp to px: at density 2.0 this is 16px, and toInt truncates, so density 1.5
        // gives 12 and 1.33 gives 10.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    fun setNumberText(number: String) {
        text = number
    }
}

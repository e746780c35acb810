/*
 * Builds a horizontal row in code with an add icon followed by a text label, both centred
 * vertically over a drawable background. Setting text writes it to the label and keeps the value.
 */
package com.walletconnect

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.vellera.R

class HashTagSuggestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var text: String? = null
        set(value) {
            label.text = value
            field = value
        }

    private lateinit var label: TextView

    private lateinit var addIcon: ImageView

    init {
        // Density turns dp into pixels. At density 2.0 the padding is 8px vertical and 20px
        // horizontal.
        val density = getContext().resources.displayMetrics.density
        val paddingV = (4.0f * density).toInt()
        val paddingH = (10.0f * density).toInt()
        setPadding(paddingH, paddingV, paddingH, paddingV)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        background = ContextCompat.getDrawable(context, R.drawable.background_hash_tag_suggestion_normal)
        addIcon = ImageView(context).apply {
            // The icon is a square as wide as the horizontal padding, 10dp.
            layoutParams = LayoutParams(paddingH, paddingH)
            setImageResource(R.drawable.ic_hash_tag_add)
        }
        addView(addIcon)
        label = TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // The label sits the vertical padding, 4dp, away from the icon.
                marginStart = paddingV
            }
            // This size is in sp.
            textSize = 12.0f
            setTextColor(Color.BLACK)
        }
        addView(label)
    }
}

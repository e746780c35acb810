package com.walletconnect

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A campaign hashtag on a review card: the tag in the campaign's colour ("#rrggbb").
 */
class HashTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun bind(hashTag: String, color: String) {
        // A # is added only when missing: "sale" and "#sale" both show "#sale".
        text = if (hashTag.startsWith("#")) hashTag else "#$hashTag"
        // An unreadable colour keeps the text's default colour.
        runCatching { setTextColor(Color.parseColor(color)) }
    }
}

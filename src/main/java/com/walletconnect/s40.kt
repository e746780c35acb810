package com.walletconnect

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A campaign's hashtag, shown as "#tag" in the campaign's colour.
 */
class s40(context: Context) : LinearLayout(context) {

    private val label = TextView(context)

    init {
        addView(label)
    }

    fun b(hashTag: String, color: String) {
        // The "#" is added here, so callers pass the bare tag: "sale" shows "#sale".
        label.text = "#$hashTag"
        // A colour the server sends malformed leaves the default text colour.
        runCatching { Color.parseColor(color) }.getOrNull()?.let { label.setTextColor(it) }
    }
}

/*
 * Turns a list of ranks into one row of centred labels, each painted in its rank's colour;
 * setRanks rebuilds the row on every call.
 */
package jp.co.vellera.membershopstatus.ranks

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * The ranks of a member shop in order, each as a label on its tier colour.
 */
class MemberShopStatusRankUpView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    data class Rank(@ColorInt val tier: Int, val name: String)

    init {
        orientation = HORIZONTAL
    }

    fun setRanks(ranks: List<Rank>) {
        // Clearing first makes a repeat call replace the row rather than append to it.
        removeAllViews()
        // Width 0 with weight 1 splits the row equally, so four ranks get a quarter each; an empty
        // list leaves the row blank.
        ranks.forEach { rank ->
            addView(TextView(context).apply {
                text = rank.name
                gravity = Gravity.CENTER
                setBackgroundColor(rank.tier)
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}

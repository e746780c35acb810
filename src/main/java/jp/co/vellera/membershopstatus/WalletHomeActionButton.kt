/*
 * A card-style button that inflates its own layout into itself and fills in its title and icon
 * from the attributes given where it is declared. Its init block reads the styled attributes, sets
 * the text and drawable, and recycles the attribute array. It then applies a corner radius from a
 * dimension resource and sets elevation to zero.
 */
package jp.co.vellera.membershopstatus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.walletconnect.pi4
import jp.co.vellera.R

class WalletHomeActionButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_wallet_home_action_button, this, true)

        context.theme.obtainStyledAttributes(
            attrs,
            pi4.A2,
            0, 0
        ).apply {
            try {
                // The resource id at index 2 becomes the title text and the one at index 1 becomes
                // the icon; each lookup falls back to 0 when the attribute is not set.
                val title = getResourceId(2, 0)
                findViewById<TextView>(R.id.wallet_home_action_title).setText(title)

                val icon = getResourceId(1, 0)
                findViewById<ImageView>(R.id.wallet_home_action_icon)
                    .setImageDrawable(ContextCompat.getDrawable(context, icon))
            } finally {
                // Done in finally so the attribute array is released even if a lookup or view
                // update throws.
                recycle()
            }
        }

        val radius = context.resources
            .getDimensionPixelSize(R.dimen.wallet_home_action_button_corner_radius)
        setRadius(radius.toFloat())

        elevation = 0F
    }
}

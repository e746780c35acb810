/*
 * Overrides smooth scrolling so that each requested position is reached by a
 * CenteredSmoothScroller that is built from the RecyclerView's context, given that position as its
 * target, and started by this layout manager. The state argument is not used.
 */
package jp.co.vellera.wallet.main.cardlist

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.walletconnect.CenteredSmoothScroller

class WalletHomeCardListLayoutManager(context: Context) : LinearLayoutManager(context) {
	override fun smoothScrollToPosition(
		recyclerView: RecyclerView?,
		state: RecyclerView.State?,
		position: Int
	) {
		val smoothScroller = CenteredSmoothScroller(recyclerView!!.context)
		smoothScroller.targetPosition = position
		startSmoothScroll(smoothScroller)
	}
}

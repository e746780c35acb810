/*
 * Shows a horizontal strip of wallet cards: a balance card followed by one card per shop status.
 * Setting balanceCardData or shopStatusCards rebuilds the adapter's whole card list from both
 * properties, notifies the adapter, and then jumps to a position far from both ends of the list.
 * The four click-listener properties store the callback and pass it to an adapter setter.
 */
package jp.co.vellera.wallet.main.cardlist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.walletconnect.BalanceCardData
import com.walletconnect.WalletHomeCardAdapter
import com.walletconnect.WalletHomeCardItem
import com.walletconnect.InfiniteScrollListener
import com.walletconnect.WalletHomeCardSnapListener
import jp.co.vellera.R
import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi

class WalletHomeCardListView @JvmOverloads constructor(
		context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
	private val adapter = WalletHomeCardAdapter(context)

	private val recyclerView = RecyclerView(context).apply {
		layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
		// With clipToPadding turned off, the side inset leaves room for neighbouring cards to draw
		// into the padding on either side of the current card.
		val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.wallet_home_card_list_horizontal_inset)
		setPadding(horizontalPadding, 0, horizontalPadding, 0)
		clipToPadding = false
		layoutManager = WalletHomeCardListLayoutManager(context).apply {
			orientation = RecyclerView.HORIZONTAL
		}
		adapter = this@WalletHomeCardListView.adapter
		addOnScrollListener(InfiniteScrollListener(context))
		addOnScrollListener(WalletHomeCardSnapListener(context))
	}

	var balanceCardData: BalanceCardData = BalanceCardData()
		set(value) {
			field = value
			rebuildItems()
			// rebuildItems always adds the balance item first, so this normally finds index 0.
			val balancePosition = adapter.cards.indexOfFirst { it is WalletHomeCardItem.Balance }
			if (balancePosition >= 0) {
				adapter.notifyAllPositions(balancePosition)
			}
			scrollToCenteredItem()
		}

	var shopStatusCards: List<ShopStatusApi.ShopStatusCard> = emptyList()
		set(value) {
			field = value
			rebuildItems()
			// The number of shop cards can change, so the whole list is refreshed rather than
			// single positions.
			adapter.notifyDataSetChanged()
			scrollToCenteredItem()
		}

	init {
		addView(recyclerView)
		// Turning off clipping on both the list and this frame lets card content draw outside its
		// own bounds.
		recyclerView.clipChildren = false
		clipChildren = false
		// Fills the adapter from the default property values before anything is assigned, so the
		// balance card is present from the start.
		rebuildItems()
	}

	// Keeps the same card in view but moves it far from both ends of the list.
	private fun scrollToCenteredItem() {
		val layoutManager = recyclerView.layoutManager as LinearLayoutManager
		val targetPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
		// The result is negative when no card is fully visible, for example before the first
		// layout, and then no jump is made.
		if (targetPosition < 0) {
			return
		}
		val cardCount = adapter.cardCount
		// For example, with 3 cards and position 7 fully visible, the jump goes to 150 + 1 = 151,
		// which keeps the same remainder modulo 3.
		recyclerView.scrollToPosition(cardCount * 50 + (targetPosition % cardCount))
	}

	var onShowBalanceButtonClickedListener: (() -> Unit)? = null
		set(value) {
			field = value
			adapter.setOnPointsClick(value)
		}

	var onHideBalanceButtonClickedListener: (() -> Unit)? = null
		set(value) {
			field = value
			adapter.setOnTopUpClick(value)
		}

	var onTotalPointButtonClickedListener: (() -> Unit)? = null
		set(value) {
			field = value
			adapter.setOnHistoryClick(value)
		}

	var onMemberShopStatusCardClickedListener:
			((View, ShopStatusApi.ShopStatusCard) -> Unit)? = null
		set(value) {
			field = value
			adapter.setOnShopCardClick(value)
		}

	private fun rebuildItems() {
		adapter.setCards(
			buildList {
				// balanceCardData has a non-null type, so the balance item is always added, ahead
				// of the shop items in their given order.
				balanceCardData?.let(WalletHomeCardItem::Balance)?.let(::add)
				shopStatusCards.map(WalletHomeCardItem::ShopStatus).let(::addAll)
			}
		)
	}
}

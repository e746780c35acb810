/*
 * Shows a paged list of shops in one of two modes, chosen by the shopHistoryType extra: the
 * HISTORY value of oh0.k0 loads pages through getHistory, and any other value loads them through
 * getWant. Each request runs on a new thread and delivers on the main thread to one of two
 * observers, which append the page to the adapter and clear hasMore when a page comes back empty.
 * The page, loading and hasMore fields are shared by those observers, the scroll listener, the
 * pull-to-refresh handler and onResume, and together they decide when the next page is fetched and
 * when the list restarts from page 0.
 */
package jp.co.vellera.mypage

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.walletconnect.ShopHistoryAdapter
import com.walletconnect.ai4
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import com.walletconnect.oh0
import com.walletconnect.oz4
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observer
import com.walletconnect.z86
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.entity.ShopSingleImageEntity
import jp.co.vellera.shop.ShopDetailActivity
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication

class ShopHistoryListActivity : BaseActivity() {

	/**
	 * Observer for the history mode; it only appends pages and never changes which views are
	 * visible.
	 */
	class ShopListObserver(private val requestPage: Int, private val activity: ShopHistoryListActivity):
		Observer<List<ShopSingleImageEntity>> {
		override fun onSubscribe(d: Disposable) {
			// noop
		}

		override fun onNext(value: List<ShopSingleImageEntity>) {
			// an empty first page leaves the list as it is
			if (requestPage != 0 || value.isNotEmpty()) {
				if (value.isEmpty()) {
					// An empty page after the first marks the end, and the scroll listener stops
					// requesting pages once hasMore is false.
					activity.hasMore = false
				} else {
					activity.adapter.addEntities(value)
					activity.adapter.notifyDataSetChanged()
				}
			}
		}

		override fun onError(e: Throwable) {
			LogUtils.d(e.toString())
		}

		override fun onComplete() {
			// Clearing loading here lets the scroll listener request the next page.
			activity.loading = false
		}
	}

	/**
	 * Observer for the want mode; besides appending pages, it switches between the
	 * ConstraintLayout and the RecyclerView.
	 */
	class ShopListVisibilityObserver(private val requestPage: Int, private val activity: ShopHistoryListActivity): 
		Observer<List<ShopSingleImageEntity>> {
		override fun onSubscribe(d: Disposable) {
			// noop
		}

		override fun onNext(value: List<ShopSingleImageEntity>) {
			// For example, page 0 returning an empty list shows the ConstraintLayout and hides the
			// list, while page 2 returning an empty list only sets hasMore to false and leaves
			// visibility unchanged.
			if (requestPage == 0 && value.isEmpty()) {
				activity.findViewById<ConstraintLayout>(ai4.C)?.setVisibility(View.VISIBLE)
				activity.findViewById<RecyclerView>(ai4.B3)?.visibility = View.GONE
			} else {
				if (value.isEmpty()) {
					activity.hasMore = false
				} else {
					activity.findViewById<ConstraintLayout>(ai4.C)?.setVisibility(View.GONE)
					activity.findViewById<RecyclerView>(ai4.B3)?.visibility = View.VISIBLE
					activity.adapter.addEntities(value)
					activity.adapter.notifyDataSetChanged()
				}
			}
		}

		override fun onError(e: Throwable) {
			LogUtils.d(e.toString())
		}

		override fun onComplete() {
			activity.loading = false
		}
	}

	private fun loadShops(pageIndex: Int) {
		if (shopHistoryType == oh0.k0.HISTORY.c()) {
			// Hidden before each history request; ShopListObserver never changes it back.
			findViewById<ConstraintLayout>(ai4.C)!!.setVisibility(View.INVISIBLE)
			// The shared loading-dialog flag is posted true on subscribe and false in doFinally,
			// which runs after either completion or error.
			z86(this).getService().getHistory(pageIndex)
				.subscribeOn(Schedulers.newThread())
				.observeOn(gi.mainThread())
				.doOnSubscribe {(application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(true)}
				.doFinally {(application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(false)}
				.subscribe(ShopListObserver(pageIndex, this))
		} else {
			// Every shopHistoryType other than HISTORY takes this branch, including the default of
			// -1.
			z86(this).getService().getWant(pageIndex)
				.subscribeOn(Schedulers.newThread())
				.observeOn(gi.mainThread())
				.doOnSubscribe {(application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(true)}
				.doFinally {(application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(false)}
				.subscribe(ShopListVisibilityObserver(pageIndex, this))
		}
	}

	private fun setupToolbar() {
		val toolbar = findViewById<Toolbar>(R.id.header)
		initToolbar(
			toolbar,
			0,
			true,
			getString(
				if (shopHistoryType == oh0.k0.HISTORY.c()) {
					R.string.mypage_history
				} else {
					R.string.mypage_want_list
				}
			)
		)
	}

	override val toolbarTheme: oz4 get() = oz4.DEFAULT

	lateinit var adapter: ShopHistoryAdapter
	/**
	 * Index of the last requested page, starting at 0; the scroll listener raises it, and refresh
	 * and onResume reset it to 0.
	 */
	var page = 0
	/**
	 * True while a scroll-triggered request is pending; it stops the scroll listener from firing a
	 * second request for the same page.
	 */
	var loading = false
	private var shopHistoryType = -1
	/**
	 * Goes false after an empty page beyond the first; onResume sets it back to true.
	 */
	var hasMore = true

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// If the extra is missing, this is -1: analytics then sends USER_HISTORY, the list loads
		// through getWant, and item clicks add no referrer.
		shopHistoryType = intent!!.getIntExtra("shopHistoryType", -1)

		FireBaseAnalyticsUtils.sendEvent(
			this,
			if (oh0.k0.WANT.c() == shopHistoryType) oh0.k.USER_WANT_LIST else oh0.k.USER_HISTORY
		)

		setContentView(R.layout.activity_shop_history_list)

		this.adapter = ShopHistoryAdapter(this)
		adapter.setOnItemClickListener(object : ShopHistoryAdapter.OnItemClickListener {
			override fun onItemClick(shopSingleImageEntity: ShopSingleImageEntity) {
				val intent = Intent(baseContext, ShopDetailActivity::class.java)

				when (shopHistoryType) {
					oh0.k0.HISTORY.c() -> {
						intent.putExtra("referrer", oh0.c.HISTORY.c())
					}
					oh0.k0.WANT.c() -> {
						intent.putExtra("referrer", oh0.c.BOOKMARK.c())
					}
				}

				intent.putExtra("shopId", shopSingleImageEntity.shop_id)
				intent.putExtra("shopArea", shopSingleImageEntity.display_area)
				intent.putExtra("shopGenre", shopSingleImageEntity.genre)
				intent.putExtra("shopName", shopSingleImageEntity.name)

				startActivity(intent)
			}
		})
		
		val layoutManager = LinearLayoutManager(this)

		findViewById<RecyclerView>(ai4.B3)!!.setLayoutManager(layoutManager)
		findViewById<RecyclerView>(ai4.B3)!!.setAdapter(adapter)

		findViewById<RecyclerView>(ai4.B3)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)

				val visibleItemCount = findViewById<RecyclerView>(ai4.B3)!!.childCount
				val totalItemCount = layoutManager.itemCount
				val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

				if (hasMore && !loading) {
					// This is zero when the last item is on screen; for example, 20 items with the
					// first visible at 15 and 5 child views gives 20 - (5 + 15) = 0.
					if (totalItemCount - (visibleItemCount + firstVisibleItemPosition) == 0) {
						// An empty list also gives zero, so this check keeps scrolling an empty
						// list from requesting page 1.
						if (totalItemCount != 0) {
							page++
							loadShops(page)
							// Set after loadShops returns; the result is posted to the main
							// thread, so onComplete cannot clear it before this line runs.
							loading = true
						}
					}
				}
			}
		})
		findViewById<SwipeRefreshLayout>(ai4.R3)!!.setColorSchemeResources(R.color.synchroRed)
		findViewById<SwipeRefreshLayout>(ai4.R3)!!.setOnRefreshListener {
			// reset
			adapter.entities = ArrayList()

			page = 0

			// reload
			loadShops(page)

			// The swipe spinner stops at once; progress of the reload is shown through the
			// loading-dialog flag set in loadShops.
			findViewById<SwipeRefreshLayout>(ai4.R3)!!.setRefreshing(false)
		}

		setupToolbar()
	}

	override fun onResume() {
		super.onResume()

		// Runs on every resume, including the first one after onCreate and each return from
		// ShopDetailActivity, so the list always restarts from page 0.
		adapter.clearEntities()

		hasMore = true
		page = 0
		loadShops(page)
	}

	companion object

}

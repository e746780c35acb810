/*
 * Shows a paged list of notifications fetched from a service, with pull-to-refresh and load-more
 * on scroll. The adapter is created on the first resume and survives view recreation, so loaded
 * items stay visible. Every load goes through fetchNotifications, which the loading flag and
 * nextPage gate. Each response appends its records and sets the next page to request.
 */
package com.walletconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.R
import jp.co.vellera.entity.notification.InformationEntity
import jp.co.vellera.entity.notification.InformationNotificationListResponse
import jp.co.vellera.utils.EndlessScrollListener

class NotificationFragment : BaseFragment() {

  /**
   * Null until the first onResume, so refresh and scroll callbacks before then leave the list
   * untouched.
   */
  private var adapter: NotificationAdapter? = null
  /**
   * True while a request is in flight; it blocks overlapping fetches and is cleared in onNext or
   * onError.
   */
  private var loading = false
  /**
   * Holds the page for the next request, taken from each response; a negative value stops fetching
   * until refresh sets it back to 0.
   */
  private var nextPage = 0
  private var emptyView: TextView? = null
  private var recyclerView: RecyclerView? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.fragment_notification, null).apply {
    emptyView = findViewById(R.id.notification_list_empty)
    recyclerView = findViewById(R.id.recycler_view)
    setupRecyclerView()
    // Reattach the surviving adapter when the view is recreated.
    recyclerView?.adapter = adapter
    // SwipeRefreshLayout
    findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).run {
      setColorSchemeResources(R.color.synchroRed)
      setOnRefreshListener {
        refresh()
        isRefreshing = false
      }
    }
  }

  override fun onResume() {
    // Only the first resume creates the adapter and loads page 0; later resumes keep the items
    // already loaded.
    if (adapter == null) {
      adapter = NotificationAdapter(
        context = requireContext(),
        items = arrayListOf()
      ).apply {
        // onCreateView has already run by this point, so the view that holds the list exists.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = this
      }
      fetchNotifications()
    }
    super.onResume()
  }

  private fun refresh() {
    // Clears the paging state so the following fetch requests page 0 into an emptied list.
    nextPage = 0
    loading = false
    adapter?.clearItems()
    setupRecyclerView()
    fetchNotifications()
  }

  private fun showNotifications(notifications: List<InformationEntity>) {
    adapter?.apply {
      addItems(notifications)
      // The check covers the adapter's whole list after appending, so an empty page shows the
      // empty view only when nothing was loaded before.
      if (items!!.isEmpty()) {
        recyclerView?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
      } else {
        recyclerView?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        notifyDataSetChanged()
      }
    }
  }

  private fun setupRecyclerView() {
    val layoutManager = LinearLayoutManager(requireContext())
    recyclerView?.layoutManager = layoutManager
    recyclerView?.addOnScrollListener(LoadMoreListener(layoutManager, this))
  }

  private fun fetchNotifications(): Boolean {
    // A negative page from an earlier response means there are no more pages; false tells the
    // caller that no request started.
    if (nextPage < 0) {
      return false
    }
    if (loading) {
      return false
    }
    loading = true

    val service = ServiceFactory(requireContext()).service as NotificationService
    service
      .getNotifications(nextPage)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : Observer<InformationNotificationListResponse> {
        override fun onComplete() {}

        override fun onError(error: Throwable) {
          loading = false
        }

        override fun onNext(notificationListResponse: InformationNotificationListResponse) {
          showNotifications(notificationListResponse.records)
          nextPage = notificationListResponse.nextPage
          loading = false
        }

        override fun onSubscribe(d: Disposable) {}
      })
    // True means a request was started, not that it succeeded.
    return true
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private class LoadMoreListener constructor(
    layoutManager: LinearLayoutManager,
    private val fragment: NotificationFragment
  ) : EndlessScrollListener(layoutManager) {

    /**
     * Loads the next page once the list already shows items.
     */
    override fun onLoadMore(page: Int): Boolean {
      val adapter = fragment.adapter
      // With no adapter or an empty list, no fetch starts, so the first page comes only from
      // onResume or refresh. The page argument is ignored in favour of the fragment's nextPage.
      return adapter != null && adapter.itemCount > 0 && fragment.fetchNotifications()
    }
  }
}

package com.walletconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jp.co.vellera.R

/**
 * The "my items" tab of MyTicketsActivity: the user's valid items, then the used and expired ones,
 * page by page.
 */
class MyItemFragment : BaseFragment() {

    /**
     * The view model is scoped to this fragment, so its list and paging state survive rotation and
     * belong to this tab alone.
     */
    private val viewModel: WalletViewModel2 by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_my_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = MyItemListAdapter(viewModel)
        val layoutManager = LinearLayoutManager(context)
        val recyclerView = view.findViewById<RecyclerView>(R.id.my_item_list)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // The next page of used and expired items loads when the last row comes into view.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy > 0 skips upward scrolls and the dy-0 call that follows a layout pass. Each
                // downward scroll event while the last row stays visible calls loadNextPage again.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1) {
                    viewModel.loadNextPage()
                }
            }
        })

        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.my_item_swipe_refresh)
        // The spinner is not cleared here; it stays until loadingStatus reports false.
        swipeRefreshLayout.setOnRefreshListener { viewModel.reset() }
        // Only an explicit false stops the spinner; null and true leave it as it is.
        viewModel.loadingStatus.observe(viewLifecycleOwner) { loading ->
            if (loading == false) swipeRefreshLayout.isRefreshing = false
        }
        // submitList diffs against the current list on a background thread, so rows that did not
        // change keep their views.
        viewModel.mergedItems.observe(viewLifecycleOwner) { items -> adapter.submitList(items) }
    }

    override fun onResume() {
        super.onResume()
        // Items may have been used or bought on another screen, so the list starts over.
        viewModel.reset()
    }
}

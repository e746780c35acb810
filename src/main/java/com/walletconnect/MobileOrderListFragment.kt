/*
 * Shows a pull-to-refresh, paged list of mobile orders and keeps the countdown on each visible row
 * current. The view model drives the screen: its items feed the adapter and toggle the empty view,
 * and its refreshing flag drives the swipe spinner. onViewCreated wires up the list, the observers
 * and the detail launcher before the first loadOrders call. onResume starts a one-second Timer
 * whose ticks move to the main thread to update countdowns, and onPause cancels it. Opening a row
 * launches the detail activity, and an OK result reloads with true, as a swipe refresh does.
 */
package com.walletconnect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.mobileorder.CountdownView
import jp.co.vellera.mobileorder.MobileOrderDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class MobileOrderListFragment : BaseFragment() {

    /**
     * Main-dispatcher scope that moves timer ticks from the Timer's background thread onto the UI
     * thread before any view is touched.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main)
    /**
     * Kept so onPause and a repeated onResume can cancel the running timer; it is null while the
     * fragment is paused.
     */
    private var refreshTimer: Timer? = null
    private var adapter: MobileOrderListAdapter? = null

    val viewModel: MobileOrderListViewModel by viewModels()
    lateinit var binding: FragmentMobileOrderListBinding

    private lateinit var detailLauncher: ActivityResultLauncher<Intent>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_mobile_order_list, container, false
        )

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Cancels any timer left from an earlier resume, so only one timer ticks at a time.
        refreshTimer?.cancel()

        // Ticks every second to refresh the countdowns of the visible rows
        val timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                onTimerTick()
            }
        }
        // The first tick comes after one second and then every second after that, on the Timer's
        // own thread rather than the UI thread.
        timer.schedule(task, 1000, 1000)

        refreshTimer = timer
    }

    override fun onPause() {
        super.onPause()

        refreshTimer?.cancel()
        refreshTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            swipeRefresh.setColorSchemeResources(R.color.synchroRed)
            swipeRefresh.setOnRefreshListener { onRefreshRequested() }
        }

        setupRecyclerView()
        observeData()

        // The result callback is registered here, before the fragment is started, as
        // registerForActivityResult requires; the adapter's click handler only launches it later.
        registerDetailLauncher()

        // The first load uses the same argument-less call that the scroll listener makes for the
        // next page.
        viewModel.loadOrders()
    }

    private fun onTimerTick() {
        updateVisibleItems()
    }

    private fun onRefreshRequested() {
         viewModel.loadOrders(true)
    }

    private fun registerDetailLauncher() {
        detailLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onDetailResult(result)
        }
    }

    private fun onDetailResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.loadOrders(true)
        }
    }

    private fun observeData() {
        viewModel.items.observe(viewLifecycleOwner) { items ->
            onItemsChanged(items)
        }
        viewModel.refreshing.observe(viewLifecycleOwner) { refreshing ->
            onRefreshingChanged(refreshing)
        }
    }

    private fun onItemsChanged(items: List<ListItem>) {
        adapter?.submitList(items)
        // An empty list shows the empty view, and any item hides it again.
        binding.emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun onRefreshingChanged(refreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = refreshing
    }

    private fun setupRecyclerView() {
        binding.apply {
            adapter = MobileOrderListAdapter(context) { itemId, shopId ->
                val intent = Intent(context, MobileOrderDetailActivity::class.java)
                intent.putExtra("vip_offers_item_id", itemId)
                intent.putExtra("vip_offers_shop_id", shopId)

                detailLauncher.launch(intent)
            }

            val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            (recyclerView.itemAnimator as DefaultItemAnimator?)?.supportsChangeAnimations = false
            recyclerView.layoutManager = manager
            recyclerView.adapter = adapter

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(v: RecyclerView, dx: Int, dy: Int) {
                    val scrollY = v.scrollY
                    // Load the next page once the end of the list comes near
                    val lastChild: View? = v.getChildAt(v.childCount - 1)
                    if (lastChild != null && scrollY >= lastChild.measuredHeight - v.measuredHeight - (500 * 3)) {
                        val visibleThreshold = 5
                        val totalItemCount = manager.itemCount
                        val lastVisibleItem = manager.findLastVisibleItemPosition()
                        // With 20 items and last visible position 15, 20 - (15 + 5) = 0, so a load
                        // is requested; at position 14 the result is 1 and nothing happens, and an
                        // empty list never triggers a load.
                        val isLoading = totalItemCount - (lastVisibleItem + visibleThreshold) <= 0 && totalItemCount != 0

                        if (isLoading) {
                            viewModel?.loadOrders()
                        }
                    }

                    // Pull-to-refresh is only allowed at the top of the list
                    if (!swipeRefresh.isRefreshing) {
                        // Swipe is enabled only while scrollY is zero or less, and is left as it
                        // is while a refresh is running.
                        swipeRefresh.isEnabled = scrollY <= 0
                    }

                }
            })
        }
    }

    /**
     * Accepts null, so rows that have no countdown view are passed over without error.
     */
    private fun setCountdownDate(view: CountdownView?, date: Date) {
        view?.update(date)
    }

    private fun updateVisibleItems() {
        uiScope.launch {
            // One timestamp is shared by every row in this tick, so all countdowns show the same
            // moment.
            val date = Date()
            // The tick is skipped if the layout manager is not a LinearLayoutManager.
            val layout = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return@launch

            val first = 0
            val last = layout.childCount
            // Walks only the attached child views, meaning the rows on screen, not every item in
            // the adapter.
            for (i in first.until(last)) {
                val view = layout.getChildAt(i)?.findViewById<CountdownView?>(R.id.countdown_view)
                // Each update is posted to the RecyclerView, so it runs on the UI thread after
                // this loop finishes; the view lookup was already done during the loop.
                binding.recyclerView.post {
                    setCountdownDate(view, date)
                }
            }
        }
    }

}

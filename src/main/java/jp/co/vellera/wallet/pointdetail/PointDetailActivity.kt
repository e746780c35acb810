/*
 * Shows the user's point history as a paged list. onCreate binds the layout to
 * PointDetailViewModel, sets up the toolbar and the list, then asks the view model for the first
 * page. Every later page is requested from the scroll listener once the last row is on screen. The
 * adapter's callbacks open the expiry screen, open the help page in WebViewActivity, or tell the
 * view model to hide the help description.
 */
package jp.co.vellera.wallet.pointdetail

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.databinding.ActivityPointDetailBinding
import jp.co.vellera.utils.Settings

class PointDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityPointDetailBinding
    private val viewModel: PointDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_point_detail)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.pointDetailSwipeRefresh.setColorSchemeResources(R.color.synchroRed)

        setupToolbar()
        setupPointHistoryList()

        // This requests the first page; later pages are requested only from the scroll listener in
        // setupPointHistoryList.
        viewModel.needMoreHistoryItems()
    }

    private fun setupToolbar() {
        initToolbar(
            binding.toolbar, 0, true,
            title = getString(R.string.point_detail_title),
            listener = { finish() }
        )
    }

    private fun setupPointHistoryList() {
        val layoutManager = LinearLayoutManager(this)
        binding.pointHistoryList.layoutManager = layoutManager
        val adapter = PointHistoryAdapter(
            clickListener = ::openExpiry,
            openPointHelpPage = ::openPointHelp,
            closePointHelpPage = ::closePointHelp
        )
        binding.pointHistoryList.adapter = adapter
        // A null history is submitted as an empty list, which clears the rows.
        viewModel.userHistory.observe(this) { adapter.submitList(it ?: listOf()) }
        binding.pointHistoryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Request the next page once the last item becomes visible
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val itemCount = layoutManager.itemCount
                // With 20 rows this fires when position 19 is visible, and it fires again on every
                // scroll callback while that row stays visible. On an empty list both sides are
                // -1, since there is no visible position, so it fires then too.
                if (lastVisibleItem == itemCount - 1) {
                    viewModel.needMoreHistoryItems()
                }
            }
        })
    }

    private fun openExpiry(){
        startActivity(Intent(this, PointExpiryActivity::class.java))
    }

    private fun openPointHelp(){
        val intent = Intent(this, WebViewActivity::class.java)
        // The help URL is read at click time, not when the screen was created.
        intent.putExtra("url", Settings.getBeginnerGuideUrl(this))
        startActivity(intent)
    }

    private fun closePointHelp(){
        viewModel.hidePointHelpDescription()
    }
}

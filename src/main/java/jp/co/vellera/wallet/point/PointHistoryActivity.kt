/*
 * Shows a paged list of point history entries. onCreate binds the layout to the view model, builds
 * the toolbar and list, requests the first page, then watches the application-wide alliance value
 * to restyle the total-point row. The adapter shows whatever the view model's items LiveData
 * emits, and scrolling to the last row asks for another page. Tapping the total row opens the
 * breakdown screen, and tapping a review entry opens its review detail.
 */
package jp.co.vellera.wallet.point

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.walletconnect.ActivityPointHistoryBinding
import com.walletconnect.oz4 as BarMode
import com.walletconnect.PointHistoryViewModel
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.review.ReviewDetailActivity
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletUserApi

class PointHistoryActivity : BaseActivity() {

    private val viewModel: PointHistoryViewModel by viewModels()
    /**
     * Fixed for the screen's lifetime; toolbarTheme returns this same value on every read.
     */
    private val themeColor = BarMode.WHITE

    override val toolbarTheme: BarMode
        get() = themeColor


    private lateinit var binding: ActivityPointHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_point_history)
        binding.viewModel = viewModel
        // Without a lifecycle owner, layout expressions bound to the view model's LiveData would
        // not refresh.
        binding.lifecycleOwner = this

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.synchroRed)

        setupToolbar()
        setupRecyclerView()
        viewModel.loadNextPage()

        // Must follow setupRecyclerView, because the observer casts the RecyclerView's adapter to
        // PointHistoryAdapter.
        observeSportsTeamAlliance()
    }

    /**
     * RecyclerViewのセットアップ
     */
    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this).also {
            it.orientation = RecyclerView.VERTICAL
        }

        val adapter = PointHistoryAdapter(
            onTotalPointClick = ::onTotalPointClicked,
            onHistoryItemClick = ::onHistoryClicked
        )

        binding.recyclerView.adapter = adapter

        // A null emission is shown as an empty list, clearing all rows.
        viewModel.items.observe(this) { items ->
            adapter.submitList(items ?: emptyList())
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = lm.itemCount
                // With 20 rows, loading starts only once position 19 is visible. An empty list
                // never triggers it, so the first page comes from the call in onCreate.
                val lastVisiblePosition = lm.findLastVisibleItemPosition()
                // Load the next page once the last item becomes visible
                if (totalItemCount == 0 || lastVisiblePosition < totalItemCount - 1) return
                viewModel.loadNextPage()
            }
        })
    }

    private fun observeSportsTeamAlliance() {
        (application as SLApplication).applicationViewModel.sportsTeamAlliance.observe(this) {
            if (it != null) {
                // Both colour strings from the alliance form a top-right to bottom-left gradient.
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
                val drawable =
                    GradientDrawable(GradientDrawable.Orientation.TR_BL, intArrayOf(Color.parseColor(it.gradationStartColor), Color.parseColor(it.gradationEndColor)))
                (binding.recyclerView.adapter as PointHistoryAdapter).setTotalPointBackground(drawable)
            } else {
                // With no alliance, the bundled background drawable is used instead.
                val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_total_point_background, null)
                (binding.recyclerView.adapter as PointHistoryAdapter).setTotalPointBackground(drawable)
            }
        }
    }

    private fun onHistoryClicked(history: WalletUserApi.History) {
        // Only REVIEW entries navigate; taps on any other reason do nothing.
        when (history.reason) {
            WalletUserApi.History.Reason.REVIEW ->  {
                val intent = Intent(this, ReviewDetailActivity::class.java)
                // The review is identified to the detail screen solely by this "reviewId" extra.
                intent.putExtra("reviewId", history.reviewId)
                startActivity(intent)
            }

            else -> {
            }
        }
    }

    private fun onTotalPointClicked() {
        val intent = Intent(this, PointBreakdownActivity::class.java)
        startActivity(intent)
    }

    private fun setupToolbar() {
        val title = getString(R.string.point_detail_title)

        // The listener closes this screen when the toolbar's navigation action fires.
        initToolbar(
            binding.toolbar,
            0,
            true,
            title,
            listener = { finish() }
        )
    }
}

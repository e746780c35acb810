/*
 * Shows a paged list of shop-status notifications for one card, whose id comes from the
 * "SHOP_STATUS_CARD_ID" intent extra. The view model gets the id first, is then bound to the
 * layout and registered as a lifecycle observer. The activity observes the view model's
 * notification list and message events and forwards them to the adapter. Scrolling to the last row
 * asks the view model to load more.
 */
package jp.co.vellera.membershopstatus.notification

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.walletconnect.ShopStatusNotificationAdapter
import com.walletconnect.v8
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity

class MemberShopStatusNotificationActivity : BaseActivity() {

    private lateinit var binding: v8
    private lateinit var notificationAdapter: ShopStatusNotificationAdapter

    private val viewModel: MemberShopStatusNotificationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // -1 is passed on when the extra is absent.
        viewModel.setShopStatusCardId(intent.getIntExtra("SHOP_STATUS_CARD_ID", -1))

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_member_shop_status_notification
        )
        binding.d(viewModel)
        binding.lifecycleOwner = this

        lifecycle.addObserver(viewModel)

        val title = getString(R.string.mypage_notification)
        setToolbarTitle(title)

        setupRecyclerView()

        binding.d.setColorSchemeResources(R.color.synchroRed)
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.c
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Both callbacks open the URL with ACTION_VIEW, but only the second skips empty strings.
        notificationAdapter = ShopStatusNotificationAdapter(
            this,
            { url ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            },
            { url ->
                if (url.isNotEmpty()) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        )

        recyclerView.adapter = notificationAdapter

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val total = lm.itemCount
                // With 20 rows the check passes once index 19 is visible; with no rows
                // findLastVisibleItemPosition gives -1, and -1 >= -1 also passes.
                val lastVisible = lm.findLastVisibleItemPosition()

                // Request the next page once the last item is visible
                if (lastVisible >= total - 1) {
                    viewModel.loadIfIdle()
                }
            }
        })

        // A null list is replaced by an empty one, so the adapter is cleared.
        viewModel.getInformations().observe(this) { items ->
            notificationAdapter.submitList(items ?: emptyList())
        }

        // Only a non-null index from the event makes the adapter redraw the row at that position.
        viewModel.getMessageEvent().observe(this) { event ->
            event.getContentIfNotHandled()?.let { index ->
                notificationAdapter.notifyItemChanged(index)
            }
        }
    }

    private fun setToolbarTitle(title: String) {
        setupToolbar(binding.a, 0, true, title)
    }

    companion object
}

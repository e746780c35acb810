/*
 * Shows a paged list of payment history entries and loads further pages as the user scrolls to the
 * end. Data binding ties the layout to PaymentHistoryViewModel, which is also added as a lifecycle
 * observer. Its paymentHistory LiveData feeds the adapter, and its errorEvent shows toasts.
 * Tapping an entry opens the detail screen with that entry's payment id; a RESULT_OK reply carries
 * an updated detail that goes back to the view model.
 */
package jp.co.vellera.synchropay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.walletconnect.ActivityPaymentHistoryBinding
import com.walletconnect.PaymentHistoryAdapter
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.webapi.walletApiService.WalletUserApi

class PaymentHistoryActivity : BaseActivity() {
    private lateinit var binding: ActivityPaymentHistoryBinding
    private val viewModel by viewModels<PaymentHistoryViewModel>()

    /**
     * Registered in a property initializer so registration happens before the activity is started,
     * as the Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onDetailResult(result)
        }

    /**
     * Results other than RESULT_OK are ignored. The cast is non-nullable, so an OK result must
     * carry a DETAIL extra of this type.
     */
    private fun onDetailResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val paymentDetail =
                    result.data?.getSerializableExtra("DETAIL") as WalletUserApi.PaymentHistoryDetail
                viewModel.updatePaymentDetail(paymentDetail)
            }

            else -> Unit
        }
    }

    /**
     * The menu callback closes this screen, returning to the caller.
     */
    private fun setupToolbar() {
        setupToolbar(
            toolbar = binding.toolbar,
            visibility = 0,
            homeAsUp = true,
            mainTitle = getString(R.string.payment_history),
            onOptionMenu = {
                finish()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_history)
        // Without a lifecycle owner, LiveData bound in the layout would not refresh the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        lifecycle.addObserver(viewModel)
        setupToolbar()
        setupRecyclerView()

        viewModel.errorEvent.observe(this) {
            it.getContentIfNotHandled()?.let { isError ->
                Toast.makeText(this, isError, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        val paymentHistoryAdapter = PaymentHistoryAdapter(this, onClick = {
            onPaymentHistoryClicked(it)
        })
        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = paymentHistoryAdapter
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val totalItemCount = linearLayoutManager.itemCount
                // With 20 items (positions 0 to 19), fetchMore runs once position 19 is visible.
                // An empty list never triggers it. The check runs on every scroll callback, so
                // fetchMore can be called repeatedly while the last item stays visible.
                val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                // Load the next page once the last item becomes visible
                if (totalItemCount != 0 && (totalItemCount - 1) <= lastVisibleItemPosition) {
                    viewModel.fetchMore()
                }
            }
        })

        viewModel.paymentHistory.observe(this) {
            // Each emission replaces the list shown by the adapter.
            paymentHistoryAdapter.submitList(it)
        }
    }

    /**
     * Only the payment id is sent. The edited detail comes back through onDetailResult.
     */
    private fun onPaymentHistoryClicked(paymentHistory: WalletUserApi.PaymentHistory) {
        val intent = Intent(this, PaymentHistoryDetailActivity::class.java)
        intent.putExtra(
            "PAYMENT_ID", paymentHistory.paymentId
        )
        resultLauncher.launch(intent)
    }
}

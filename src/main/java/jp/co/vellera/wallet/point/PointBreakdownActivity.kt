/*
 * Shows a vertical point-breakdown timeline fed by PointBreakdownViewModel and reacts to its
 * one-shot events by opening the expiry screen or the beginner-guide web page. Data binding links
 * the layout to the view model. The binding must be set before the setup helpers run, because they
 * read it. A convert tap in the adapter opens a confirmation dialog tagged with a request code,
 * and a positive answer carrying that code calls convertReservedPoints.
 */
package jp.co.vellera.wallet.point

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.walletconnect.ConfirmDialogFragment
import com.walletconnect.PointBreakdownBindingBase
import com.walletconnect.TimelineAdapter
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.Settings

class PointBreakdownActivity :
		BaseActivity(), ConfirmDialogFragment.ConfirmDialogListener {
	private val viewModel: PointBreakdownViewModel by viewModels()

	private lateinit var binding: PointBreakdownBindingBase

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_point_breakdown)
		binding.setViewModel(viewModel)
		// Setting the lifecycle owner lets LiveData used in the layout's binding expressions
		// update the views.
		binding.lifecycleOwner = this
		binding.swipeContainer.setColorSchemeResources(R.color.synchroRed)

		setupToolbar()
		setupRecyclerView()

		viewModel.expiryEvent.observe(this) { event: LiveDataEvent<Unit> ->
			event.getContentIfNotHandled() ?: return@observe
			startActivity(Intent(this, PointExpiryActivity::class.java))
		}

		viewModel.helpEvent.observe(this) { event: LiveDataEvent<Unit> ->
			event.getContentIfNotHandled() ?: return@observe
			startActivity(Intent(this, WebViewActivity::class.java).apply {
				putExtra("url", Settings.getBeginnerGuideUrl(this@PointBreakdownActivity))
			})
		}
	}

	private fun setupToolbar() {
		val title = getString(R.string.point_breakdown_title)
		initToolbar(
				binding.toolbar,
				0,
				true,
				title
		) { finish() }
	}

	private fun setupRecyclerView() {
		binding.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
		val adapter = TimelineAdapter(this) {
			onConvertClicked()
		}
		binding.list.adapter = adapter
		viewModel.pointBreakdown.observe(this) {
			// A null breakdown is shown as an empty list.
			adapter.submitList(it ?: emptyList())
		}
	}

	private fun onConvertClicked() =
			ConfirmDialogFragment.newInstance(
					getString(R.string.common_comfirm),
					getString(R.string.convert_to_synchro_points_confirm_message),
					getString(R.string.convert_to_synchro_points),
					getString(R.string.common_cancel),
					REQCODE_CONBERT_CONFIRM
			).show(supportFragmentManager, null)

	override fun onPositiveClick(requestCode: Int) {
		when (requestCode) {
			// Any other request code is ignored.
			REQCODE_CONBERT_CONFIRM -> viewModel.convertReservedPoints()
		}
	}

	/**
	 * Cancelling leaves the reserved points unconverted.
	 */
	override fun onNegativeClick(requestCode: Int) {
	}

	companion object {
		private const val REQCODE_CONBERT_CONFIRM = 1
	}
}

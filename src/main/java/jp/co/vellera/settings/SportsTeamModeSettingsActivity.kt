/*
 * Shows a settings list filled from the view model and asks the user to confirm before an alliance
 * status is changed. onCreate binds the layout, registers the view model as a lifecycle observer,
 * and sets up the toolbar and the list. It then observes toggle events. Each event that has
 * content opens a yes/no dialog, and only the Yes button passes the event's identifier and
 * isEnabled flag to setAllianceStatus.
 */
package jp.co.vellera.settings

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.walletconnect.SettingsAdapter
import com.walletconnect.ai4
import com.walletconnect.vb
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity

class SportsTeamModeSettingsActivity : BaseActivity() {

    private lateinit var binding: vb
    private lateinit var adapter: SettingsAdapter
    private val viewModel: SportsTeamModeSettingsViewModel by viewModels()

    /**
     * Activity作成
     * @param savedInstanceState Activity状態保存オブジェクト
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sports_team_mode_settings)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        // Lets the view model receive this activity's lifecycle callbacks.
        lifecycle.addObserver(viewModel)

        setupToolbar()
        setupRecyclerView()
        // 確認アラートダイアログ表示制御
        viewModel.toggleEvent.observe(this) {
            // The dialog is built only when getContentIfNotHandled returns non-null content.
            it.getContentIfNotHandled()?.let { allianceStatusUpdateEvent ->
                val builder = AlertDialog.Builder(this).apply {
                    setTitle(getString(R.string.common_comfirm))
                    val msg = if (allianceStatusUpdateEvent.isEnabled) {
                        getString(R.string.alliance_mode_on_confirm_message)
                    } else {
                        getString(R.string.alliance_mode_off_confirm_message)
                    }
                    setMessage(String.format(msg, allianceStatusUpdateEvent.name))
                    setPositiveButton(getString(R.string.common_yes)) { _, _ ->
                        viewModel.setAllianceStatus(allianceStatusUpdateEvent.identifier, allianceStatusUpdateEvent.isEnabled)
                    }
                    // No does nothing, so the status stays unchanged.
                    setNegativeButton(getString(R.string.common_no)) { _, _ -> }
                }
                builder.show()
            }
        }
    }

    /**
     * RecyclerView設定
     */
    private fun setupRecyclerView() {
        binding.c.layoutManager = LinearLayoutManager(this)
        adapter = SettingsAdapter()
        binding.c.adapter = adapter
        viewModel.allianceItems.observe(this) {
            // Every emission replaces the whole item list, and notifyDataSetChanged redraws all
            // rows because no diff is computed.
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * ツールバー設定
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ai4.Y0)
        initToolbar(toolbar, 0, true, getString(R.string.sports_team_mode_settings))
    }
}

/*
 * Shows the selectable alliances as radio menu rows and asks the user to confirm before the saved
 * alliance is changed. onCreate binds the layout, registers the view model as a lifecycle
 * observer, and then sets up the toolbar and the list, which is refilled each time the view model
 * posts allianceList. A tap on a row arrives as a selection event. The activity first redraws the
 * list with the saved id so the tap does not stick, and only Yes in the dialog calls
 * updateAlliance, whose result rebuilds the list again.
 */
package jp.co.vellera.settings

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.appcompat.widget.Toolbar
import com.walletconnect.RadioMenuAdapter
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.databinding.ActivitySportsTeamDesignSettingsBinding
import jp.co.vellera.utils.SLApplication

class SportsTeamDesignSettingsActivity: BaseActivity() {
    private val viewModel: SportsTeamDesignSettingsViewModel by viewModels()
    lateinit var binding: ActivitySportsTeamDesignSettingsBinding
    lateinit var adapter: RadioMenuAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sports_team_design_settings)
        binding.lifecycleOwner = this
        // Registering here makes the view model's ON_DESTROY handler run when this activity is
        // destroyed, which clears its pending update subscriptions.
        lifecycle.addObserver(viewModel)

        setupToolbar()
        setupAdapter()

        viewModel.selectionEvent.observe(this, Observer {
            // The saved id comes from the application-wide user settings. If those have not loaded
            // it falls back to 0, the id the "no selection" row uses, so picking that row before
            // settings arrive returns early.
            it.contentIfNotHandled?.let { selection ->
                val id = (application as SLApplication).applicationViewModel.userSettings.value?.let {
                    it.allianceId
                } ?: 0
                // 選択とユーザ設定が完全一致していれば何もしない
                if (id == selection.id) {
                    return@let
                }

                // 以前の選択に戻す
                viewModel.buildAllianceList(id)

                // 選択を変えてユーザ設定の更新をAPIを介して行うか確認する
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.common_comfirm))
                    .setMessage(String.format(getString(R.string.sports_team_design_confirm_message), selection.name))
                    .setPositiveButton(getString(R.string.common_yes)) { _, _ ->
                        viewModel.updateAlliance(selection.id)
                    }
                    .setNegativeButton(getString(R.string.common_no)) { _, _ ->
                        // as it is
                    }
                    .show()
            }
        })
    }

    private fun setupAdapter() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SportsTeamDesignSettingsActivity)
            // Inside apply a plain adapter refers to the RecyclerView's property, so the qualified
            // this is needed to set the activity's field before handing it to the RecyclerView.
            this@SportsTeamDesignSettingsActivity.adapter = RadioMenuAdapter()
            this.adapter = this@SportsTeamDesignSettingsActivity.adapter
            viewModel.allianceList.observe(this@SportsTeamDesignSettingsActivity, Observer {
                this@SportsTeamDesignSettingsActivity.adapter.setItems(it)
                // Each emission is a whole new list, so the adapter is told that everything
                // changed rather than given item-level updates.
                this@SportsTeamDesignSettingsActivity.adapter.notifyDataSetChanged()
            })
        }
    }

    private fun setupToolbar() {
        initToolbar(findViewById<Toolbar>(R.id.toolbar), 0, true, getString(R.string.sports_team_design_settings))
    }
}

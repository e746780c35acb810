/*
 * Shows a list of notification toggles backed by NotificationSettingViewModel. onCreate binds the
 * layout and registers the view model as a lifecycle observer so that it loads the settings. It
 * then sets up the toolbar and the list. Each list the view model emits replaces the adapter's
 * items, and each toggle change is sent back to the view model.
 */
package jp.co.vellera.settings

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.walletconnect.ActivityNotificationSettingBinding
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity

class NotificationSettingActivity : BaseActivity(), NotificationItemListener  {
    lateinit var binding: ActivityNotificationSettingBinding
    private val viewModel by viewModels<NotificationSettingViewModel>()
    private lateinit var adapter: NotificationAdapter

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.a_notification_setting_toolbar)
        val title = getString(R.string.setting_notification)
        initToolbar(
            toolbar,
            0,
            true,
            title
        ) { item ->
            if (item?.itemId == android.R.id.home) {
                finish()
            }
        }
    }

    /**
     * Only the new checked state is forwarded and the item is not used, so every change goes to
     * the same update call.
     */
    override fun onItemChanged(checked: Boolean, item: NotificationItem) {
        viewModel.updateUserSetting2(checked)
    }

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification_setting)
        binding.lifecycleOwner = this
        // Registering here lets the view model's ON_CREATE handler run, which starts fetching the
        // settings.
        lifecycle.addObserver(viewModel)

        setupToolbar()
        setupRecyclerView()
    }

    // RecyclerView のセットアップ
    private fun setupRecyclerView() {
        binding.aNotificationSettingRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = NotificationAdapter(this)
        binding.aNotificationSettingRecyclerView.adapter = adapter

        viewModel.getSettings().observe(this) { items ->
            adapter.setItems(items)
            // A full refresh is used because each emission is a newly built list.
            adapter.notifyDataSetChanged()
        }
    }
}

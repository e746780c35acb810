/*
 * Builds the settings screen: it inflates a data-bound layout, sets up the toolbar and a list
 * filled from the view model's menu items, then turns each one-shot event from the view model into
 * a screen launch with startActivity. The view model holds the state and is registered as a
 * lifecycle observer, while the activity only observes its LiveData with itself as owner, so every
 * observer is removed when the activity is destroyed. Logout completion shows a toast and closes
 * the screen, the loading state drives an application-wide dialog flag, and errors appear as long
 * toasts.
 */
package jp.co.vellera.settings

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.walletconnect.SettingsAdapter
import com.walletconnect.SettingsBinding

import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.mypage.EditProfileActivity
import jp.co.vellera.mypage.promotion.PromotionCodeActivity
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.utils.SLApplication

/** 設定画面 */
class SettingsActivity : BaseActivity() {
    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes
     * and is created lazily on first access in onCreate.
     */
    private val viewModel: SettingsViewModel by viewModels()
    /**
     * Both lateinit fields are set during onCreate, and reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SettingsBinding
    private lateinit var adapter: SettingsAdapter

    /**
     * @see BaseActivity.onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<SettingsBinding>(
            this, R.layout.activity_settings
        )
        // With this activity as lifecycle owner, LiveData bound in the layout pushes updates to
        // the views; without it, bound expressions would not refresh.
        binding.lifecycleOwner = this
        // Registering the view model as an observer lets it react to this activity's lifecycle
        // callbacks.
        lifecycle.addObserver(viewModel)
        // The field must be set before setupRecyclerView, which reads binding.recyclerView;
        // swapping the order would throw.
        this.binding = binding

        setupToolbar()
        setupRecyclerView()
        // getContentIfNotHandled hands out the content only once, and run executes only when it is
        // non-null, so an event redelivered after rotation does not launch the screen a second
        // time.
        viewModel.profileEditEvent.observe(this) {
            it.getContentIfNotHandled()?.run {
                val intent = Intent(this@SettingsActivity, EditProfileActivity::class.java)
                startActivity(intent)
            }
        }
        viewModel.emailChangeEvent.observe(this) {
            it.getContentIfNotHandled()?.run {
                val intent =
                    Intent(this@SettingsActivity, ChangeMailAddressValidateActivity::class.java)
                startActivity(intent)
            }
        }
        viewModel.passwordChangeEvent.observe(this) {
            it.getContentIfNotHandled()?.run {
                val intent =
                    Intent(this@SettingsActivity, ChangeMailAddressActivity::class.java)
                startActivity(intent)
            }
        }
        // Inside run, this is the event's content, and it is sent under the "mailAddress" extra.
        viewModel.emailEvent.observe(this) {
            it.getContentIfNotHandled()?.run {
                val intent =
                    Intent(this@SettingsActivity, ChangePasswordActivity::class.java).also { intent ->
                        intent.putExtra("mailAddress", this)
                    }
                startActivity(intent)
            }
        }
        viewModel.notificationEvent.observe(this) {
            it.getContentIfNotHandled()?.run {
                val intent = Intent(this@SettingsActivity, NotificationSettingActivity::class.java)
                startActivity(intent)
            }
        }
        viewModel.snsEvent.observe(this) {
            it.getContentIfNotHandled()?.run {
                val intent = Intent(this@SettingsActivity, SnsAuthorizationActivity::class.java)
                startActivity(intent)
            }
        }
        // The event's content is sent to WebViewActivity under the "url" extra.
        viewModel.urlEvent.observe(this) {
            it.getContentIfNotHandled()?.run {
                val intent =
                    Intent(this@SettingsActivity, WebViewActivity::class.java).also { intent ->
                        intent.putExtra("url", this)
                    }
                startActivity(intent)
            }
        }
        viewModel.contactEvent.observe(this) {
            it.getContentIfNotHandled()?.run {
                val intent = Intent(this@SettingsActivity, InquiryActivity::class.java)
                startActivity(intent)
            }
        }
        viewModel.prCodeEvent.observe(this) {
            it.getContentIfNotHandled()?.run {
                val intent =
                    Intent(this@SettingsActivity, PromotionCodeActivity::class.java)
                startActivity(intent)
            }
        }
        viewModel.sportsTeamModeEvent.observe(this) {
            it.getContentIfNotHandled()?.run {
                val intent = Intent(this@SettingsActivity, SportsTeamModeSettingsActivity::class.java)
                startActivity(intent)
            }
        }
        viewModel.sportsTeamDesignEvent.observe(this) {
            it.getContentIfNotHandled()?.run {
                val intent = Intent(this@SettingsActivity, SportsTeamDesignSettingsActivity::class.java)
                startActivity(intent)
            }
        }
        viewModel.profileDetailEvent.observe(this) {
            it.getContentIfNotHandled()?.run {
                val intent = Intent(this@SettingsActivity, BasicInfoActivity::class.java)
                startActivity(intent)
            }
        }
        viewModel.walletInfoEvent.observe(this) {
            it.getContentIfNotHandled()?.run {
                val intent = Intent(this@SettingsActivity, WalletInfoActivity::class.java)
                startActivity(intent)
            }
        }
        viewModel.accountDeleteEvent.observe(this) {
            it.getContentIfNotHandled()?.run {
                val intent = Intent(this@SettingsActivity, AccountDeleteActivity::class.java)
                startActivity(intent)
            }
        }
        // The toast uses applicationContext, so it stays on screen after finish closes this
        // activity.
        viewModel.logoutCompleteEvent.observe(this) {
            it.getContentIfNotHandled()?.run {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.setting_logout),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }
        // Loading state is not wrapped in a one-shot event, so every value is copied to the shared
        // dialog flag, including the last value that is redelivered when the screen starts
        // observing again.
        viewModel.loadingState.observe(this) {
            (application as SLApplication)
                .applicationViewModel
                .isShowLoadingDialog.value = it
        }
        // The event's content is passed straight to the toast as its text.
        viewModel.errorEvent.observe(this) {
            it.getContentIfNotHandled()?.run {
                Toast.makeText(this@SettingsActivity, this, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Recyclerviewをセットアップ
     */
    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = SettingsAdapter()
        binding.recyclerView.adapter = adapter
        // Each new list replaces the adapter's items completely, and notifyDataSetChanged redraws
        // every row, not only the rows that changed.
        viewModel.menuItems.observe(this) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * ツールバーをセットアップ
     */
    private fun setupToolbar() {
        // The toolbar is found by id in the content view, so this must run after setContentView.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = getString(R.string.mypage_settings)
        initToolbar(toolbar, 0, true, title)
    }
}

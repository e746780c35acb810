/*
 * Shows the wallet settings screen. The activity asks the server for wallet settings on every
 * resume. Each time the shared walletSettings LiveData emits, it swaps in a fresh
 * SettingsFragment, which reads the current values to fill in its preferences. The fragment
 * connects each preference to a click or change handler that either opens another activity or, for
 * the auto-hide time, sends the new value to the server through WalletUserApi. Email registration
 * and auto-hide changes first go through registrationChecker, and its Boolean result decides
 * whether the follow-up runs at once or waits for an activity result.
 */
package jp.co.vellera.wallet.preferense

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.walletconnect.ai4
import com.walletconnect.wm6
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.settings.InquiryActivity
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import jp.co.vellera.wallet.mail.MailSendActivity
import jp.co.vellera.webapi.walletApiService.WalletUserApi

/**
 * Hosts the settings fragment in R.id.base_fragment. The fragment is added only when
 * walletSettings emits, so the container stays empty until a settings value exists.
 */
class WalletPreferenceActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_wallet_preferences)

        // observeSettings runs before the first onResume request, so the reply to that request is
        // caught. If walletSettings already holds a value, LiveData delivers it when the activity
        // starts, which builds the fragment from that value first.
        observeSettings()
        setupToolbar()
    }

    override fun onDestroy() {
        val appViewModel = (application as SLApplication).applicationViewModel
        // walletSettings lives in the application-wide view model and outlasts this activity, so
        // this activity's observers are removed from it here.
        appViewModel.walletSettings.removeObservers(this)
        super.onDestroy()
    }

    private fun observeSettings() {
        val appViewModel = (application as SLApplication).applicationViewModel
        appViewModel.walletSettings.observe(this) { response ->
            onSettingsLoaded(response)
        }
    }

    private fun onSettingsLoaded(response: WalletUserApi.SettingResponse) {
        // Each emission replaces the fragment with a new instance, so every preference is rebuilt
        // from the latest walletSettings value. commitNow applies the swap synchronously instead
        // of queueing it.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.base_fragment, SettingsFragment())
            .commitNow()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ai4.Y0)
        val title = getString(R.string.mypage_settings)
        initToolbar(toolbar, 0, true, title)
    }

    override fun onResume() {
        val appViewModel = (application as SLApplication).applicationViewModel
        // Requests settings on every resume, including on return from the two-factor or mail
        // screens, so any change made there reaches a rebuilt fragment. The reply is written into
        // walletSettings, which triggers onSettingsLoaded.
        WalletUserApi(application as SLApplication).setting(appViewModel.walletSettings, appViewModel.isShowLoadingDialog, null)
        super.onResume()
    }

    /**
     * Reads walletSettings only while building its preferences, so its summaries and captured
     * flags reflect the value present at that moment. Newer values reach the screen by this
     * fragment being replaced with a new instance.
     */
    class SettingsFragment : PreferenceFragmentCompat() {

        private var emailPreference: Preference? = null
        private var twoFactorPreference: Preference? = null
        private var autoHidePreference: ListPreference? = null
        private var whatIsSycPreference: Preference? = null
        private var beginnerGuidePreference: Preference? = null
        private var contactPreference: Preference? = null
        /**
         * Both launchers are assigned in registerResultLaunchers and read by the click and change
         * handlers, which is only valid once onCreatePreferences has finished.
         */
        private lateinit var emailRegisterLauncher: ActivityResultLauncher<Intent>
        private lateinit var autoHideLauncher: ActivityResultLauncher<Intent>
        private val visibleBalanceLiveData = MutableLiveData<WalletUserApi.EditVisibleBalanceBody>()
        private val registrationChecker = wm6()
        /**
         * Holds the entry the user picked, from onAutoHideChange until applyAutoHide runs. It is
         * cleared after each apply that passes the flag check.
         */
        private var pendingAutoHideValue: String = ""


        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            addPreferencesFromResource(R.xml.wallet_preferences)

            observeVisibleBalance()
            setupTwoFactor()
            setupAutoHide()
            setupEmail()
            setupWhatIsSyc()
            setupBeginnerGuide()
            setupContact()
            // Launchers are registered while the fragment is being created, since
            // registerForActivityResult must be called before the fragment is started.
            registerResultLaunchers()
        }

        private fun observeVisibleBalance() {
            // Observed for the activity's lifetime, so a response that arrives after this fragment
            // was replaced still reaches the fragment currently shown.
            val parentActivity = activity as WalletPreferenceActivity
            visibleBalanceLiveData.observe(parentActivity) { response ->
                val current = parentActivity.supportFragmentManager
                    .findFragmentById(R.id.base_fragment) as? SettingsFragment
                current?.onVisibleBalanceChanged(response)
            }
        }

        private fun setupTwoFactor() {
            val parentActivity = activity as WalletPreferenceActivity
            val appViewModel = (parentActivity.application as SLApplication).applicationViewModel
            twoFactorPreference = findPreference("pref_two_factor")
            // A missing settings value counts as two-factor off. The flag is captured here, so
            // later clicks use the state known when this fragment was built.
            val twoFactor = appViewModel.walletSettings.value?.two_factor ?: false

            twoFactorPreference?.apply {
                summary = if (twoFactor) {
                    getString(R.string.wallet_settings_two_factor_on)
                } else {
                    getString(R.string.wallet_settings_two_factor_off)
                }
                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    onTwoFactorClick(parentActivity, twoFactor, it)
                }
            }
        }

        private fun setupAutoHide() {
            val parentActivity = activity as WalletPreferenceActivity
            autoHidePreference = findPreference("pref_auto_hide")

            val appViewModel = (parentActivity.application as SLApplication).applicationViewModel

            // When no settings value exists, 0 is used for the summary lookup.
            updateAutoHideSummary(appViewModel.walletSettings.value?.visible_balance_time ?: 0)

            autoHidePreference?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference, newValue ->
                    onAutoHideChange(parentActivity, preference, newValue)
                }
        }

        private fun updateAutoHideSummary(visibleBalanceTime: Int) {
            val texts = resources.getStringArray(R.array.wallet_preferences_auto_hide_times)
            val values = resources.getIntArray(R.array.wallet_preferences_auto_hide_times_value)

            // Starts from the first entry as the default when no value matches, and if several
            // values match, the last index wins. For example, with values [0, 30, 60] a time of 30
            // gives texts[1], while a time of 45 keeps texts[0].
            var summary = texts[0]
            values.forEachIndexed { index, value ->
                if (value == visibleBalanceTime) {
                    summary = texts[index]
                }
            }

            autoHidePreference?.summary = summary
        }

        private fun setupEmail() {
            val parentActivity = activity as WalletPreferenceActivity
            val appViewModel = (parentActivity.application as SLApplication).applicationViewModel
            emailPreference = findPreference("pref_email")
            val isUser = ((requireContext().applicationContext as SLApplication).account.isUser())
            emailPreference?.isVisible = isUser
            if (!isUser) {
                return
            }
            var hasEmail = false
            appViewModel.walletSettings.value?.let { response ->
                val registeredEmail = response.registered_email
                // A null address and an empty address are both treated as not registered.
                if (registeredEmail == null || registeredEmail.isEmpty()) {
                    hasEmail = false
                } else {
                    hasEmail = true
                }
            }

            emailPreference?.summary = getString(
                if (hasEmail) R.string.common_registered else R.string.common_not_registered
            )
            // A registered email disables the row, and the click listener below is attached only
            // when no address exists, so registration can only start from the unregistered state.
            emailPreference?.isEnabled = !hasEmail

            if (!hasEmail) {
                emailPreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    onEmailRegisterClick(parentActivity, it)
                }
            }
        }

        private fun setupWhatIsSyc() {
            val parentActivity = activity as WalletPreferenceActivity
            val whatIsSycUrl = Settings.getWhatissycUrl(requireContext())
            // One Intent is built per setup and reused on each click; putExtra overwrites the url
            // extra every time.
            val intent = Intent(parentActivity, WebViewActivity::class.java)

            whatIsSycPreference = findPreference("pref_what_is_syc")
            // An empty URL from Settings disables the row and leaves it without a click listener.
            whatIsSycPreference?.isEnabled = whatIsSycUrl.isNotEmpty()

            if (whatIsSycUrl.isNotEmpty()) {
                whatIsSycPreference?.onPreferenceClickListener =
                    Preference.OnPreferenceClickListener {
                        onWhatIsSycClick(intent, whatIsSycUrl, it)
                    }
            }
        }

        private fun setupBeginnerGuide() {
            val parentActivity = activity as WalletPreferenceActivity
            val beginnerGuideUrl = Settings.getBeginnerGuideUrl(requireContext())
            val intent = Intent(parentActivity, WebViewActivity::class.java)

            beginnerGuidePreference = findPreference("pref_beginner_guide")
            // Follows the same rule as the what-is-syc row: an empty URL gives a disabled row with
            // no listener.
            beginnerGuidePreference?.isEnabled = beginnerGuideUrl.isNotEmpty()

            if (beginnerGuideUrl.isNotEmpty()) {
                beginnerGuidePreference?.onPreferenceClickListener =
                    Preference.OnPreferenceClickListener {
                        onBeginnerGuideClick(intent, beginnerGuideUrl, it)
                    }
            }
        }

        private fun setupContact() {
            val parentActivity = activity as WalletPreferenceActivity
            contactPreference = findPreference("pref_contact")
            contactPreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                onContactClick(parentActivity, it)
            }
        }

        private fun registerResultLaunchers() {
            emailRegisterLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                onEmailRegisterResult(result)
            }

            autoHideLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                onAutoHideResult(result)
            }
        }

        private fun onAutoHideChange(
            parentActivity: WalletPreferenceActivity,
            preference: Preference,
            newValue: Any?
        ): Boolean {
            // Picking the entry already selected does nothing, so no request is sent.
            val changed = autoHidePreference?.value != newValue
            if (changed) {
                pendingAutoHideValue = newValue.toString()

                // When the checker forwards to the launcher, the result callback applies the value instead
                val forwarded = registrationChecker.a(parentActivity, autoHideLauncher)
                // On false, applyAutoHide runs at once with true, which is the same path a
                // RESULT_OK activity result takes.
                if (!forwarded) {
                    applyAutoHide(true)
                }
            }
            // The value is stored only after the server update succeeds
            return false
        }

        private fun applyAutoHide(enableTransferAuth: Boolean) {
            // A false flag, which comes from any result other than RESULT_OK, returns before
            // pendingAutoHideValue is cleared and sends nothing.
            if (!enableTransferAuth) {
                return
            }

            val values = resources.getIntArray(R.array.wallet_preferences_auto_hide_times_value)
            val texts = resources.getStringArray(R.array.wallet_preferences_auto_hide_times)

            // Looks up the pending value among the display texts and uses the matching index to
            // pick the integer sent to the server. If nothing matches, nothing is selected or
            // sent, but the pending value is still cleared.
            texts.forEachIndexed { index, text ->
                if (text == pendingAutoHideValue) {
                    autoHidePreference?.setValueIndex(index)
                    saveVisibleBalance(values[index])
                }
            }

            pendingAutoHideValue = ""
        }

        private fun onEmailRegisterClick(
            parentActivity: WalletPreferenceActivity,
            preference: Preference
        ): Boolean {
            // Goes through the same checker gate as the auto-hide change: on false, the mail
            // screen opens immediately.
            val forwarded = registrationChecker.a(parentActivity, emailRegisterLauncher)
            if (!forwarded) {
                showMailSendAfterRegister(true)
            }
            // Returning true marks the click as handled, whichever path was taken.
            return true
        }

        private fun onEmailRegisterResult(result: ActivityResult) {
            showMailSendAfterRegister(result.resultCode == Activity.RESULT_OK)
        }

        private fun onAutoHideResult(result: ActivityResult) {
            applyAutoHide(result.resultCode == Activity.RESULT_OK)
        }

        private fun showMailSendAfterRegister(isFirstTime: Boolean) {
            // A result other than RESULT_OK means the mail screen is not opened.
            if (!isFirstTime) {
                return
            }

            val intent = Intent(context, MailSendActivity::class.java)
            intent.putExtra("isAfterRegister", true)
            startActivity(intent)
        }

        private fun onTwoFactorClick(
            parentActivity: WalletPreferenceActivity,
            registered: Boolean,
            preference: Preference
        ): Boolean {
            val intent = Intent(parentActivity, WalletTwoFactorActivity::class.java)
            // Only one of the two boolean extras is set: isRelease when two-factor is on,
            // isRegister when it is off.
            intent.putExtra(if (registered) "isRelease" else "isRegister", true)
            parentActivity.startActivity(intent)
            return true
        }

        private fun onVisibleBalanceChanged(response: WalletUserApi.EditVisibleBalanceBody) {
            // The observer that calls this lives as long as the activity, so delivery to a
            // fragment without a context is ignored.
            if (context == null) {
                return
            }

            val parentActivity = activity as WalletPreferenceActivity
            val appApp = (parentActivity.application as SLApplication)

            // A positive visible_time resets balanceVisibleUntil to 0L, while zero or less sets it
            // to Long.MAX_VALUE. For example, a reply with visible_time 30 gives 0L, and a reply
            // with 0 gives Long.MAX_VALUE.
            if (response.visible_time > 0) {
                appApp.applicationViewModel.balanceVisibleUntil = 0L
            } else {
                appApp.applicationViewModel.balanceVisibleUntil = Long.MAX_VALUE
            }

            // The summary follows the time in the server's reply rather than the pending
            // selection.
            updateAutoHideSummary(response.visible_time)
        }

        private fun onWhatIsSycClick(
            intent: Intent,
            url: String,
            it: Preference
        ): Boolean {
            intent.putExtra("url", url)
            startActivity(intent)
            return true
        }

        private fun onBeginnerGuideClick(
            intent: Intent,
            url: String,
            it: Preference
        ): Boolean {
            intent.putExtra("url", url)
            startActivity(intent)
            return true
        }

        private fun onContactClick(parentActivity: WalletPreferenceActivity, it: Preference): Boolean {
            startActivity(Intent(parentActivity, InquiryActivity::class.java))
            return true
        }

        private fun saveVisibleBalance(visibleBalance: Int) {
            // Nothing is sent if the fragment is no longer attached to an activity.
            val activity = activity ?: return
            val appViewModel = (activity.application as SLApplication).applicationViewModel
            val body: WalletUserApi.EditVisibleBalanceBody =
                WalletUserApi.EditVisibleBalanceBody(visibleBalance)

            // The reply is posted to visibleBalanceLiveData, which observeVisibleBalance routes to
            // whichever SettingsFragment is shown when it arrives.
            WalletUserApi(activity.application as SLApplication).editVisibleBalance(
                body,
                visibleBalanceLiveData,
                appViewModel.isShowLoadingDialog,
                null
            )
        }

    }

}

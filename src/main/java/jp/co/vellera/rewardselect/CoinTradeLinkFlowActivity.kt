/*
 * Runs a multi-screen flow inside one fragment container, switching fragments in response to
 * fragment listener callbacks and to events from CoinTradeLinkFlowViewModel. Logged-in users start
 * with viewModel.fetchSettings() and get no screen from this class until an event or callback
 * shows one; others start at RegisterFragment. Every screen goes onto the back stack, so going
 * back pops screens until only the first remains and then closes the activity. The flow ends with
 * RESULT_OK when linkedEvent fires or a fragment requests completion.
 */
package jp.co.vellera.rewardselect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.walletconnect.LoginFragment as LinkFragment
import com.walletconnect.RegisterFragment
import com.walletconnect.ya5 as RegistrationCompleteFragment
import com.walletconnect.TermsFragment as RewardTermsFragment
import com.walletconnect.SelectFrequentAreasFragment
import com.walletconnect.SettingsCompleteFragment
import com.walletconnect.SmsSendFragment
import com.walletconnect.wm5 as SmsVerifyFragment
import com.walletconnect.WelcomeFragment
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import jp.co.vellera.utils.login.GoogleLoginUtil

class CoinTradeLinkFlowActivity : BaseActivity(),
    RegisterFragment.RegisterListener,
    LinkFragment.LoginListener,
    SelectFrequentAreasFragment.SelectFrequentAreasListener,
    RegistrationCompleteFragment.b,
    RewardTermsFragment.TermsListener,
    WelcomeFragment.WelcomeListener,
    SmsSendFragment.SmsSendListener,
    SmsVerifyFragment.b,
    SettingsCompleteFragment.SettingsCompleteListener {
    
    private val viewModel: CoinTradeLinkFlowViewModel by viewModels()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coin_trade_link_flow)
        
        viewModel.termsRequiredEvent.observe(this) {
            // A null from getContentIfNotHandled skips the handler, so the event navigates only
            // when it yields content; the two telephone events below use the same guard.
            it.getContentIfNotHandled() ?: return@observe
            showRewardTermsFragment()
        }
        
        viewModel.unregisteredTelEvent.observe(this) {
            it.getContentIfNotHandled() ?: return@observe
            showCompletionFragment()
        }
        
        viewModel.registeredTelEvent.observe(this) {
            it.getContentIfNotHandled() ?: return@observe
            showWelcomeFragment()
        }
        
        // Mirrors the flow's loading state into the app-wide loading dialog flag.
        viewModel.loading.observe(this) {
            (application as SLApplication).applicationViewModel.isShowLoadingDialog.value = it
        }
        
        // Unlike the other events, this one is not unwrapped, so any emission finishes the flow
        // with RESULT_OK.
        viewModel.linkedEvent.observe(this) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        
        // On recreation the fragment manager restores the current screen and back stack, so the
        // initial screen is shown only on a fresh start.
        if (savedInstanceState == null) {
            showInitialFragment()
        }
    }

    override fun onCloseRequested() {
        finish()
    }

    override fun onNavigateBack() {
        navigateBack()
    }

    override fun onCompleteRequested() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onRegistrationCompleted() {
        showFrequentAreaFragment()
    }

    override fun onRegistrationComplete() {
        showFragment(RegistrationCompleteFragment())
    }

    override fun onNext() {
        showFragment(LinkFragment())
    }

    override fun G() {
        viewModel.checkLinkStatus()
    }

    override fun onAccept() {
        // Records the agreement first, then asks the view model where to go next.
        viewModel.agreeRewardTerms()
        viewModel.navigateAfterSetting()
    }

    override fun onDecline() {
        finish()
    }

    override fun onClose() {
        finish()
    }

    /**
     * When registration is not complete the user picks frequent areas next; otherwise settings are
     * fetched, the same as in onLoginStatusChanged.
     */
    override fun onAcceptedChanged(registrationCompleted: Boolean) {
        if (!registrationCompleted) {
            showFrequentAreaFragment()
        } else {
            viewModel.fetchSettings()
        }
    }

    override fun onLoginStatusChanged(registrationCompleted: Boolean) {
        if (!registrationCompleted) {
            showFrequentAreaFragment()
        } else {
            viewModel.fetchSettings()
        }
    }

    override fun onSettingsRequested() {
        viewModel.fetchSettings()
    }

    /**
     * The genres argument is unused here; registration is marked complete in Settings before the
     * completion screen is shown.
     */
    override fun J(genres: List<Int>) {
        Settings.setRegistrationComplete(this, true)
        showFragment(SettingsCompleteFragment())
    }

    override fun b() {
        navigateBack()
    }

    override fun onPhoneNumberEntered(token: String) {
        val fragment = SmsVerifyFragment()
        // The token from the send step reaches the verify screen under the "TOKEN" argument key.
        fragment.arguments = bundleOf("TOKEN" to token)
        showFragment(fragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for request code 140 or the Google login request go to the current fragment only
        // when it is a RegisterFragment or LinkFragment; super still receives every result.
        if (requestCode == 140 || requestCode == GoogleLoginUtil.REQUEST_CODE) {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
            if (fragment is RegisterFragment || fragment is LinkFragment) {
                fragment?.onActivityResult(requestCode, resultCode, data)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showFrequentAreaFragment() {
        val subTitle = getString(R.string.register_frequent_area_instruction)
        val fragment = SelectFrequentAreasFragment()
        fragment.arguments = bundleOf("sub_title" to subTitle)
        showFragment(fragment)
    }

    private fun showRewardTermsFragment() {
        val url = Settings.getRewardTermsUrl(this)
        val fragment = RewardTermsFragment()
        fragment.arguments = bundleOf("URL" to url)
        showFragment(fragment)
    }

    private fun showCompletionFragment() {
        showFragment(SmsSendFragment())
    }

    private fun showWelcomeFragment() {
        showFragment(WelcomeFragment())
    }

    private fun showInitialFragment() {
        val application = application as SLApplication
        if (application.account.isLoggedIn) {
            viewModel.fetchSettings()
        } else {
            showFragment(RegisterFragment())
        }
    }

    private fun navigateBack() {
        // The first screen is also on the back stack, so popping at one entry would leave the
        // container empty. With Register then Link shown (2 entries), back returns to Register,
        // and back again finishes.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * Each screen replaces the previous one in fragment_container and is pushed onto the back
     * stack with no name.
     */
    private fun showFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }
}

/*
 * Runs a multi-step onboarding flow inside one fragment container, swapping in each step as the
 * hosted fragments call back through the listener interfaces this activity implements. From the
 * first steps screen the user moves through login, registration or frequent-area selection, and
 * each path ends in a phone-registration check run by the view model. Depending on that check's
 * result the activity opens the SMS step or a device authentication prompt. Every step is pushed
 * on the back stack, so back navigation returns to the previous step and closes the activity from
 * the first one. RESULT_OK is set only when the prompt succeeds; every other exit finishes without
 * setting a result.
 */
package jp.co.vellera.synchropay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.walletconnect.LoginFragment
import com.walletconnect.dp4
import com.walletconnect.ConfirmDialogFragment
import com.walletconnect.SmsSendFragment
import com.walletconnect.kc
import com.walletconnect.SynchroPayStepsFragment
import com.walletconnect.SelectFrequentAreasFragment
import com.walletconnect.RegisterFragment
import com.walletconnect.wm5
import com.walletconnect.ya5
import java.util.concurrent.Executor
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import jp.co.vellera.utils.login.GoogleLoginUtil

class SynchroPayStartFlowActivity : BaseActivity(), SynchroPayStepsFragment.Listener,
    RegisterFragment.RegisterListener, LoginFragment.LoginListener,
    SelectFrequentAreasFragment.SelectFrequentAreasListener, ya5.b,
    dp4.a,
    SmsSendFragment.SmsSendListener, wm5.b {

    private lateinit var binding: kc
    private val viewModel: SynchroPayStartFlowViewModel by viewModels()

    /**
     * Both flags are read once from the launching intent and are only forwarded into the first
     * step's arguments; they default to false when the extras are absent.
     */
    private var isSignedInAndTelCompleted = false
    private var isCreditCardRegistered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must contain fragment_container, because showFragment and onActivityResult
        // both look it up.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_synchro_pay_start_flow)
        binding.lifecycleOwner = this
        binding.d(viewModel)
        // Registering the view model as an observer makes its annotated lifecycle methods run on
        // this activity's create and destroy events.
        lifecycle.addObserver(viewModel)

        isSignedInAndTelCompleted =
            this.intent.getBooleanExtra(KEY_IS_SIGNED_IN_AND_IS_TEL_COMPLETED, false)
        isCreditCardRegistered = this.intent.getBooleanExtra(KEY_IS_CREDIT_CARD_REGISTERED, false)

        // Observe viewModel.loadingState and update applicationViewModel's isShowLoadingDialog
        viewModel.loadingState.observe(this) {
            (this.application as SLApplication).applicationViewModel.isShowLoadingDialog.value =
                it
        }

// Observe errorEvent and display Toast if not handled
        viewModel.errorEvent.observe(this) { liveDataEvent ->
            liveDataEvent.getContentIfNotHandled()
                ?.let { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
        }
        // Posted when the server reports no registered phone number; only content not yet handled
        // opens the SMS step.
        viewModel.telPromptEvent.observe(this) { liveDataEvent ->
            liveDataEvent.getContentIfNotHandled()?.let {
                showFragment(SmsSendFragment())
            }
        }
        // Posted when the phone number is already registered, so authentication follows directly.
        viewModel.biometricEvent.observe(this) { liveDataEvent ->
            liveDataEvent.getContentIfNotHandled()?.let { showBiometricPrompt() }
        }
        // Default first step fragment
        if (savedInstanceState == null) {
            showCreditCardStep()
        }

    }

    override fun onCloseRequested() {
        finish()
    }

    override fun onNext() {
        showFragment(LoginFragment())
    }

    /**
     * Signed-in users skip registration and go straight to the phone check; everyone else is sent
     * to RegisterFragment.
     */
    override fun onSuccess2() {
        if ((this.application as SLApplication).account.isSignedIn) {
            // If signed in(logged in) check tel
            viewModel.checkTelRegistration()
            return
        }
        showFragment(RegisterFragment())
    }

    /**
     * Leaves the current step the same way the back key does.
     */
    override fun b() {
        popBackStackOrFinish()
    }

    override fun onBackPressed() {
        popBackStackOrFinish()
    }

    /**
     * false leads to frequent-area selection and true leads to the phone check.
     */
    override fun onAcceptedChanged(acceptedStoreRegisterServiceTerm: Boolean) {
        if (!acceptedStoreRegisterServiceTerm) {
            showRegisterFrequentArea()
        } else {
            viewModel.checkTelRegistration()
        }
    }

    /**
     * Opens the prompt directly, without running the phone check first.
     */
    override fun G() {
        showBiometricPrompt()
    }

    override fun onRegistrationCompleted() {
        showRegisterFrequentArea()
    }

    /**
     * The token reaches the next step through its arguments under the key TOKEN.
     */
    override fun onPhoneNumberEntered(token: String) {
        showFragment(wm5().apply {
            arguments = bundleOf(
                "TOKEN" to token
            )
        })
    }

    override fun onRegistrationComplete() {
        showFragment(ya5())

    }

    /**
     * The genres list is not used here. The completion flag is stored before the next step is
     * shown, so it stays set even if the user backs out of that step.
     */
    override fun J(genres: List<Int>) {
        // Set flag isRegistrationComplete true
        Settings.setRegistrationComplete(this, true)
        showFragment(dp4())

    }

    /**
     * Uses the same branching as onAcceptedChanged: true leads to the phone check and false to
     * frequent-area selection.
     */
    override fun onLoginStatusChanged(accepted: Boolean) {

        if (accepted) {
            viewModel.checkTelRegistration()
        } else {
            showRegisterFrequentArea()
        }
    }

    /**
     * The first step is shown on the first onCreate only, not on recreation.
     */
    private fun showCreditCardStep(
    ) {
        showFragment(SynchroPayStepsFragment().apply {
            arguments = bundleOf(
                KEY_IS_SIGNED_IN_AND_IS_TEL_COMPLETED to isSignedInAndTelCompleted,
                KEY_IS_CREDIT_CARD_REGISTERED to isCreditCardRegistered
            )
        })
    }

    /**
     * The subtitle reaches the fragment under the key sub_title.
     */
    private fun showRegisterFrequentArea() {
        showFragment(SelectFrequentAreasFragment().apply {
            arguments = bundleOf(
                "sub_title" to (this@SynchroPayStartFlowActivity).getString(
                    R.string.register_frequent_area_instruction
                )
            )
        })
    }

    /**
     * Triggers the same phone check that the sign-in and acceptance callbacks use.
     */
    override fun y() {
        viewModel.checkTelRegistration()
    }

    /**
     * Every step, the first one included, replaces the container and is added to the back stack,
     * so the back-stack count equals the number of steps shown so far.
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, fragment)
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Results for request code 140 or the Google login code are forwarded only when the fragment
     * in the container is the register or login step; results for other codes or other fragments
     * go only to super, which is still called in every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 140 || requestCode == GoogleLoginUtil.REQUEST_CODE) {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
            if (fragment is RegisterFragment || fragment is LoginFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val KEY_IS_SIGNED_IN_AND_IS_TEL_COMPLETED = "IS_SIGNED_IN_AND_IS_TEL_COMPLETED"
        const val KEY_IS_CREDIT_CARD_REGISTERED = "IS_CREDIT_CARD_REGISTERED"
    }

    /**
     * Worked example: after the steps, login and register screens the count is 3, so back pops to
     * login (count 2), back again pops to the steps screen (count 1), and a third back finishes
     * the activity.
     */
    fun popBackStackOrFinish() {
        // Show the previous fragment in the back stack, or close when there is none
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * A new prompt is built on every call. Its callbacks run on the main executor, so the Toast,
     * dialog and finish calls happen on the UI thread.
     */
    private fun showBiometricPrompt() {

        val executor: Executor = ContextCompat.getMainExecutor(this)

        val biometricPrompt = BiometricPrompt(this, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Lockout, user cancel and unknown errors all close the activity; only the
                    // missing-device-credential case keeps it open.
                    when (errorCode) {
                        BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                            Toast.makeText(
                                applicationContext,
                                R.string.passcode_lock_out,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            finish()
                        }

                        BiometricPrompt.ERROR_USER_CANCELED -> {

                            finish()
                        }

                        // A confirm dialog offers to open settings or cancel, and the activity
                        // stays open behind it.
                        BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> {
                            ConfirmDialogFragment.newInstance(
                                null,

                                getString(R.string.passcode_setting_prompt_android),
                                getString(R.string.common_open_setting),
                                getString(R.string.common_cancel),
                                1
                            )
                                .show(supportFragmentManager, null)

                        }


                        else -> {
                            // The raw error code is appended to the message, for example "...
                            // code: 5".
                            Toast.makeText(
                                applicationContext,
                                getString(R.string.common_authentication_error)
                                        + " code: " + errorCode,
                                Toast.LENGTH_SHORT
                            ).show()
                            finish()
                        }
                    }
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    super.onAuthenticationSucceeded(result)
                    Log.d("MetaMaskConnectFlowAct", "***** onAuthenticationSucceeded")

                    setResult(Activity.RESULT_OK)
                    finish()
                }

                // A rejected attempt leaves the prompt showing so the user can retry; only a Toast
                // is shown here.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Toast.makeText(
                        applicationContext, getString(R.string.dialog_verification_error_message),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        )

        // Because DEVICE_CREDENTIAL is allowed, the biometric library forbids a negative button,
        // which is why none is set here.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.device_auth_prompt_title))
            .setSubtitle(getString(R.string.device_auth_prompt_sub_title))
            .setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_WEAK or
                        BiometricManager.Authenticators.DEVICE_CREDENTIAL
            )
            .build()

        biometricPrompt.authenticate(promptInfo)


    }
}

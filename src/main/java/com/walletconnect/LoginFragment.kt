/*
 * Shows a login screen offering email and password sign-in plus Facebook, Twitter and Google
 * sign-in, and sends each attempt to LoginViewModel. The host context must implement
 * LoginListener, since onAttach casts it and the toolbar and login results report through it.
 * Email login is validated first; any failure shows an alert listing the problems and stops there.
 * Each third-party helper is configured in onViewCreated with this fragment as its listener, gets
 * its result through onActivityResult, and on success is mapped to a Constants.SocialProvider for
 * the view model. View model LiveData drives the shared loading dialog, toasts and the host's
 * login status.
 */
package com.walletconnect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.walletconnect.oh0 as Constants
import jp.co.vellera.R
import jp.co.vellera.login.LoginViewModel
import jp.co.vellera.login.ResetPasswordActivity
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.utils.login.FacebookLoginUtil
import jp.co.vellera.utils.login.GoogleLoginUtil
import jp.co.vellera.utils.login.ThirdPartyLoginUtil
import jp.co.vellera.utils.login.TwitterLoginUtil

class LoginFragment : Fragment(), ThirdPartyLoginUtil.Listener {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes
     * but not the fragment itself.
     */
    private val viewModel: LoginViewModel by viewModels()

    private lateinit var binding: FragmentLoginBinding
    /**
     * Set only in onAttach; any use before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: LoginListener


    /**
     * Created with the fragment and configured again on every onViewCreated, so their callbacks
     * always reach the current view's handlers.
     */
    private val facebookLoginUtil: FacebookLoginUtil = FacebookLoginUtil()
    private val twitterLoginUtil: TwitterLoginUtil = TwitterLoginUtil()
    private val googleLoginUtil: GoogleLoginUtil = GoogleLoginUtil()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.fragment_login_2,
            container,
            false
        )
        // Lets LiveData bound in the layout update the views without manual observers.
        binding.lifecycleOwner = this
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // Facebook is configured with the fragment, Twitter and Google with the activity; in each
        // case this fragment receives onSuccess, onError and onCancel.
        facebookLoginUtil.configure(this, listener = this)
        binding.facebookButton.setOnClickListener {
            facebookLoginUtil.login()
        }

        twitterLoginUtil.configure(requireActivity(), this)
        binding.twitterButton.setOnClickListener {
            twitterLoginUtil.login()
        }

        googleLoginUtil.configure(requireActivity(), this)
        binding.googleButton.setOnClickListener {
            googleLoginUtil.login()
        }

        binding.loginButton.setOnClickListener {
            attemptLogin()
        }
        binding.resetPasswordButton.setOnClickListener {
            startActivity(Intent(requireContext(),ResetPasswordActivity::class.java))
        }

        // Loading state goes to the application-wide view model rather than a local dialog, and
        // the cast throws if the application is not an SLApplication.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            requireContext().applicationContext.let {
                (it as SLApplication).applicationViewModel.isShowLoadingDialog().value = isLoading
            }
        }

        viewModel.messageLiveData.observe(viewLifecycleOwner) { event ->
            val message = event.contentIfNotHandled ?: return@observe
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }

        // The status is forwarded whether it is true or false, and the same login toast follows in
        // both cases.
        viewModel.registrationLiveData.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let { status ->
                listener.onLoginStatusChanged(status)

                Toast.makeText(context, requireContext().getString(R.string.common_login), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host does not implement LoginListener.
        listener = context as LoginListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The back arrow and the close item both report to the host; the menu handler returns true
     * only for action_close, leaving other items unhandled.
     */
    private fun setupToolbar() {
        binding.toolbar.title = getString(R.string.common_login)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white)
        binding.toolbar.setNavigationOnClickListener {
            listener.onBackPressed()
        }
        binding.toolbar.inflateMenu(R.menu.menu_close_icon)
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_close -> {
                    listener.onCloseRequested()
                    return@setOnMenuItemClickListener true
                }
            }
            false
        }
    }

    /**
     * Returns one bullet line per failing field, each ended by the platform line separator, so an
     * empty result means both fields passed; for example, an empty email and a too-short password
     * give two lines.
     */
    private fun buildValidationMessage(): String {

        val email = binding.emailEditText.text.toString()
        val password = binding.passwordEditText.text.toString()
        val builder = StringBuilder()

        //Email check
        when {
            // Empty is checked first so isEmailAddress never sees an empty string; both cases add
            // the same message.
            TextUtils.isEmpty(email) -> {
                builder.append("・").append(getString(R.string.login_no_email_dialog)).append(System.getProperty("line.separator"))
            }
            // Comparing with != true treats any result other than true as invalid.
            SynchroUtils.isEmailAddress(email) != true -> {
                builder.append("・").append(getString(R.string.login_no_email_dialog)).append(System.getProperty("line.separator"))
            }
            else -> {
                // NOP
            }
        }

        //Password check
        when {
            TextUtils.isEmpty(password) -> {
                builder.append("・").append(getString(R.string.register_email_password_length_message)).append(System.getProperty("line.separator"))
            }
            // A password exactly Constants.minPasswordLength() characters long passes; one shorter
            // fails.
            password.length < Constants.minPasswordLength() -> {
                builder.append("・").append(getString(R.string.register_email_password_length_message)).append(System.getProperty("line.separator"))
            }
            else -> {
                // NOP
            }
        }
        return builder.toString()
    }

    /**
     * On failure the dialog is shown on the child fragment manager with only a positive label; on
     * success the fields are read again and passed to loginWithEmail.
     */
    private fun attemptLogin() {

        val message = buildValidationMessage()

        if (message.isNotEmpty()) {
            AlertDialogFragment.factory.create("", message, null, getString(R.string.common_yes), "")
                .also { dialog ->
                    dialog.setDialogListener(LoginDialogListener())
                    dialog.show(childFragmentManager, "dialog")
                }
        } else {
            val email = binding.emailEditText.text.toString()
            val password = binding.passwordEditText.text.toString()
            viewModel.loginWithEmail(email, password)
        }
    }

    class LoginDialogListener : AlertDialogFragment.Listener {

        override fun onPositiveClick() {
        }

        override fun onNegativeClick() {
        }
    }

    /**
     * Each sign-in result is sent to the helper whose request code matches; other codes are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        Log.d("LoginFrag","***** onActivityResult" )

        super.onActivityResult(requestCode, resultCode, data)

        LogUtils.d("LoginFrag onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode)

        when(requestCode) {

            FacebookLoginUtil.REQUEST_CODE -> {
                facebookLoginUtil.onActivityResult(requestCode, resultCode, data)
            }
            140 -> {
                twitterLoginUtil.onActivityResult(requestCode, resultCode, data)
            }
            GoogleLoginUtil.REQUEST_CODE -> {
                googleLoginUtil.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onSuccess(
        loginUtil: ThirdPartyLoginUtil,
        accessToken: String?,
        tokenSecret: String?,
        extra: String?
    ) {

        // Without an access token no login is attempted and the user sees nothing.
        if (accessToken == null) {
            Log.e("LoginFragment", "accessToken is null.")
            return
        }

        // Picks the provider from the helper's runtime type; any other ThirdPartyLoginUtil subtype
        // returns without logging in.
        val socialProvider: Constants.SocialProvider = when(loginUtil) {
            is FacebookLoginUtil -> Constants.SocialProvider.FACEBOOK
            is TwitterLoginUtil -> Constants.SocialProvider.TWITTER
            is GoogleLoginUtil -> Constants.SocialProvider.GOOGLE
            else -> return
        }

        // tokenSecret is passed on as is and may be null.
        viewModel.loginWithThirdPartyIDProvider(socialProvider, accessToken, tokenSecret)

    }

    override fun onError(loginUtil: ThirdPartyLoginUtil, error: Throwable?) {
        // Every provider failure shows the same network error title; the Throwable is not used.
        Toast.makeText(context, getString(R.string.dialog_network_error_title), Toast.LENGTH_SHORT).show()
    }

    override fun onCancel(loginUtil: ThirdPartyLoginUtil) {
        // NOP
    }

    /**
     * Implemented by the hosting context; onLoginStatusChanged receives each status from
     * registrationLiveData.
     */
    interface LoginListener {
        fun onLoginStatusChanged(isLogin: Boolean)
        fun onCloseRequested()
        fun onBackPressed()
    }

}

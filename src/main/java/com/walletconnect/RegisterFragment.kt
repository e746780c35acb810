/*
 * Sign-up screen that offers registration through Facebook, Twitter, Google or email. Each route
 * first opens the terms-of-service activity through its own result launcher, and only an OK result
 * goes on to the provider login or the email sign-up activity. Provider logins report back through
 * the ThirdPartyLoginUtil.Listener callbacks, which pass the access token to viewModel.register.
 * LiveData events from the view model then show toasts, show the email-in-use dialog, or notify
 * the host activity. The host activity must implement RegisterListener, because onAttach casts the
 * context to it.
 */
package com.walletconnect

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorLogger
import com.walletconnect.oh0 as AnalyticsConstants
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import jp.co.vellera.R
import jp.co.vellera.login.MailSignUpActivity
import jp.co.vellera.login.RegisterViewModel
import jp.co.vellera.login.TermsOfServiceActivity2
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.login.FacebookLoginUtil
import jp.co.vellera.utils.login.GoogleLoginUtil
import jp.co.vellera.utils.login.ThirdPartyLoginUtil
import jp.co.vellera.utils.login.TwitterLoginUtil

/**
 * Registration (sign up).
 */
class RegisterFragment : Fragment(), ThirdPartyLoginUtil.Listener {

    /**
     * Callbacks that the hosting activity implements. onRegistrationCompleted is reached both from
     * the view model's success event and from a successful email sign-up.
     */
    interface RegisterListener {
        fun onBackPressed()
        fun onCloseRequested()
        fun onAcceptedChanged(isAccepted: Boolean)
        fun onRegistrationCompleted()

        fun onNext()
    }

    private lateinit var binding: FragmentRegisterBinding
    private val viewModel: RegisterViewModel by viewModels()

    /**
     * Assigned in onAttach, so it is set before onViewCreated installs any handler that calls it.
     */
    private lateinit var listener: RegisterListener

    // 三方サインイン
    private val facebookLogin = FacebookLoginUtil()
    private val twitterLogin = TwitterLoginUtil()
    private val googleLogin = GoogleLoginUtil()

    /**
     * Result launchers have to be registered while the fragment is being constructed, before it
     * reaches CREATED, so they are property initializers. There is one per provider because every
     * route opens the same terms activity, and the launcher's callback is the only way to tell
     * which login to start afterwards.
     */
    private val facebookTermsLauncher =
        registerForActivityResult(StartActivityForResult(), this::onFacebookTermsResult)
    private val twitterTermsLauncher =
        registerForActivityResult(StartActivityForResult(), this::onTwitterTermsResult)
    private val googleTermsLauncher =
        registerForActivityResult(StartActivityForResult(), this::onGoogleTermsResult)
    private val emailTermsLauncher =
        registerForActivityResult(StartActivityForResult(), this::onEmailTermsResult)
    private val registrationLauncher =
        registerForActivityResult(StartActivityForResult(), this::onRegistrationResult)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Setting lifecycleOwner lets LiveData bound in the layout refresh while the view is
        // alive.
        binding = DataBindingUtil.inflate<FragmentRegisterBinding>(LayoutInflater.from(requireContext()), R.layout.fragment_register, container, false).apply {
            lifecycleOwner = this@RegisterFragment
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 3rd facebook
        facebookLogin.configure(this, listener = this)
        binding.facebookButton.setOnClickListener(::onFacebookTermsClick)

        // 3rd twitter
        twitterLogin.configure(requireActivity(), listener = this)
        binding.twitterButton.setOnClickListener(::onTwitterTermsClick)

        // 3rd google
        googleLogin.configure(requireActivity(), listener = this)
        binding.googleButton.setOnClickListener(::onGoogleTermsClick)

        // email
        binding.mailButton.setOnClickListener(::onEmailTermsClick)

        // accept
        binding.nextButton.setOnClickListener(::onNextClick)

        setupToolbar()

        // Mirrors the view model's loading flag into the application-wide loading-dialog flag, so
        // the dialog is shown outside this fragment.
        viewModel.isLoading.observe(viewLifecycleOwner) { isWorking ->
            (requireContext().applicationContext as SLApplication).applicationViewModel
                .isShowLoadingDialog.value = isWorking
        }
        viewModel.errorMessageEvent.observe(viewLifecycleOwner) {
            // A null from contentIfNotHandled ends the callback, so a message that has already
            // been handled is not shown again.
            val message = it.contentIfNotHandled ?: return@observe
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
        viewModel.conflictEvent.observe(viewLifecycleOwner) {
            val emailInUseInfo = it.contentIfNotHandled ?: return@observe
            // A conflict event carries an EmailInUseInfo, which the dialog callback keeps so that
            // it can log in with it if the user answers yes.
            showEmailInUseDialog(
                requireContext(),
                childFragmentManager,
                EmailInUseCallback(this, emailInUseInfo))
        }
        viewModel.registerSuccessEvent.observe(viewLifecycleOwner) {
            it.contentIfNotHandled ?: return@observe
            listener.onRegistrationCompleted()
        }
        viewModel.registrationCompleteEvent.observe(viewLifecycleOwner) {
            // The Boolean content is passed straight to onAcceptedChanged, and a null content is
            // skipped.
            it.contentIfNotHandled?.let(listener::onAcceptedChanged)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as RegisterListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Routes a result to the login helper that owns its request code. A requestCode of 140 goes to
     * twitterLogin, and any other unmatched code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        android.util.Log.d("RegisterFrag", "***** onActivityResult")
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("RegisterFrag onActivityResult requestCode:$requestCode resultCode:$resultCode")

        if (requestCode == FacebookLoginUtil.REQUEST_CODE) {
            facebookLogin.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 140) {
            twitterLogin.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == GoogleLoginUtil.REQUEST_CODE) {
            googleLogin.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCancel(loginUtil: ThirdPartyLoginUtil) {
        // キャンセルした場合は何もしない
    }

    override fun onSuccess(
        loginUtil: ThirdPartyLoginUtil,
        accessToken: String?,
        userId: String?,
        accessSecret: String?
    ) {
        // Without a token there is nothing to register with, so the failure is only logged and the
        // user sees nothing.
        if (accessToken == null) {
            Log.e("RegisterFragment", "accessToken is null.")
            return
        }

        // Maps the helper's runtime type to an SNS type. A helper of any other type returns
        // without registering.
        val snsType = when (loginUtil) {
            is FacebookLoginUtil -> AnalyticsConstants.SnsType.FACEBOOK
            is TwitterLoginUtil -> AnalyticsConstants.SnsType.TWITTER
            is GoogleLoginUtil -> AnalyticsConstants.SnsType.GOOGLE
            else -> return
        }
        viewModel.register(snsType, accessToken, userId)
    }

    override fun onError(loginUtil: ThirdPartyLoginUtil, e: Throwable?) {
        ErrorLogger.getInstance().run {
            log("Failed to login. loginUtil: ${loginUtil::class}")
            // When e is null, a substitute RuntimeException is recorded, so a report is still
            // filed.
            recordException(e ?: RuntimeException("Failed to login."))
        }
        Toast.makeText(context, getString(R.string.dialog_network_error_title), Toast.LENGTH_SHORT).show()
    }

    // 承諾ボタン押下時のイベント
    private fun onNextClick(view: View) {
        listener.onNext()
    }

    // Facebookの承諾ボタン押下時のイベント
    private fun onFacebookTermsClick(view: View) {
        val intent = Intent(requireActivity(), TermsOfServiceActivity2::class.java)
        facebookTermsLauncher.launch(intent)
    }

    private fun onFacebookTermsResult(result: ActivityResult) {
        // Any result other than RESULT_OK, such as the user backing out of the terms screen, stops
        // the flow before the login starts. The same check guards the other three terms results.
        if (result.resultCode != RESULT_OK) {
            return
        }
        facebookLogin.login()
    }

    // Twitterの承諾ボタン押下時のイベント
    private fun onTwitterTermsClick(view: View) {
        val intent = Intent(requireActivity(), TermsOfServiceActivity2::class.java)
        twitterTermsLauncher.launch(intent)
    }

    private fun onTwitterTermsResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            return
        }
        twitterLogin.login()
    }

    // Googleの承諾ボタン押下時のイベント
    private fun onGoogleTermsClick(view: View) {
        val intent = Intent(requireActivity(), TermsOfServiceActivity2::class.java)
        googleTermsLauncher.launch(intent)
    }

    private fun onGoogleTermsResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            return
        }
        googleLogin.login()
    }

    // メールアドレスの承諾ボタン押下時のイベント
    private fun onEmailTermsClick(view: View) {
        val intent = Intent(requireActivity(), TermsOfServiceActivity2::class.java)
        emailTermsLauncher.launch(intent)
    }

    private fun onEmailTermsResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            return
        }
        // Email registration is a second activity step. Its outcome arrives in
        // onRegistrationResult.
        registrationLauncher.launch(Intent(context, MailSignUpActivity::class.java))
    }

    private fun onRegistrationResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            return
        }

        // ログイン状態に変更
        (requireContext().applicationContext as SLApplication).applicationViewModel.isLoginLiveData.postValue(true)

        // 新規登録完了
        listener.onRegistrationCompleted()
    }

    // 戻るボタンエリアのイベント
    private fun onBackClick(view: View) {
        listener.onBackPressed()
    }

    /**
     * Returning true marks only the close item as handled. Any other item returns false and is
     * left to other handlers.
     */
    private fun onCloseMenuClick(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_close) {
            listener.onCloseRequested()
            true
        } else {
            false
        }
    }

    private fun showEmailInUseDialog(
        context: Context,
        fragmentManager: FragmentManager,
        callback: AlertDialogFragment.Callback
    ) {
        // Yes/no dialog with no third argument. The answer is handled by the supplied callback.
        val dialog = AlertDialogFragment.create(
            context.getString(R.string.register_email_user_id_in_use_title),
            context.getString(R.string.register_email_user_id_in_use_message),
            null,
            positiveLabel = context.getString(R.string.common_yes),
            negativeLabel = context.getString(R.string.common_no),
        )
        dialog.setCallback(callback)
        dialog.show(fragmentManager, "dialog")
    }

    private fun setupToolbar() {
        binding.toolbar.run {
            // Clears the title, wires the back arrow to onBackClick, and adds the close menu,
            // whose clicks go to onCloseMenuClick.
            title = ""

            setNavigationIcon(R.drawable.ic_back_arrow_white)
            setNavigationOnClickListener(this@RegisterFragment::onBackClick)

            // Close button
            inflateMenu(R.menu.menu_close_icon)
            setOnMenuItemClickListener(this@RegisterFragment::onCloseMenuClick)
        }
    }

    /**
     * Holds the fragment and the conflict info so that a yes answer can log in with the provider,
     * user id and token from the conflict event. A no answer does nothing. As a nested class, it
     * can read the fragment's private viewModel.
     */
    private class EmailInUseCallback(
        private val fragment: RegisterFragment,
        private val info: EmailInUseInfo
    ): AlertDialogFragment.Callback {
        override fun onPositiveClick() {
            fragment.viewModel
                .login(info.provider, info.userId, info.accessToken)
        }

        override fun onNegativeClick() {
        }
    }
}

/*
 * Lets the user link or unlink Facebook and Twitter through switches, and shows Google's status
 * without letting it be changed. Turning a switch on starts that service's login, whose result
 * comes back through onActivityResult to the login util and then to this activity's onSuccess,
 * onCancel or onError callbacks; turning it off asks the view model to delete the link. The view
 * model's LiveData is the only source of each switch's checked state.
 */
package jp.co.vellera.settings

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.walletconnect.ai4
import com.walletconnect.oh0
import com.walletconnect.ViewDataBindingBase2
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.login.FacebookLoginUtil
import jp.co.vellera.utils.login.ThirdPartyLoginUtil
import jp.co.vellera.utils.login.TwitterLoginUtil

/**
 * SNS 連携管理画面
 */
class SnsAuthorizationActivity : BaseActivity(), ThirdPartyLoginUtil.Listener {
    lateinit var binding: ViewDataBindingBase2
    private val viewModel: SnsAuthorizationViewModel by viewModels()

    private val facebookLoginUtil = FacebookLoginUtil()
    private val twitterLoginUtil = TwitterLoginUtil()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sns_authorization)
        binding.lifecycleOwner = this
        // Registers the view model as an observer, so it receives this activity's lifecycle
        // events.
        lifecycle.addObserver(viewModel)

        setupToolbar()

        // SNS
        facebookLoginUtil.configure(activity = this, listener = this)
        // Both utils must be configured here, before any switch listener can call login().
        twitterLoginUtil.configure(this, this)

        // ログインに使ったプロバイダのスイッチは無効にする
        val application = application as SLApplication
        // When this value equals the c() of the FACEBOOK or TWITTER entry, that switch is disabled
        // and stays in whatever state the view model sets.
        val provider = application.account.m()
        if (provider == oh0.l0.FACEBOOK.c()) {
            binding.facebookSwitch.isEnabled = false
        } else if (provider == oh0.l0.TWITTER.c()) {
            binding.twitterSwitch.isEnabled = false
        }

        viewModel.facebookStatus.observe(this) {
            binding.facebookSwitch.apply {
                // The listener is removed while the state is set from code; otherwise setting
                // isChecked would call login() or a delete call again.
                setOnCheckedChangeListener(null)
                isChecked = it
                setOnCheckedChangeListener(facebookSwitchListener)
            }
        }
        viewModel.twitterStatus.observe(this) {
            binding.twitterSwitch.apply {
                setOnCheckedChangeListener(null)
                isChecked = it
                setOnCheckedChangeListener(twitterSwitchListener)
            }
        }
        viewModel.googleStatus.observe(this) {
            // No listener is ever attached to this switch, so it only mirrors the status.
            binding.googleSwitch.isChecked = it
        }
        // These are attached up front so the switches respond even before the first status value
        // arrives.
        binding.facebookSwitch.setOnCheckedChangeListener(facebookSwitchListener)
        binding.twitterSwitch.setOnCheckedChangeListener(twitterSwitchListener)
    }

    private fun setupToolbar() {
        val toolbar = binding.header
        initToolbar(toolbar, 0, true, getString(R.string.setting_sns)) {
            if (it?.itemId == android.R.id.home) {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("SnsAuthorizationActivity onActivityResult requestCode:$requestCode resultCode:$resultCode")
        // Results are routed by request code, and Twitter's arrive under 140; any other code is
        // ignored here.
        if (requestCode == FacebookLoginUtil.REQUEST_CODE) {
            facebookLoginUtil.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 140) {
            twitterLoginUtil.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Posting false makes the observer turn the switch off with its listener removed, so a
     * cancelled login does not trigger a delete.
     */
    override fun onCancel(loginUtil: ThirdPartyLoginUtil) {
        when (loginUtil) {
            is FacebookLoginUtil -> viewModel.facebookStatus.postValue(false)
            is TwitterLoginUtil -> viewModel.twitterStatus.postValue(false)
        }
    }

    /**
     * Shows the network error title as a toast, then turns the switch back off in the same way as
     * a cancel.
     */
    override fun onError(loginUtil: ThirdPartyLoginUtil, e: Throwable?) {
        Toast.makeText(this, getString(R.string.dialog_network_error_title), Toast.LENGTH_SHORT).show()
        when (loginUtil) {
            is FacebookLoginUtil -> viewModel.facebookStatus.postValue(false)
            is TwitterLoginUtil -> viewModel.twitterStatus.postValue(false)
        }
    }

    override fun onSuccess(
        loginUtil: ThirdPartyLoginUtil,
        accessToken: String?,
        tokenSecret: String?,
        extra: String?
    ) {
        // With no token, nothing is created and the switch keeps its current state.
        if (accessToken == null) {
            Log.e("SnsAuthorizationAct", "accessToken is null.")
            return
        }
        when (loginUtil) {
            is FacebookLoginUtil -> viewModel.createFacebookSnsAuth(accessToken)
            is TwitterLoginUtil -> {
                // Twitter needs both the token and the secret; if the secret is missing, the
                // method returns without a log or any change to the status.
                if (tokenSecret == null) {
                    return
                }
                viewModel.createTwitterSnsAuth(accessToken, tokenSecret)
            }
        }
    }

    /**
     * For example, checking the box calls login(), while unchecking it calls
     * deleteFacebookSnsAuth().
     */
    private val facebookSwitchListener = { _: CompoundButton, isChecked: Boolean ->
        if (isChecked) {
            facebookLoginUtil.login()
        } else {
            viewModel.deleteFacebookSnsAuth()
        }
    }
    private val twitterSwitchListener = { _: CompoundButton, isChecked: Boolean ->
        if (isChecked) {
            twitterLoginUtil.login()
        } else {
            viewModel.deleteTwitterSnsAuth()
        }
    }
}

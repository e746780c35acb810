/*
 * Holds the state and API calls behind the two-factor screen. The activity sets the mode flags,
 * and once observeLifecycle has attached observers on the owner's ON_CREATE, a loaded secret key
 * response is copied into secretKey. A six-character verifyCode is then sent for verification
 * automatically outside confirm and release modes. Every API call reports into LiveData the
 * activity observes and shares the application-wide loading dialog flag.
 */
package jp.co.vellera.wallet.preferense

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.error.ErrorResponse
import jp.co.vellera.webapi.walletApiService.WalletAuthTwoFactorApi

class WalletTwoFactorViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The cast throws ClassCastException if the application is not an SLApplication.
     */
    private val app = application as SLApplication
    val registerStatus = MutableLiveData<Boolean>()
    val confirmMode = MutableLiveData<Boolean>()
    val releaseStatus = MutableLiveData<Boolean>()

    val secretKey = MutableLiveData<String>()
    /**
     * The activity resets this to empty after failed calls, and every change passes through
     * onVerifyCodeChanged.
     */
    val verifyCode = MutableLiveData<String>()

    val secretKeyResponse = MutableLiveData<WalletAuthTwoFactorApi.TwoFactorSecretKeyResponse>()
    val verifyResult = MutableLiveData<Boolean>()
    val verifyError = MutableLiveData<ErrorResponse>()

    val changeStatusResult = MutableLiveData<Boolean>()
    val changeStatusError = MutableLiveData<ErrorResponse>()

    /**
     * Auto-verifies only outside confirm and release modes: "12345" does nothing, "123456" calls
     * verify, and the empty string posted after an error is ignored.
     */
    private fun onVerifyCodeChanged(value: String) {
        if (confirmMode.value == true || releaseStatus.value == true) {
            return
        }
        if (value.length == 6) {
            verify(value)
        }
    }

    private fun onSecretKeyLoaded(value: WalletAuthTwoFactorApi.TwoFactorSecretKeyResponse) {
        secretKey.postValue(value.key)
    }

    /**
     * The response lands in secretKeyResponse, which observeSecretKey turns into secretKey; no
     * error LiveData is passed.
     */
    fun fetchSecretKey() {
        WalletAuthTwoFactorApi(app).twoFactorSecretKey(
            secretKeyResponse,
            app.applicationViewModel.isShowLoadingDialog,
            null
        )
    }

    /**
     * The flag travels as 1 for enabled and 0 for disabled.
     */
    fun changeTwoFactorStatus(code: String, enabled: Boolean) {
        val param = WalletAuthTwoFactorApi.TwoFactorChangeStatusRequest(
            code,
            if (enabled) 1 else 0
        )
        WalletAuthTwoFactorApi(app).twoFactorChangeStats(
            param,
            changeStatusResult,
            app.applicationViewModel.isShowLoadingDialog,
            changeStatusError
        )
    }

    fun verify(otp: String) {
        val param = WalletAuthTwoFactorApi.TwoFactorVerifyRequest(otp)
        WalletAuthTwoFactorApi(app).twoFactorVerify(
            param,
            verifyResult,
            app.applicationViewModel.isShowLoadingDialog,
            verifyError
        )
    }

    fun observeVerifyCode(source: LifecycleOwner) {
        verifyCode.observe(source) { this.onVerifyCodeChanged(it) }
    }

    fun observeSecretKey(source: LifecycleOwner) {
        secretKeyResponse.observe(source) { this.onSecretKeyLoaded(it) }
    }

    fun requestStatusChange() {
        // Sends nothing if no code has been entered.
        val code = verifyCode.value ?: return
        // Enabled is true only in confirm mode, so a request made in release mode carries 0.
        changeTwoFactorStatus(code, confirmMode.value == true)
    }

    fun copySecretKey() {
        val clipboardManager = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Returns before touching the clipboard if the key has not loaded yet; otherwise a
        // confirmation toast follows the copy.
        val secretKey = this.secretKey.value ?: return

        val clip = ClipData.newPlainText(
            "VelleRa Authenticator key",
            secretKey
        )
        clipboardManager.setPrimaryClip(clip)

        Toast.makeText(
            app,
            app.getString(R.string.common_copy_conf),
            Toast.LENGTH_SHORT
        ).show()

    }

    /**
     * LifecycleRegistry replays ON_CREATE to an observer added later, so both observers are
     * attached even after creation.
     */
    fun observeLifecycle(lifecycle: Lifecycle) {
        val observer = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate(source: LifecycleOwner) {
                observeSecretKey(source)
                observeVerifyCode(source)
            }
        }
        lifecycle.addObserver(observer)
    }
}

/*
 * Sends a mail-address change. The new address must pass a format check and match its confirmation
 * before anything is sent. When a current password is present, a server nonce is fetched and the
 * new address and newPassword are hashed with PBKDF2-SHA512. Otherwise the hash is skipped. The
 * onHashed lambda built in sendMailChangeRequest is the only place emailEdit is called.
 * NonceHashObserver calls it with the hash, or it is called directly with null. Problems go to
 * formatError or mismatchError, and success goes to successMessage. registerFieldObservers
 * attaches the watchers that keep submitEnabled in step with the two address fields.
 */
package jp.co.vellera.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.schedulers.Schedulers
import com.walletconnect.re5
import jp.co.vellera.webapi.ApiService.SettingApiService
import io.reactivex.Observer
import jp.co.vellera.R
import jp.co.vellera.entity.auth.AuthNonceEntity
import jp.co.vellera.utils.CryptUtils
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.LoginUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.SynchroUtils

class ChangeMailAddressViewModel(application: Application) : AndroidViewModel(application) {
    val currentPassword = MutableLiveData<String>().apply { value = "" }
    val mailAuth = MutableLiveData<String>().apply { value = "" }
    val newPassword = MutableLiveData<String>().apply { value = "" }
    val newMailAddress = MutableLiveData<String>().apply { value = "" }
    val formatError = MutableLiveData<String>().apply { value = "" }
    val confirmMailAddress = MutableLiveData<String>().apply { value = "" }
    val mismatchError = MutableLiveData<String>().apply { value = "" }
    /**
     * Only requires both address fields to be non-empty, and format and equality are checked on
     * send.
     */
    val submitEnabled = MutableLiveData<Boolean>().apply { value = false }
    val loading = MutableLiveData<Boolean>().apply { value = false }
    val successMessage = MutableLiveData<String>().apply { value = "" }

    fun onSendClicked() {
        sendMailChangeRequest()
    }

    fun sendMailChangeRequest() {
        val authService = re5(getApplication<Application>())
        // newMail is captured by the lambda, but currentPassword and mailAuth are read again when
        // it runs.
        val newMail = newMailAddress.value ?: ""
        val confirm = confirmMailAddress.value ?: ""
        val currentPass = currentPassword.value
        // loading is raised only here, so a failed address check leaves it untouched.
        val onHashed: (String?) -> Unit = { hashed ->
            loading.postValue(true)
            (authService.service as SettingApiService)
                .emailEdit(
                    currentPassword.value.orEmpty(),
                    mailAuth.value.orEmpty(),
                    newMail,
                    hashed.orEmpty()
                )
                .subscribeOn(Schedulers.newThread())
                .observeOn(gi.mainThread())
                .subscribe(ChangeSuccessObserver(this@ChangeMailAddressViewModel))
        }

        // checkMailAddresses posts its own error and returns false, in which case no request is
        // made.
        if (checkMailAddresses(newMail, confirm)) {
            // The hash is only computed when a current password is present
            if (!currentPass.isNullOrEmpty()) {
                LoginUtils.getNonce(getApplication<Application>(), NonceHashObserver(newMail, this, onHashed))
            } else {
                // With no current password, the hash sent is an empty string because of orEmpty.
                onHashed.invoke(null)
            }
        }
    }

    /**
     * Holds the new address and callback so the hash can be built once the nonce request emits.
     */
    class NonceHashObserver(
        private val mail: String,
        private val model: ChangeMailAddressViewModel,
        private val onHashed: (String?) -> Unit
    ) : Observer<AuthNonceEntity> {
        override fun onSubscribe(d: Disposable) {}

        override fun onNext(value: AuthNonceEntity) {
            LogUtils.d("nonce:" + value.nonce)
            // The hash input is the new address and the new password, and the nonce value itself
            // is only logged.
            val hashedPassword = CryptUtils.getPbkdf2SHA512(mail, model.newPassword.value ?: "")
            onHashed.invoke(hashedPassword)
        }

        /**
         * A nonce failure reports the invalid-new-email message, and onHashed is not called.
         */
        override fun onError(e: Throwable) {
            model.formatError.postValue((model.getApplication<Application>() as SLApplication).getString(R.string.setting_invalid_new_email))
            model.loading.postValue(false)
        }

        override fun onComplete() {
            model.loading.postValue(false)
        }
    }

    class ChangeSuccessObserver(private val model: ChangeMailAddressViewModel) : Observer<Unit> {
        override fun onSubscribe(d: Disposable) {}

        /**
         * Only the message is posted here, and loading is lowered in onComplete.
         */
        override fun onNext(value: Unit) {
            model.successMessage.postValue((model.getApplication<Application>() as SLApplication).getString(R.string.setting_email_change_success))
        }

        override fun onError(e: Throwable) {
            // Any emailEdit failure is shown as an invalid new address.
            model.formatError.postValue((model.getApplication<Application>() as SLApplication).getString(R.string.setting_invalid_new_email))
            model.loading.postValue(false)
        }

        override fun onComplete() {
            model.loading.postValue(false)
        }
    }

    fun checkMailAddresses(mailAddress: String, checkMailAddress: String): Boolean {
        if (SynchroUtils.isEmailAddress(mailAddress)) {
            if (mailAddress == checkMailAddress) {
                return true
            } else {
                mismatchError.postValue((getApplication<Application>() as SLApplication).getString(R.string.setting_not_match_new_email))
            }
        } else {
            formatError.postValue((getApplication<Application>() as SLApplication).getString(R.string.setting_failed_email_format))
        }
        return false
    }

    fun observeNewMailAddress(lifecycleOwner: LifecycleOwner) {
        newMailAddress.observe(lifecycleOwner) {
            // Editing the new address clears only the format error, and the mismatch error stays
            // until the confirmation changes.
            formatError.postValue("")
            submitEnabled.postValue(!confirmMailAddress.value.isNullOrEmpty() && !it.isNullOrEmpty())
        }
    }

    fun observeConfirmMailAddress(lifecycleOwner: LifecycleOwner) {
        confirmMailAddress.observe(lifecycleOwner) {
            // Editing the confirmation clears only the mismatch error.
            mismatchError.postValue("")
            submitEnabled.postValue(!newMailAddress.value.isNullOrEmpty() && !it.isNullOrEmpty())
        }
    }

    /**
     * Both watchers attach when the owner reaches ON_CREATE, and before that submitEnabled keeps
     * its false default.
     */
    fun registerFieldObservers(lifecycle: Lifecycle) {
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate(lifecycleOwner: LifecycleOwner) {
                observeNewMailAddress(lifecycleOwner)
                observeConfirmMailAddress(lifecycleOwner)
            }
        })
    }
}

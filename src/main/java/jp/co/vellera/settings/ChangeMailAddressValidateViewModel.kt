/*
 * Checks the user's current mail address and password before a mail change. A server nonce is
 * fetched first. The address and password are hashed with PBKDF2-SHA512, and the hash, the server
 * nonce and a random client nonce are signed with HMAC-SHA512. That signature goes to the validate
 * endpoint. NonceRequestObserver starts the validate call once the nonce arrives, and
 * ValidateResultObserver turns a success into a Bundle on resultBundle. The loading and
 * errorMessage LiveData are shared by both observers. submitEnabled only follows the fields after
 * registerValidationObservers has attached its watchers on ON_CREATE.
 */
package jp.co.vellera.settings

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.schedulers.Schedulers
import com.walletconnect.so
import com.walletconnect.RandomStrings
import jp.co.vellera.webapi.ApiService.AuthApiService as to
import io.reactivex.Observer
import jp.co.vellera.R
import jp.co.vellera.entity.auth.AuthNonceEntity
import jp.co.vellera.utils.CryptUtils
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.LoginUtils
import jp.co.vellera.utils.SLApplication

class ChangeMailAddressValidateViewModel(application: Application) : AndroidViewModel(application) {
    val mailAddress = MutableLiveData<String>().apply { value = "" }
    val password = MutableLiveData<String>().apply { value = "" }
    val errorMessage = MutableLiveData<String>().apply { value = "" }
    /**
     * Starts false and is recomputed by the two field watchers, so it is true only when both
     * fields are non-empty.
     */
    val submitEnabled = MutableLiveData<Boolean>().apply { value = false }
    val loading = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Stays null until a validate call succeeds, then carries the values the next step needs.
     */
    val resultBundle = MutableLiveData<Bundle?>().apply { value = null }

    fun onSubmitClicked() {
        requestNonceAndSubmit()
    }

    fun requestNonceAndSubmit() {
        // A fresh client is built on each submit, and its service is cast to the auth API once the
        // nonce arrives.
        val client = so(getApplication<Application>())
        // Raised before the nonce request and lowered by onError or onComplete of whichever
        // observer finishes the chain.
        loading.postValue(true)
        LoginUtils.getNonce(getApplication<Application>(), NonceRequestObserver(client))
    }

    /**
     * Inner, so it reads the model's mailAddress and password LiveData directly when the nonce
     * arrives.
     */
    inner class NonceRequestObserver(private val client: so) : Observer<AuthNonceEntity> {
        override fun onSubscribe(d: Disposable) {}

        override fun onNext(value: AuthNonceEntity) {
            LogUtils.d("nonce:" + value.nonce)
            val pass = password.value ?: ""
            // Mail address, then password, as the login hashes them.
            val hashedPassword = CryptUtils.getPbkdf2SHA512(mailAddress.value ?: "", pass)
            // Random client nonce, signed together with the server nonce and the hashed credentials
            val cnonce = RandomStrings.randomString(64, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789")
            // The signed message joins server nonce, client nonce and hash with no separator, so
            // reordering them changes the signature.
            val hmacSha512 = CryptUtils.getHmacSHA512("YOUR_HMAC_KEY", value.nonce + cnonce + hashedPassword)
            // The validate call is a separate request whose own observer lowers loading again.
            loading.postValue(true)
            (client.service as to)
                    .validate(mailAddress.value ?: "", hmacSha512, cnonce)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(gi.mainThread())
                    // no-op hooks
                    .doOnSubscribe { }
                    .doFinally { }
                    .subscribe(ValidateResultObserver(this@ChangeMailAddressValidateViewModel, hmacSha512, cnonce))
        }

        /**
         * A failed nonce request shows the same verification error as a failed validate call.
         */
        override fun onError(e: Throwable) {
            loading.postValue(false)
            showError(true)
        }

        override fun onComplete() {
            loading.postValue(false)
        }
    }

    /**
     * Nested rather than inner, so the model is passed in explicitly along with the signature and
     * client nonce it forwards.
     */
    class ValidateResultObserver(
        private val model: ChangeMailAddressValidateViewModel,
        private val hmacSha512: String,
        private val cnonce: String
    ) : Observer<Unit> {
        override fun onSubscribe(d: Disposable) {}

        override fun onNext(value: Unit) {
            val bundle = Bundle()
            val currentPassword = model.password.value
            // A null password is stored as an empty string.
            bundle.putString("currentPassword", currentPassword ?: "")
            bundle.putString("currentMailAuth", hmacSha512)
            bundle.putString("currentMailSecret", cnonce)
            model.resultBundle.postValue(bundle)
        }

        override fun onError(e: Throwable) {
            model.loading.postValue(false)
            model.showError(true)
        }

        override fun onComplete() {
            model.loading.postValue(false)
        }
    }

    /**
     * Uses postValue, so both the observers and the field watchers can call it from any thread.
     */
    fun showError(show: Boolean) {
        if (show) {
            errorMessage.postValue((getApplication<Application>() as SLApplication).getString(R.string.setting_email_verification_error))
        } else {
            errorMessage.postValue("")
        }
    }

    /**
     * The watchers attach to the owner only when it reaches ON_CREATE, not at registration time.
     */
    fun registerValidationObservers(lifecycle: Lifecycle) {
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate(lifecycleOwner: LifecycleOwner) {
                observeMailAddress(lifecycleOwner)
                observePassword(lifecycleOwner)
            }
        })
    }

    fun observeMailAddress(lifecycleOwner: LifecycleOwner) {
        mailAddress.observe(lifecycleOwner) {
            showError(false)
            submitEnabled.postValue(!password.value.isNullOrEmpty() && !it.isNullOrEmpty())
        }
    }

    fun observePassword(lifecycleOwner: LifecycleOwner) {
        password.observe(lifecycleOwner) {
            showError(false)
            // Mirrors the mail watcher with the roles of the two fields swapped, and editing
            // either field clears the error.
            submitEnabled.postValue(!mailAddress.value.isNullOrEmpty() && !it.isNullOrEmpty())
        }
    }
}

/*
 * Changes the account password through two chained requests started by the submit button. A nonce
 * is fetched first. Its onNext hashes both password fields with mailAddress and signs the server
 * nonce, a random client nonce and the current-password hash. The signature, new hash and client
 * nonce go to password(), whose result either closes the screen or shows a toast. The submitting
 * flag, cleared in the callbacks, blocks overlapping submissions, and each request shows the
 * application-wide loading dialog while it runs.
 */
package jp.co.vellera.settings

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.android.schedulers.AndroidSchedulers
import com.walletconnect.re5 as AuthServiceFactory
import io.reactivex.disposables.Disposable
import io.reactivex.Observer as Observer2
import com.walletconnect.RandomStrings
import io.reactivex.schedulers.Schedulers
import com.walletconnect.so as ServiceFactory
import jp.co.vellera.R.id as ViewIds
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.entity.auth.AuthNonceEntity
import jp.co.vellera.utils.CryptUtils
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import retrofit2.HttpException

class ChangePasswordActivity : BaseActivity() {

    companion object {

    }

    // パスワード変更の通信中はtrueになる
    var submitting = false
    /**
     * Read from the "mailAddress" intent extra in onCreate and passed as the first argument to
     * both PBKDF2 hashes.
     */
    var mailAddress: String = ""

    // Toolbar
    fun setupToolbar() {
        val toolbar: Toolbar = findViewById(ViewIds.toolbar)
        val title: String = getString(R.string.setting_password)
        // Only the home item is handled, closing the screen; a null item gives a null itemId and
        // falls to the empty else branch.
        initToolbar(toolbar, 0, true, title) { item ->
            when (item?.itemId) {
                android.R.id.home -> finish()
                else -> {
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)

        // A missing extra becomes an empty string instead of null.
        mailAddress = intent.getStringExtra("mailAddress") ?: ""

        setupToolbar()

        val btnSubmit = findViewById<MaterialButton>(ViewIds.changePasswordButton)
        btnSubmit.setOnClickListener {
            submitPasswordChange()
        }
    }

    fun submitPasswordChange() {
        // Taps while a change is in flight return here; the flag is reset only in the callbacks
        // below.
        if (submitting) {
            return
        }
        submitting = true

        val authApi = ServiceFactory(this).getService()

        // Work runs on the io scheduler and results arrive on the main thread, so the callbacks
        // can read views and show toasts directly.
        val disposable = authApi.nonce()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // postValue may be called from any thread, so the dialog toggles regardless of where
        // subscription or termination happens.
        disposable.doOnSubscribe { (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(true) }
            .doFinally { (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(false) }
            .subscribe(object : Observer2<AuthNonceEntity> {
                override fun onNext(t: AuthNonceEntity) {
                    // sign value
                    val currentPassword = findViewById<TextInputEditText>(ViewIds.currentPasswordEditText).text.toString()
                    val currentPasswordHash = CryptUtils.getPbkdf2SHA512(mailAddress, currentPassword)
                    // 64 characters drawn from the 62 letters and digits; the same value is passed
                    // to password() beside the signature.
                    val cnonce = RandomStrings.randomString(64, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789")
                    // The signed text is a plain concatenation with no separator: for a nonce "n1"
                    // it is "n1", then the 64 cnonce characters, then the hash, so the order of
                    // the three parts matters.
                    val sign = CryptUtils.getHmacSHA512("HMAC_KEY_PLACEHOLDER", t.nonce + cnonce + currentPasswordHash)

                    // new password
                    val newPassword = findViewById<TextInputEditText>(ViewIds.newPasswordEditText).text.toString()
                    val newPasswordHash = CryptUtils.getPbkdf2SHA512(mailAddress, newPassword)
                    // change password
                    val authApi = AuthServiceFactory(this@ChangePasswordActivity).getService()
                    // Second request, made only once a nonce has arrived, with its own
                    // loading-dialog wrapping.
                    var sendMail =
                        authApi.password(sign, newPasswordHash, cnonce)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())

                    (sendMail.doOnSubscribe { (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(true) }
                        .doFinally { (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(false) }).subscribe(
                        object : Observer2<StatusEntity> {
                            override fun onNext(statusEntity: StatusEntity) {
                                // A true status closes the activity; false keeps the form open
                                // with a short network-error toast.
                                if (statusEntity.status) {
                                    finish()
                                } else {
                                    // ネットワークエラー
                                    Toast.makeText(this@ChangePasswordActivity, getString(R.string.dialog_network_error_title), Toast.LENGTH_SHORT).show()
                                }
                            }

                            override fun onError(e: Throwable) {
                                LogUtils.d(e.toString())
                                // HTTP 400 is shown as a wrong current password; any other error,
                                // including non-HTTP failures, gets the generic message.
                                if (e is HttpException && e.code() == 400) {
                                    // wrong password
                                    Toast.makeText(application, R.string.setting_password_wrong_password, Toast.LENGTH_LONG)
                                        .show()
                                } else {
                                    // other error
                                    Toast.makeText(application, R.string.common_error, Toast.LENGTH_LONG).show()
                                }
                                // Clearing the flag lets the user submit again.
                                submitting = false
                            }

                            override fun onComplete() {
                                submitting = false
                            }

                            override fun onSubscribe(d: Disposable) {
                            }
                        })
                }

                // A failed nonce request only logs and re-enables submission; no message is shown.
                override fun onError(e: Throwable) {
                    LogUtils.d(e.toString())
                    submitting = false
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }
}

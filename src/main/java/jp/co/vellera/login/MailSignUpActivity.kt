/*
 * Registers a new account by email and password. The toolbar's next action first runs the field
 * checks, and only when they produce no message does a coroutine send the registration request on
 * the IO dispatcher. A successful response is stored in the application's account, the push token
 * is sent to the server, sign-up events are logged, and the activity finishes with RESULT_OK.
 * Check failures are shown in a dialog, and request failures as toasts chosen by HTTP status. The
 * application's shared loading flag is set before the request and cleared afterwards, whether the
 * request succeeds or throws.
 */
package jp.co.vellera.login

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.walletconnect.ai4
import com.amplitude.api.Amplitude as ch
import com.walletconnect.oh0
import com.walletconnect.so
import com.walletconnect.ud0
import com.adjust.sdk.Adjust as vd
import com.adjust.sdk.AdjustEvent as yd
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.CryptUtils
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import jp.co.vellera.utils.SynchroUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException

class MailSignUpActivity : BaseActivity() {

    /**
     * Built lazily, so the service is only created the first time a registration request is made.
     */
    private val service by lazy { so(this).getService() }

    fun setupToolbar() {
        // The callback reacts only to the up button, which closes the screen, and to the next menu
        // item, which starts validation and registration; a null item or any other item is
        // ignored.
        initToolbar(
            findViewById<Toolbar>(ai4.Y0),
            0,
            true,
            getString(R.string.common_register),
            "",
            R.menu.menu_next_button
        ) { item: MenuItem? ->
            if (item != null && item.itemId == android.R.id.home) {
                finish()
            } else if (item != null && item.itemId == R.id.action_next) {
                fetchSignUpWithMail()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_mail_signup)
        setupToolbar()
    }

    /**
     * collectValidationErrors returns an empty string when every check passes, so the request is
     * sent only in that case; otherwise the joined messages are shown and nothing is sent.
     */
    private fun fetchSignUpWithMail() {
        val activity = this
        val error = collectValidationErrors()
        if (error.isNullOrEmpty()) {
            lifecycleScope.launch {
                // blockingFirst blocks the calling thread, so the whole exchange runs on the IO
                // dispatcher, and each UI step below switches back to Main.
                withContext(Dispatchers.IO) {
                    val response = try {
                        // Execute request
                        (application as SLApplication).applicationViewModel.isShowLoadingDialog().postValue(true)
                        val email = findViewById<TextInputEditText>(ai4.o1).text.toString()
                        val password = findViewById<TextInputEditText>(ai4.W1).text.toString()

                        // The password argument is the value CryptUtils.getPbkdf2SHA512 derives
                        // from both the email and the password, not the typed text; the last
                        // argument is an empty string.
                        val result = service.register(
                            oh0.l0.MAIL.c(),
                            email,
                            CryptUtils.getPbkdf2SHA512(email, password),
                            "",
                        ).blockingFirst()
                        (application as SLApplication).applicationViewModel.isShowLoadingDialog().postValue(false)
                        result
                    } catch (e: HttpException) {
                        (application as SLApplication).applicationViewModel.isShowLoadingDialog().postValue(false)
                        // Status 409 shows the in-use message, 403 shows nothing, and any other
                        // status shows the network error; a 500 response, for example, ends in the
                        // network-error toast and leaves the screen open.
                        val responseCode: Int = e.code()
                        when (responseCode) {
                            409 -> {
                                //CONFLICT
                                withContext(Dispatchers.Main) {
                                    Toast.makeText(
                                        activity,
                                        getString(R.string.register_email_user_id_in_use_title),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                            403 -> {
                            }
                            else -> {
                                withContext(Dispatchers.Main) {
                                    Toast.makeText(
                                        activity,
                                        getString(R.string.common_network_error),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                        // Returning here skips the success block below, so response is only read
                        // after a request that returned normally.
                        return@withContext
                    } catch (e: Exception) {
                        (application as SLApplication).applicationViewModel.isShowLoadingDialog().postValue(false)
                        // Cancellation is rethrown after the loading flag is cleared, so a
                        // cancelled coroutine ends without showing an error toast.
                        if (e is CancellationException) throw e
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                activity,
                                getString(R.string.common_network_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        return@withContext
                    }
                    // Reached only after a response was obtained; it runs on Main because it sets
                    // the activity result and finishes the activity.
                    withContext(Dispatchers.Main) {
                        FireBaseAnalyticsUtils.sendEvent(
                            applicationContext,
                            oh0.k.REGISTER_EMAIL
                        )
                        // Save token and UserID
                        val account = (application as SLApplication).account
                        account.O(response.user_id)
                        account.K(response.token)
                        account.I(oh0.l0.MAIL.c())
                        account.e()
                        account.E(
                            response.cognitoAuth.idToken,
                            response.cognitoAuth.accessToken,
                            response.cognitoAuth.refreshToken
                        )
                        // Send push token
                        SynchroUtils.sendRegistrationToServer(
                            applicationContext,
                            Settings.getPushToken(activity)
                        )

                        // Tracking Sign up complete
                        val attributes = JSONObject()
                        // The sign-up event carries a single attribute that marks the source as
                        // "Mail"; a separate register event is then tracked.
                        attributes.put(oh0.b.SIGN_UP_SOURCE.c(), "Mail")
                        ch.getInstance()
                            .logEvent(oh0.d.USER_SIGN_UP.c(), attributes)

                        vd.trackEvent(yd(oh0.a.REGISTER.c()))
                        // RESULT_OK tells the caller that registration completed; the failure
                        // paths neither set a result nor finish, so the user can correct the input
                        // and try again.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }

            }

        } else {
            // The collected messages are shown in a dialog under the tag "dialog"; both listener
            // callbacks are empty, so closing it triggers nothing and the form keeps its input.
            val dialog = ud0.g.a(
                "",
                error,
                null,
                getString(R.string.common_yes),
                "",
            )
            dialog.k(object : ud0.b {
                override fun b() {
                }

                override fun d() {}
            })
            dialog.show(supportFragmentManager, "dialog")
        }
    }

    /**
     * Builds one bullet line for each failing group, each ending with the system line separator,
     * so the result has at most two lines: one for the email, which is empty or not an address,
     * and one for the passwords. The password checks stop at the first failure, and the
     * confirmation field is only examined once the password is present and at least oh0.a.a()
     * characters long.
     */
    private fun collectValidationErrors(): String {
        val error = StringBuilder()
        if (TextUtils.isEmpty(findViewById<TextInputEditText>(ai4.o1).text.toString())) {
            error.append("・")
            error.append(getString(R.string.login_no_email_dialog))
            error.append(System.getProperty("line.separator"))

        } else if (!SynchroUtils.isEmailAddress(findViewById<TextInputEditText>(ai4.o1).text.toString())) {
            error.append("・")
            error.append(getString(R.string.login_no_email_dialog))
            error.append(System.getProperty("line.separator"))
        }


        if (TextUtils.isEmpty(findViewById<TextInputEditText>(ai4.W1).text.toString())) {
            error.append("・")
            error.append(getString(R.string.register_email_password_length_message))
            error.append(System.getProperty("line.separator"))
        } else if (findViewById<TextInputEditText>(ai4.W1).text.toString().length < oh0.a.a()) {
            error.append("・")
            error.append(getString(R.string.register_email_password_length_message))
            error.append(System.getProperty("line.separator"))
        } else {
            if (TextUtils.isEmpty(findViewById<TextInputEditText>(ai4.U1).text.toString())) {
                error.append("・")
                error.append(getString(R.string.register_email_password_length_message))
                error.append(System.getProperty("line.separator"))
            } else if (findViewById<TextInputEditText>(ai4.U1).text.toString().length < oh0.a.a()) {
                error.append("・")
                error.append(getString(R.string.register_email_password_length_message))
                error.append(System.getProperty("line.separator"))
            } else if (findViewById<TextInputEditText>(ai4.W1).text.toString() != findViewById<TextInputEditText>(ai4.U1).text.toString()) {
                error.append("・")
                error.append(getString(R.string.register_email_password_mismatch_message))
                error.append(System.getProperty("line.separator"))
            }
        }


        // When any check failed, the returned text ends with a line separator.
        return error.toString()
    }

}

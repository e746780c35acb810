/*
 * Asks the server to send a password reset mail for the address typed into the form. The toolbar
 * send item runs sendResetRequest, which posts the address and reports the outcome by toast:
 * success closes the screen, a 422 reply means the address is unknown, and anything else is shown
 * as a network error. A button opens the contact page in WebViewActivity. The loading dialog is
 * driven through the application view model around the request.
 */
package jp.co.vellera.login

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.google.android.material.button.MaterialButton
import com.walletconnect.ai4
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import com.walletconnect.ow5
import jp.co.vellera.webapi.ApiService.SystemApiService
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observer
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import retrofit2.HttpException

class ResetPasswordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)
        setupToolbar()

        // ボタンがクリックされたら問い合わせページを開く
        findViewById<MaterialButton>(ai4.V)
            .setOnClickListener {
                // WebViewActivityを起動、完了後は何もしない
                val intent = Intent(this, WebViewActivity::class.java)
                // The contact URL from Settings goes in the url extra; the result of that screen
                // is not read.
                intent.putExtra("url", Settings.getContactUrl(this))
                startActivity(intent)
            }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ai4.Y0)
        val title = getString(R.string.login_forgot_password)
        val menu = R.menu.menu_send_button
        // The callback gets a nullable item, so a null item or any other id falls to the empty
        // branch.
        initToolbar(toolbar, 0, true, title, "", menu) { item ->
            when {
                item?.itemId == android.R.id.home -> finish()
                item?.itemId == R.id.action_send -> sendResetRequest()
                else -> {}
            }
        }
    }

    //メールアドレスの入力欄の値をセットして送信
    private fun sendResetRequest() {
        // メールアドレスの入力欄の値をセットして送信
        val requestObject = object : Observer<StatusEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(response: StatusEntity) {
                // A reply with status false is treated like a network failure, and the screen
                // stays open for another try.
                if (response.status) {
                    Toast.makeText(
                        this@ResetPasswordActivity,
                        getString(R.string.email_sent),
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                } else {
                    Toast.makeText(
                        this@ResetPasswordActivity,
                        getString(R.string.dialog_network_error_title),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onError(e: Throwable) {
                // Checking error code
                if (e is HttpException) {
                    val errorResponse = e.response()
                    if (errorResponse?.code() == 422) {
                        // Display toast

                        Toast.makeText(
                            this@ResetPasswordActivity,
                            getString(R.string.email_address_not_exists),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                }

                Log.e("ResetPasswordAct", "***** Failed to call /system/request_password.", e)
                Toast.makeText(
                    this@ResetPasswordActivity,
                    getString(R.string.dialog_network_error_title),
                    Toast.LENGTH_SHORT
                ).show()
            }
            override fun onComplete() {}
        }

        // 入力されたメールアドレスをセットして送信
        (ow5(this).service as SystemApiService).requestPassword(
            findViewById<EditText>(ai4.o1).text.toString()
        )
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .doOnSubscribe { showLoadingDialog() }
            .doFinally { hideLoadingDialog() }
            .subscribe(requestObject)
    }

    /**
     * postValue lets this run from any thread, and observers get the value later on the main
     * thread. A show and a hide posted close together may be merged into the last one.
     */
    private fun showLoadingDialog() {
        (this@ResetPasswordActivity.application as SLApplication)
            .getApplicationViewModel()
            .isShowLoadingDialog()
            .postValue(true)
    }
    private fun hideLoadingDialog() {
        (this@ResetPasswordActivity.application as SLApplication)
            .getApplicationViewModel()
            .isShowLoadingDialog()
            .postValue(false)
    }
}

/*
 * Shows a one-time token as one digit view per character and, while the screen is visible, polls
 * whether a payment for the given shop has arrived. Each onResume logs in as the client, stores
 * the returned auth token and expiry on the account, then posts the runnable. The runnable calls
 * checkPaymentStatus, whose PaymentPollObserver either opens the confirmation screen or reposts
 * the runnable after a second. onStop disposes the login request and removes pending posts of the
 * runnable, ending the loop.
 */
package jp.co.vellera.qr

import android.os.Bundle
import android.os.Handler
import android.widget.LinearLayout
import android.widget.Toast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observer as Observer2
import com.walletconnect.QrReadApi
import com.walletconnect.oh0.RequestCodes
import io.reactivex.rxjava3.schedulers.Schedulers
import com.walletconnect.ApiServiceFactory6 as ShopCrmServiceFactory
import com.walletconnect.TokenDigitView
import jp.co.vellera.R.id as ViewIds
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.entity.shop_crm.client.LoginEntity
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication

class ShowOnetimeTokenActivity : BaseActivity() {

    companion object {
        private const val SHOP_TOKEN_EXTRA = "shop_token"
        private const val ONETIME_TOKEN_EXTRA = "onetime_token"

        /**
         * These expose the extra keys so callers can build the intent that onCreate reads.
         */
        fun getShopTokenKey() = SHOP_TOKEN_EXTRA
        fun getOnetimeTokenKey() = ONETIME_TOKEN_EXTRA
    }

    /**
     * Set in onCreate, which runs before onResume can post the runnable that reads it; an absent
     * extra becomes an empty string.
     */
    lateinit var shopToken: String

    private var loginDisposable: Disposable? = null

    val handler = Handler()
    val runnable = object : Runnable {
        override fun run() {
            // Passes itself, so the observer reposts and removes exactly this instance, the same
            // one onStop removes.
            checkPaymentStatus(shopToken, this)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_onetime_token)

        shopToken = intent.getStringExtra(SHOP_TOKEN_EXTRA) ?: ""

        val onetimeToken: String = intent.getStringExtra(ONETIME_TOKEN_EXTRA) ?: ""
        // For example "4821" adds four views showing 4, 8, 2 and 1 in order; an empty token adds
        // none.
        for (number in onetimeToken.toCharArray()) {
            val token = TokenDigitView(this)
            token.setNumberText(number.toString())
            findViewById<LinearLayout>(ViewIds.onetimeTokenLayout).addView(token)
        }
    }

    override fun onResume() {
        super.onResume()

        //トークン取得
        fetchAuthToken()
    }

    override fun onStop() {
        super.onStop()

        //停止
        loginDisposable?.dispose()
        handler.removeCallbacks(runnable)
    }

    private fun checkPaymentStatus(shopToken: String, runnable: Runnable) {

        val slApplication = application as SLApplication
        val account = slApplication.account
        // When logged out this returns without reposting, so polling ends here.
        if (!account.isLoggedIn) {
            return
        }

        val paymentServiceFactory = QrReadApi(this)
        // A missing user id becomes -1, and the same value is sent as both request arguments.
        val userId = (account.userId ?: -1L).toInt()
        paymentServiceFactory.service.getBeforeApproval(
            userId,
            userId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RequestCodes.transformer())
            .subscribe(PaymentPollObserver(shopToken, this, runnable))
    }

    private fun fetchAuthToken() {
        val slApplication = application as SLApplication
        val account = slApplication.account
        if (!account.isLoggedIn) {
            // With no logged-in account the screen closes instead of logging in, so no poll is
            // ever started.
            finish()
        } else {
            val serviceFactory = ShopCrmServiceFactory(this)
            serviceFactory.service
                .clientLogin(
                    getString(R.string.shop_crm_client_name),
                    getString(R.string.shop_crm_client_secret)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RequestCodes.transformer())
                .subscribe(object : Observer2<LoginEntity> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        // Kept so onStop can dispose a login that is still running.
                        loginDisposable = d

                    }

                    override fun onNext(value: LoginEntity) {
                        if (value.status) {
                            val slApplication = application as SLApplication
                            val account = slApplication.account
                            account.authToken = value.auth_token
                            account.authExpire = value.auth_expire

                            // Polling starts only once the token and expiry are stored on the
                            // account; a failed login shows a toast and starts no poll.
                            handler.post(runnable)
                        } else {
                            Toast.makeText(
                                this@ShowOnetimeTokenActivity,
                                value.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.d(e.toString())
                        Toast.makeText(
                            this@ShowOnetimeTokenActivity,
                            getString(R.string.dialog_network_error_title),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        }
    }
}

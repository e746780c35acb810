package jp.co.vellera.qr

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.walletconnect.b44
import com.walletconnect.bb
import com.google.zxing.ResultPoint
import com.walletconnect.c44
import io.reactivex.disposables.Disposable
import com.walletconnect.QrOperationViewModel
import com.walletconnect.eh4
import com.walletconnect.ConfirmDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import com.walletconnect.gk5
import com.google.gson.JsonParser
import com.journeyapps.barcodescanner.BarcodeCallback as jv
import io.reactivex.disposables.CompositeDisposable
import com.journeyapps.barcodescanner.BarcodeResult as ov
import io.reactivex.schedulers.Schedulers
import com.google.gson.Gson
import com.walletconnect.ud0
import io.reactivex.Observer
import com.google.gson.reflect.TypeToken
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.entity.alliance.Alliance
import jp.co.vellera.entity.shop_crm.payment.QrTokenIssueEntity
import jp.co.vellera.entity.shop_crm.payment.QrTokenIssueRequest
import jp.co.vellera.synchropay.SynchroPayActivity
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Utils
import retrofit2.HttpException

class QrOperationActivity : BaseActivity(), ConfirmDialogFragment.ConfirmDialogListener, jv, gk5.a {
    /**
     * Adapts a Kotlin lambda to ud0.b for showMessageDialog: b() runs the stored action and d()
     * does nothing.
     */
    private class DialogDismissCallback(private val onConfirmed: () -> Unit) : ud0.b {
        override fun b() {
            onConfirmed.invoke()
        }

        override fun d() = Unit
    }

    private lateinit var binding: bb
    /**
     * The view model comes lazily from viewModels(), so it is scoped to this activity. It supplies
     * the loading, errorMessage and paymentEvent streams observed in onCreate and receives readQr
     * calls.
     */
    private val viewModel: QrOperationViewModel by viewModels()
    private val disposables = CompositeDisposable()

    /**
     * Follows the application-wide sportsTeamAlliance LiveData for as long as this activity's
     * lifecycle allows. A non-null alliance sets the status bar to teamColor and paints binding.a
     * with a bottom-left-to-top-right gradient. A null alliance falls back to the two color
     * resources. All three alliance strings must be formats Color.parseColor accepts, such as
     * "#RRGGBB", or it throws.
     */
    private fun observeTeamAlliance() {
        val application = (application as SLApplication)
        val applicationViewModel = application.applicationViewModel
        applicationViewModel.sportsTeamAlliance.observe(this) { sportsTeamAlliance: Alliance? ->
            var statusBarColor: Int
            if (sportsTeamAlliance != null) {
                statusBarColor = Color.parseColor(sportsTeamAlliance.teamColor)
                val gd = GradientDrawable(
                    GradientDrawable.Orientation.BL_TR, intArrayOf(
                        Color.parseColor(sportsTeamAlliance.gradationStartColor),
                        Color.parseColor(sportsTeamAlliance.gradationEndColor)
                    )
                )
                binding.a.setBackground(gd)
            } else {
                statusBarColor = Utils.getColor(this, R.color.colorPrimaryDark)
                val backgroundColor = Utils.getColor(this, R.color.qr_operation_background)
                binding.a.setBackground(ColorDrawable(backgroundColor))
            }
            // The status bar is only recolored when a window is attached.
            if (window != null) {
                window.setStatusBarColor(statusBarColor)
            }
        }
    }

    /**
     * Forwards the three values of eh4 as extras under "payment_token", "shop_token" and "price".
     * QrConfirmActivity has to read the same keys.
     */
    private fun startQrConfirm(paymentInfo: eh4) {
        val intent = Intent(this, QrConfirmActivity::class.java)
        intent.putExtra("payment_token", paymentInfo.a())
        intent.putExtra("shop_token", paymentInfo.c())
        intent.putExtra("price", paymentInfo.b())
        startActivity(intent)
    }

    /**
     * Expects the scanned text to be a flat JSON object of string values. For example,
     * {"type":"1","shop_token":"A","qr_token":"B"} leads to viewModel.readQr("A", "B"), and
     * {"type":"2","shop_token":"S"} leads to issueOnetimeToken("S"). Any exception while parsing
     * shows the invalid-format dialog and stops.
     */
    private fun handleScannedCode(token: String) {
        var qrToken: String? = null
        var shopToken: String? = null
        var type: Int
        try {
            // The TypeToken subclass keeps the generic type at runtime so Gson builds a
            // Map<String, String>. Text that is not JSON throws here and lands in the catch block.
            val map: Map<String, String> = Gson().fromJson(token, StringMapTypeToken().getType())
            if (!map.containsKey("type") && !map["type"].equals("1") && !map["type"].equals("2")) {
                throw Exception("keyがない")
            }
            // 値が「1」だったら購入情報、それ以外はワンタイムトークン生成
            if (map["type"] == "1") {
                // toInt() throws NumberFormatException for non-numeric text, so a value like "abc"
                // in the else branch also ends in the invalid-format dialog.
                type = checkNotNull(map["type"]) { "" }.toInt()
                shopToken = map["shop_token"]
                qrToken = map["qr_token"]
            } else {
                type = checkNotNull(map["type"]) { "" }.toInt()
                shopToken = map["shop_token"]
            }
        } catch (e: Exception) {
            // The dialog gets the invalid-format message and a click listener that only dismisses
            // it. It also receives this activity as its gk5.a listener, whose o() override calls
            // decodeSingle again.
            val dialog = gk5()
            dialog.g(getString(R.string.wallet_qr_invalid_qr_code_format))
            dialog.e(DialogInterface.OnClickListener { di: DialogInterface, _ -> di.dismiss() })
            dialog.f(this)
            // No transaction is started once the activity is destroyed. commitAllowingStateLoss
            // lets the dialog be added even after state has been saved.
            if (isDestroyed) return
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(dialog, "simple_dialog")
            transaction.commitAllowingStateLoss()
            return
        }

        if (type == 1) {
            // 読み取ったQRは特約店のQR情報
            // API呼び出し
            viewModel.readQr(shopToken ?: return, qrToken ?: return)
        } else {
            // 読み取ったQRは店舗のワンタイムトークンチケット
            this.issueOnetimeToken(shopToken)
        }
    }

    /**
     * A null result is ignored. Otherwise the raw text goes to handleScannedCode.
     */
    override fun barcodeResult(result: ov?) {
        if (result == null) return
        val token = result.text
        handleScannedCode(token)
    }

    /**
     * Calls decodeSingle again with this activity as the jv callback, so the next code read
     * reaches barcodeResult.
     */
    override fun o() {
        binding.c.decodeSingle(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setLifecycleOwner lets LiveData expressions in the layout update with this activity's
        // lifecycle.
        binding = DataBindingUtil.setContentView<bb>(this, R.layout.activity_qr_operation)
        binding.setLifecycleOwner(this)
        setupToolbar()

        // ローディングダイアログ表示
        viewModel.loading.observe(this) { bindingValue: Boolean? ->
            val application = (application as SLApplication)
            val applicationViewModel = application.applicationViewModel
            applicationViewModel.isShowLoadingDialog.postValue(bindingValue)
        }

        // ダイアログ表示イベント購読
        viewModel.errorMessage.observe(this) { event ->
            event.getContentIfNotHandled().let {
                if (it!=null){
                    showMessageDialog(it)
                }
            }
        }

        // 確認画面遷移
        viewModel.paymentEvent.observe(this) { event ->
            event.getContentIfNotHandled().let {
                if (it!=null){
                    startQrConfirm(it)
                }
            }
        }

        // The status text is cleared, then one decode is started with this activity as callback.
        binding.c.setStatusText("")
        binding.c.decodeSingle(this)
        observeTeamAlliance()
    }

    /**
     * Pauses binding.c and clears the composite before the activity goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.c.pause()
        disposables.clear()
    }

    /**
     * pause here and resume in onResume are kept in step with the activity's foreground state.
     */
    override fun onPause() {
        super.onPause()
        binding.c.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.c.resume()
    }

    /**
     * The request code is not used. The activity opens SynchroPayActivity with
     * OPEN_QR_SCANNER_IMMEDIATELY set to true and then finishes itself.
     */
    override fun onPositiveClick(requestedPemmisionCode: Int) {
        startActivity(Intent(this, SynchroPayActivity::class.java).putExtra("OPEN_QR_SCANNER_IMMEDIATELY", true))
        finish()
    }


    /**
     * Returns without any message when account.u() is false. The request pairs the shop token with
     * account.r() converted to Int, or -1 when r() is null. toInt() keeps only the low 32 bits of
     * a Long outside the Int range. The call runs on a new thread and its callbacks run on the
     * main thread.
     */
    private fun issueOnetimeToken(c: String?) {
        val account = (application as SLApplication).account
        if (!account.u()) {
            return
        }
        (b44(this).n() as c44)
            .e(QrTokenIssueRequest(
                c,
                (account.r() ?: -1L).toInt())
            )
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .subscribe(object : Observer<QrTokenIssueEntity> {
                override fun onComplete() = Unit

                // A true status opens ShowOnetimeTokenActivity with the shop token and the issued
                // onetime_token. A false status only shows response.message in a short toast.
                override fun onNext(response: QrTokenIssueEntity) {
                    if (response.status) {
                        val intent = Intent(this@QrOperationActivity, ShowOnetimeTokenActivity::class.java)
                        intent.putExtra(ShowOnetimeTokenActivity.getShopTokenKey(), c)
                        intent.putExtra(ShowOnetimeTokenActivity.getOnetimeTokenKey(), response.onetime_token)
                        this@QrOperationActivity.startActivity(intent)
                    } else {
                        Toast.makeText(this@QrOperationActivity, response.message, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onError(e: Throwable) {
                    // For a 401 the error body is read as JSON and its "message" field is shown.
                    // If that field is empty or unreadable, or for any other error, the generic
                    // network error title is shown instead.
                    if (e is HttpException && e.code() == 401) {
                        val displayMessage = try {
                            val message = e.response()?.errorBody()?.string()
                            JsonParser().parse(message).asJsonObject.get("message").asString
                        } catch (ex: Exception) {
                            ""
                        }
                        if (!TextUtils.isEmpty(displayMessage)) {
                            showMessageDialog(displayMessage)
                        } else {
                            showMessageDialog(getString(R.string.dialog_network_error_title))
                        }
                    } else {
                        showMessageDialog(getString(R.string.dialog_network_error_title))
                    }
                }

                override fun onSubscribe(d: Disposable) = Unit
            })
    }

    /**
     * Uses the BaseActivity overload with binding.h, 0 and true. Its trailing lambda calls
     * finish().
     */
    private fun setupToolbar() {
        setupToolbar(binding.h, 0, true) {
            finish()
        }
    }

    /**
     * Builds the dialog with an empty title, the given message and the OK label, then attaches
     * DialogDismissCallback. No call in this file passes onDismissed, so the default no-op is
     * used. Nothing is shown once the fragment manager is destroyed.
     */
    private fun showMessageDialog(message: String, onDismissed: () -> Unit = {}) {
        val nextActionButtonText = getString(R.string.common_ok)
        val dialog = ud0.g.a("", message, null, nextActionButtonText, "")
        dialog.k(DialogDismissCallback(onDismissed))
        if (!supportFragmentManager.isDestroyed) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(dialog, "dialog")
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Intermediate result points from the scanner are ignored.
     */
    override fun possibleResultPoints(permissions: MutableList<ResultPoint>) = Unit

    /**
     * The negative button of the confirm dialog has no effect.
     */
    override fun onNegativeClick(permissionType: Int) = Unit

    /**
     * An anonymous-style subclass is needed because Gson reads the Map<String, String> type
     * argument from the superclass at runtime.
     */
    private class StringMapTypeToken : TypeToken<Map<String, String>>()

    companion object
}

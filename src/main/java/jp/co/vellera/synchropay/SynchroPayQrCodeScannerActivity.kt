/*
 * Runs a QR scanning screen that decodes only QR codes, decides what each decoded text is, and
 * sends the user on. A text that parses as a URI with the configured host passes its first path
 * segment to the view model. The view model's paymentToken event then launches the payment
 * activity through resultLauncher. Other texts are checked as a JSON point QR, and each gets one
 * of two error dialogs. Scanning on binding.e is paused before each of these outcomes and resumed
 * by onResume or by the dialog callbacks.
 */
package jp.co.vellera.synchropay

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.ViewfinderView
import com.google.zxing.ResultPoint
import com.walletconnect.ConfirmDialogFragment
import com.walletconnect.gc
import com.google.gson.FieldNamingPolicy
import com.walletconnect.AlertDialogFragment
import com.journeyapps.barcodescanner.BarcodeCallback as jv
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.google.zxing.BarcodeFormat as lv
import com.journeyapps.barcodescanner.BarcodeResult as ov
import com.walletconnect.r64
import com.google.gson.GsonBuilder
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.qr.QrOperationActivity
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.tryOrNull

class SynchroPayQrCodeScannerActivity : BaseActivity(), AlertDialogFragment.DialogListener, ConfirmDialogFragment.ConfirmDialogListener {

    private val viewModel by viewModels<SynchroPayQrCodeScannerViewModel>()
    lateinit var binding: gc

    companion object {
        private const val TAG = "PayQrScannerAct"
    }

    /**
     * Registered as a field initializer because AndroidX requires launchers to be registered
     * before the activity is started; every result is routed to handleScanResult.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleScanResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* Data Binding */
        binding = DataBindingUtil.setContentView(this, R.layout.activity_synchro_pay_qr_code_scanner)
        // Lets LiveData bound in the layout update with this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.d(viewModel)
        // The view model receives this activity's lifecycle events as an observer.
        lifecycle.addObserver(viewModel)

        setupToolbar()


        binding.e.apply {
            // Restricting the decoder to QR_CODE keeps other barcode formats from ever reaching
            // handleBarcodeResult.
            barcodeView.decoderFactory = DefaultDecoderFactory(listOf(lv.QR_CODE))
            initializeFromIntent(intent)
            // Continuous decoding calls barcodeResult for every decode until the view is paused,
            // so handleBarcodeResult pauses it on each of its paths.
            decodeContinuous(object: jv {
                override fun barcodeResult(barcodeResult: ov?) {
                    Log.d(TAG, "***** barcodeResult result: ${barcodeResult?.text}")
                    handleBarcodeResult(barcodeResult)
                }
                override fun possibleResultPoints(list: MutableList<ResultPoint>?) { }
            })

            hideViewfinderFrame(binding.e)
        }

        binding.a.setOnClickListener(::openPaymentScreen)

        // Mirrors the view model's loading state into the application-wide loading dialog flag;
        // postValue queues the update on the main thread.
        viewModel.loading.observe(this) { isLoading ->
            val app = application as SLApplication
            app.applicationViewModel.isShowLoadingDialog.postValue(isLoading)
        }

        // A toast is shown only when contentIfNotHandled yields a non-null message.
        viewModel.errorMessage.observe(this) { bundle ->
            bundle.contentIfNotHandled?.let{ errorMessage ->
                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
            }
        }

        // A payment token opens SynchroPayScanPaymentActivity with the token under the PARAMETER
        // extra, and its result comes back to handleScanResult.
        viewModel.paymentToken.observe(this) { bundle ->
            bundle.contentIfNotHandled?.let{ paymentToken ->
                val intent = Intent(this, SynchroPayScanPaymentActivity::class.java)
                intent.putExtra("PARAMETER", paymentToken)
                resultLauncher.launch(intent)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Scanning follows the activity lifecycle, so onResume also restarts it when the payment
        // screen returns without closing this one.
        binding.e.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.e.resume()
    }

    /**
     * Every dialog callback except onPositiveClick just restarts the scanning that was paused
     * before the dialog was shown.
     */
    override fun onNegativeClick(requestCode: Int) {
        binding.e.resume()
    }

    override fun onConfirmed(requestCode: Int?) {
        binding.e.resume()
    }

    override fun onPositiveClick(requestCode: Int) {
        // The positive action leaves for QrOperationActivity with START_SCAN_IMMEDIATELY set, and
        // finishes so that back does not return to this scanner.
        val intent = Intent(this, QrOperationActivity::class.java)
            .putExtra("START_SCAN_IMMEDIATELY", true)
        startActivity(intent)

        finish() // Close current.
    }

    override fun onDismissedWithoutButton(requestCode: Int?) {
        binding.e.resume()
    }

    // The viewfinder's scanner alpha values become a single 0: the laser is not drawn.
    private fun hideViewfinderFrame(barcodeView: DecoratedBarcodeView) {
        barcodeView.viewFinder.setLaserVisibility(false)
    }

    private fun openPaymentScreen(view: View) {
        startActivity(Intent(this@SynchroPayQrCodeScannerActivity, SynchroPayBarcodePaymentActivity::class.java))
        // Passing 0, 0 suppresses the transition animation; finishing replaces this screen with
        // the barcode payment screen instead of stacking it.
        overridePendingTransition(0, 0)
        finish() // close current.
    }

    private fun handleScanResult(activityResult: ActivityResult) {
        // RESULT_OK closes the scanner, and codes of 1002 or higher are passed on to this
        // activity's caller before closing. Any other code keeps the scanner open.
        if(activityResult.resultCode == RESULT_OK) {
            finish()
        } else if(activityResult.resultCode >= 1002) {
            setResult(activityResult.resultCode)
            finish()
        }
    }

    private fun handleBarcodeResult(barcodeResult: ov?) {
        // Example: a text whose URI host equals synchro_pay_qr_url_host, with path
        // /shop123/detail, gives shopKey shop123. A different host, a parse failure, or a URI with
        // no path segments gives null.
        val shopKey = barcodeResult?.text?.let{ rawValue ->
            tryOrNull { Uri.parse(rawValue) }?.run {
                if(host != getString(R.string.synchro_pay_qr_url_host)) null else {
                    pathSegments?.getOrNull(0)
                }
            }
        }
        Log.d(TAG, "***** shopKey: ${shopKey}")

        if(shopKey != null) {
            // Pausing first stops further callbacks for the same code while onQrRead works.
            binding.e.pause()
            viewModel.onQrRead(shopKey)
        } else {
            // isPointQr is the parsed r64 only if Gson parses the text, pointQr.b() runs without
            // throwing, and pointQr.a() is non-null. Any exception counts as false, and a null
            // result leads to the invalid-QR dialog.
            val isPointQr =
                barcodeResult?.text?.let{ resultText ->
                    GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().run {
                        tryOrNull { fromJson(resultText, r64::class.java) }
                            ?.let { pointQr ->
                                (tryOrNull { pointQr.b(); pointQr.a() != null } ?: false)
                                    .takeIf { it }
                                    ?.let { pointQr }
                            }
                    }
                }

            if(isPointQr != null) {
                showPointQrErrorDialog()
            } else {
                showInvalidQrDialog()
            }
        }
    }

    private fun setupToolbar() {
        setupToolbar(
            toolbar = binding.h,
            visibility = 0,
            homeAsUp = true,
            mainTitle = getString(R.string.scan_payment),
            menuResId = R.menu.menu_close_icon,
            onOptionMenu = {
                when (it?.itemId) {
                    // Both the up arrow and the close menu item only finish the scanner.
                    android.R.id.home -> finish()
                    R.id.action_close -> finish()
                }
            }
        )
    }

    private fun showPointQrErrorDialog() {
        // Scanning stays paused until one of this activity's dialog callbacks resumes it or leaves
        // the screen.
        binding.e.pause()
        ConfirmDialogFragment.newInstance(
            getString(R.string.common_error),
            getString(R.string.not_synchro_pay_qr_code_but_point_qr_code_message),
            getString(R.string.receive_point)
        ).show(supportFragmentManager, null)
    }

    private fun showInvalidQrDialog() {
        binding.e.pause()
        AlertDialogFragment.newInstance(
            getString(R.string.common_error),
            getString(R.string.common_qr_invalid)
        ).show(supportFragmentManager, null)
    }
}

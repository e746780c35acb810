/*
 * Runs a payment screen that shows a barcode and a QR code from SynchroPayBarcodePaymentViewModel,
 * takes a number of points to use, and links to the card list and the QR scanner. onCreate
 * connects the layout to the view model and passes it the laid-out placeholder sizes through
 * barcodeSize and the typed amount through requiredPoints. It also observes the view model's
 * loading, error and image LiveData and updates the views from them. The card and ticket screens
 * return their results through the two launchers, which are registered as fields so they exist
 * before the activity starts.
 */
package jp.co.vellera.synchropay

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Size
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import java.util.Locale
import com.walletconnect.qv
import com.walletconnect.yb
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.shared.ScreenBrightnessController
import jp.co.vellera.utils.SLApplication

class SynchroPayBarcodePaymentActivity : BaseActivity() {

    private lateinit var binding: yb
    private val viewModel: SynchroPayBarcodePaymentViewModel by viewModels()

    private lateinit var screenBrightnessController: ScreenBrightnessController
    private var drawListener: ViewTreeObserver.OnDrawListener? = null

    private val creditCardLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        onCreditCardResult(it)
    }

    private val ticketLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        onTicketResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_synchro_pay_barcode_payment,
        )
        binding.lifecycleOwner = this
        binding.d(viewModel)

        lifecycle.addObserver(viewModel)

        screenBrightnessController = ScreenBrightnessController(this, 1.0f)
        lifecycle.addObserver(screenBrightnessController)

        setupToolbar()

        // Reports the barcode view sizes once, after they have been laid out
        val listener = ViewTreeObserver.OnDrawListener {
            // Once the view model holds a size, the listener does nothing, so later redraws post
            // no new sizes.
            if (viewModel.barcodeSize.value != null) return@OnDrawListener
            viewModel.barcodeSize.postValue(
                qv(
                    Size(binding.barcodePlaceholder.width, binding.barcodePlaceholder.height),
                    Size(binding.qrCodePlaceholder.width, binding.qrCodePlaceholder.height),
                ),
            )
        }
        binding.root.viewTreeObserver.addOnDrawListener(listener)
        drawListener = listener

        // Passes the loading state to the application-wide isShowLoadingDialog flag.
        viewModel.isLoading.observe(this) { isLoading ->
            (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(isLoading)
        }
        viewModel.errorEvent.observe(this) {
            // When contentIfNotHandled yields null, no toast is shown.
            it?.contentIfNotHandled.let { errorMessage ->
                if (errorMessage != null) {
                    Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
                }
            }
        }
        // A null value hides both images, and a non-null value shows both, so the barcode and the
        // QR code appear and disappear together.
        viewModel.barcodeImages.observe(this) {
            if (it != null) {
                binding.barcodeImage.visibility = View.VISIBLE
                binding.barcodeImage.setImageBitmap(it.a())
                binding.qrCodeImage.visibility = View.VISIBLE
                binding.qrCodeImage.setImageBitmap(it.b())
            } else {
                binding.barcodeImage.visibility = View.GONE
                binding.qrCodeImage.visibility = View.GONE
            }
        }
        binding.creditCardCell.setOnClickListener {
            val intent = Intent(this, CreditCardListActivity::class.java).apply {
                // This flag goes to the card list screen, and onCreditCardResult reloads the cards
                // whatever that screen returns.
                putExtra("SHOULD_FINISH_ON_SELECTED", true)
            }
            creditCardLauncher.launch(intent)
        }
        binding.usedPointsInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The watcher removes itself before setText, because otherwise rewriting the text
                // would call afterTextChanged again and again. It adds itself back after placing
                // the cursor.
                binding.usedPointsInputText.removeTextChangedListener(this)
                // Commas are removed before parsing, so "1,2345" becomes 12345 and is shown as
                // "12,345" with the cursor at index 6. Empty text, non-numeric text or a number
                // beyond Int range parses to null, which clears the field and posts null as
                // requiredPoints.
                val amount = s?.toString()?.replace(",", "")?.toIntOrNull()
                // Locale.US keeps the comma as the grouping separator, which matches the comma the
                // line above removes on the next edit.
                val formatted = amount?.let { String.format(Locale.US, "%,d", it) } ?: ""
                binding.usedPointsInputText.setText(formatted)
                binding.usedPointsInputText.setSelection(formatted.length)
                binding.usedPointsInputText.addTextChangedListener(this)
                (viewModel.requiredPoints as MutableLiveData<Int?>).postValue(amount)
            }
        })
        // No action on click
        binding.barcodePaymentButton.setOnClickListener {
        }
        binding.scanPaymentButton.setOnClickListener {
            // The scanner replaces this screen: the zero transition animations make the switch
            // instant, and finish() keeps this screen off the back stack.
            startActivity(Intent(this, SynchroPayQrCodeScannerActivity::class.java))
            overridePendingTransition(0, 0)
            finish()
        }
    }

    private fun onCreditCardResult(result: ActivityResult) {
        viewModel.refreshCreditCards()
    }

    private fun onTicketResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // A missing data Intent and an absent RESULT_ITEM_ID both reach selectGift as null.
            // The tickets are refreshed after any result, including a cancel.
            result.data?.getIntExtra("RESULT_ITEM_ID", -1).let {
                viewModel.selectGift(if (it == -1) null else it)
            }
        }
        viewModel.refreshTickets()
    }

    private fun setupToolbar() {
        setupToolbar(
            binding.header,
            0,
            homeAsUp = true,
            mainTitle = getString(R.string.payment),
            menuResId = R.menu.menu_close_icon_red,
            onOptionMenu = {
                when (it?.itemId) {
                    // The up arrow and the close menu item both end this screen.
                    android.R.id.home -> finish()
                    R.id.action_close -> finish()
                }
            },
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the draw listener added in onCreate, so the view tree stops calling into this
        // destroyed activity.
        drawListener?.let { binding.root.viewTreeObserver.removeOnDrawListener(it) }
    }
}

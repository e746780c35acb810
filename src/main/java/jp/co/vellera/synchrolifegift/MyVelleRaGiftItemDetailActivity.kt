/*
 * Detail screen of one owned gift, driven by GiftDetailViewModel through LiveData. onCreate gives
 * the view model the gift id, subscribes to its events and then requests the detail. A QR event
 * opens the scanner. onActivityResult parses the scanned text as JSON for useGift, and a use
 * response opens the completion screen. Errors from the view model and bad QR codes both appear as
 * an alert dialog.
 */
package jp.co.vellera.synchrolifegift

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.google.zxing.integration.android.IntentIntegrator
import com.walletconnect.AlertDialogFragment
import com.walletconnect.GiftCouponDetailBindingBase
import com.walletconnect.GiftDetailViewModel
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * A VelleRa gift the user owns (opened from the my-items list with its id in
 * "MY_VELLERA_GIFT_ITEM_ID"): its detail, and the use button, which scans the shop's QR code and
 * uses the gift there.
 */
class MyVelleRaGiftItemDetailActivity : BaseActivity() {

    private val viewModel: GiftDetailViewModel by viewModels()
    private lateinit var binding: GiftCouponDetailBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_vellera_gift_item_detail)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        initToolbar(binding.header, 0, true, getString(R.string.wallet_tikcket_use)) { finish() }

        // A missing extra gives 0, which is still passed on to requestGiftDetail.
        viewModel.giftId = intent.getIntExtra("MY_VELLERA_GIFT_ITEM_ID", 0)
        viewModel.qrEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                val scanner = IntentIntegrator(this)
                scanner.setPrompt("")
                scanner.setBeepEnabled(false)
                scanner.initiateScan()
            }
        }
        viewModel.giftUseResponse.observe(this) { response ->
            response ?: return@observe
            startActivity(
                Intent(this, MyVelleRaGiftUseCompleteActivity::class.java)
                    .putExtra("MY_SYCNHROLIFE_GIFT_USE_RESULT", response)
            )
        }
        viewModel.errorMessage.observe(this) { event ->
            event.getContentIfNotHandled()?.let { showMessage(it) }
        }
        viewModel.finishEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { finish() }
        }
        viewModel.requestGiftDetail()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for results that are not the scanner's, and those fall
        // through to the base class. A cancelled scan has null contents and is dropped with no
        // message.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            result.contents?.let { useAtShop(it) }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /** The shop's QR code holds {"shop_key": ..., "qr_token": ...}. */
    private fun useAtShop(code: String) {
        val json = try {
            JSONObject(code)
        } catch (e: JSONException) {
            showMessage(getString(R.string.common_qr_invalid))
            return
        }
        // optString gives an empty string for a missing key, so a code without shop_key is
        // rejected. A missing qr_token is still sent, as an empty string.
        val shopKey = json.optString("shop_key")
        if (shopKey.isEmpty()) {
            showMessage(getString(R.string.common_qr_invalid))
            return
        }
        viewModel.useGift(shopKey, json.optString("qr_token"))
    }

    private fun showMessage(message: String) {
        // After the activity is destroyed, a late error shows nothing instead of opening a dialog
        // on a dead screen.
        if (!isDestroyed) {
            AlertDialogFragment.newInstance(getString(R.string.common_error), message)
                .show(supportFragmentManager, null)
        }
    }
}

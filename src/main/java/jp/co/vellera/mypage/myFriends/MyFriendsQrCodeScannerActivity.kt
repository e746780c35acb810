/*
 * Lets the signed-in user scan another user's QR code and shows the user's own code in an overlay.
 * onCreate limits decoding to QR codes and decodes continuously; a scanned link whose host matches
 * the user deep link and which carries a numeric user ID opens MyPageActivity for that ID and
 * closes this screen. generateQrCode builds a link in the same scheme, host and query form from
 * the account's own ID and keeps the bitmap in qrCodeBitmap. Showing the overlay pauses camera
 * decoding and hiding it resumes it, and the lifecycle callbacks pause and resume it as well.
 */
package jp.co.vellera.mypage.myFriends

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.button.MaterialButton
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.ViewfinderView
import com.walletconnect.ai4
import com.google.zxing.ResultPoint
import com.walletconnect.h9
import com.journeyapps.barcodescanner.BarcodeCallback as jv
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.journeyapps.barcodescanner.BarcodeEncoder as kv
import com.google.zxing.BarcodeFormat as lv
import com.journeyapps.barcodescanner.BarcodeResult as ov
import java.util.Arrays
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.MyPageActivity
import jp.co.vellera.utils.ApplicationViewModel
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication

class MyFriendsQrCodeScannerActivity : BaseActivity() {

    lateinit var binding: h9
    lateinit var barcodeScannerView: DecoratedBarcodeView
    lateinit var appViewModel: ApplicationViewModel
    /**
     * Null until a code is encoded or after encoding fails; onShowQrClick treats null as a reason
     * to retry generation.
     */
    private var qrCodeBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_friends_qr_code_scanner)
        appViewModel = (application as SLApplication).applicationViewModel
        binding.d(appViewModel)
        binding.lifecycleOwner = this

        if (!(application as SLApplication).account.isLoggedIn()) {
            finish()
        }

        barcodeScannerView = binding.h
        // Restricting the decoder to QR_CODE keeps other barcode formats from reaching the
        // callback.
        barcodeScannerView.barcodeView.decoderFactory = DefaultDecoderFactory(
            Arrays.asList(
                lv.QR_CODE
            )
        )
        // Applies any scan settings carried by the launching intent to the scanner view.
        barcodeScannerView.initializeFromIntent(intent)
        // decodeContinuous keeps calling barcodeResult for each decoded code until the view is
        // paused, so a code that does not match is ignored and scanning goes on.
        barcodeScannerView.decodeContinuous(object : jv {
            override fun barcodeResult(result: ov?) {
                // QRの読み取り結果を処理する
                if (result?.text != null) {
                    // QRの読み取り結果が存在する場合のみ処理する
                    val uri = Uri.parse(result.text)
                    if (uri?.host == getString(R.string.deeplink_user)) {
                        // ユーザーディープリンクの場合のみ処理する
                        // ユーザーIDを取得する
                        val userID =
                            (uri.getQueryParameter(getString(R.string.query_user_id)) ?: "").toLongOrNull()
                                ?: return
                        // ユーザープロフィールページに遷移する
                        val intent = Intent(
                            this@MyFriendsQrCodeScannerActivity, MyPageActivity::class.java
                        )
                        intent.putExtra("userID", userID)
                        // Only the ID comes from the code; the name extra is left empty.
                        intent.putExtra("userName", "")
                        startActivity(intent)

                        finish()
                    }
                }
            }

            override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
                // QRの読み取り途中結果を処理する（未使用）
            }
        })

        // ビューファインダーのレーザーを消す
        resetViewfinderMask(barcodeScannerView)

        // QR code の画像を生成する
        generateQrCode()

        // クリックリスナーを設定する
        setupClickListeners()
    }

    override fun onPause() {
        super.onPause()
        // Camera decoding follows the activity lifecycle, paused here and resumed in onResume.
        barcodeScannerView.pause()
    }

    override fun onResume() {
        super.onResume()
        barcodeScannerView.resume()
    }

    private fun onShowQrClick(v: View) {
        // A failed earlier encoding left qrCodeBitmap null, so each tap retries before showing the
        // overlay.
        if (qrCodeBitmap == null)
            generateQrCode()

        // Decoding is paused while the user's own code is on screen and resumed in onHideQrClick.
        barcodeScannerView.pause()

        // 表示アニメーション
        val showAnim = AnimationUtils.loadAnimation(this, R.anim.my_qr_code_in_animation)
        binding.a.findViewById<ConstraintLayout>(ai4.z1)
            .startAnimation(showAnim)
        binding.a.visibility = View.VISIBLE

    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onHideQrClick(v: View) {
        binding.a.visibility = View.GONE
        barcodeScannerView.resume()
    }

    /**
     * Set up click listeners
     */
    fun setupClickListeners() {
        // These views are looked up through binding.h, the scanner view also held in
        // barcodeScannerView, so they must be inside its layout.
        binding.h.findViewById<MaterialButton>(ai4.y1)
            .setOnClickListener { onShowQrClick(it) }
        binding.h.findViewById<AppCompatImageView>(ai4.v2)
            .setOnClickListener { onBackClick(it) }
        binding.g.setOnClickListener { onHideQrClick(it) }
    }

    /**
     * Generate QR code
     */
    fun generateQrCode() {
        val userID = (application as SLApplication).account.getUserId() ?: -1L
        try {
            // Example: with user ID 42 the link reads
            // <domain>://<deeplink_user>?<query_user_id>=42, with the string resources in place of
            // the brackets, the same shape the scan callback accepts.
            val urlString = String.format(
                "%s://%s?%s=%d",
                getString(R.string.domain),
                getString(R.string.deeplink_user),
                getString(R.string.query_user_id),
                userID
            )
            // BarcodeEncoder renders the link as a 320 by 320 pixel QR bitmap, stored before
            // display so onShowQrClick can tell whether it exists.
            qrCodeBitmap = kv().encodeBitmap(
                urlString, lv.QR_CODE, 320, 320
            )
            binding.c.setImageBitmap(qrCodeBitmap)
        } catch (e: WriterException) {
            // On WriterException the bitmap is cleared and the error only logged, leaving the
            // image view unchanged.
            qrCodeBitmap = null
            LogUtils.d(e.toString())
        }

    }

    /**
     * Reset viewfinder mask
     */
    fun resetViewfinderMask(view: DecoratedBarcodeView) {
        // The laser's alpha values become a single 0: the laser is not drawn.
        view.viewFinder.setLaserVisibility(false)
    }

}

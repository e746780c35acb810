/*
 * Collects a card login ID, password and a birth year and month, and enables the send button only
 * when all four fields have the required lengths. On send, it encrypts those fields as JSON using
 * an AES-128 data key generated by AWS KMS, and packages the KMS-encrypted key, the IV and the
 * ciphertext as base64 strings in CipherData. onCreate first checks a per-user terms flag and
 * redirects to the terms screen if it is missing. Each onResume logs in to the shop CRM client API
 * through RxJava and stores the returned token in BasicInfo.
 */
package jp.co.vellera.mypage.promotion

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar

import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.Regions
import com.amazonaws.services.kms.AWSKMSClient
import com.amazonaws.services.kms.model.DataKeySpec
import com.amazonaws.services.kms.model.GenerateDataKeyRequest
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer as g_2
import io.reactivex.rxjava3.disposables.Disposable as c_2
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.Serializable
import java.nio.ByteBuffer
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import jp.co.vellera.R
import jp.co.vellera.R.id as ViewIds
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.common.constants.AppSchedulers
import jp.co.vellera.common.constants.CardResultCode
import jp.co.vellera.common.constants.CardType
import com.walletconnect.gk5 as SimpleDialogFragment
import jp.co.vellera.entity.shop_crm.card.CardUserStatusListEntity
import jp.co.vellera.entity.shop_crm.client.LoginEntity
import jp.co.vellera.login.TermsOfServiceActivity2 as TermsOfServiceActivity
import jp.co.vellera.utils.BasicInfo
import jp.co.vellera.utils.LogUtils
import com.walletconnect.ApiServiceFactory6 as ClientApiServiceFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class CreditCardActivity : BaseActivity() {
    /**
     * Holds the three base64 strings built by createCipherData: the KMS-encrypted data key, the
     * 16-byte IV and the AES ciphertext.
     */
    data class CipherData(
        private val dataKey: String,
        private val iv: String,
        private val text: String
    )

    /**
     * A single watcher instance is shared by all four input fields, so an edit in any one of them
     * rechecks all four.
     */
    private val textWatcher = TextChangeWatcher()
    /**
     * The send handler checks isInitialized before reading this, so a click before it holds a
     * value skips the brand scan and cardType stays 0.
     */
    lateinit var cardStatusList: CardUserStatusListEntity
    /**
     * Brand id of the spinner's current choice; it stays 0 until a selection matches a CardType.
     */
    var selectedCardType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before any setup call below, because each of them uses
        // findViewById.
        setContentView(R.layout.activity_credit_card)
        // finish() does not return early, so the setup calls below still run even when the terms
        // screen has been launched.
        checkTermsAccepted()
        attachTextWatchers()
        setupSendButton()
        setupCancelButton()
        setupToolbar()
        setupCardTypeSpinner()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen requests a fresh CRM token each time.
        loginShopCrm()
    }

    private fun checkTermsAccepted() {
        val sharedPref =
            getSharedPreferences("TermsOfService", MODE_PRIVATE)
        val basicInfo = BasicInfo.getInstance(this)
        // The preference key is the user id as a string; a missing key defaults to false, so a
        // user who has never accepted the terms is redirected.
        if (!sharedPref.getBoolean(basicInfo.userId.toString(), false)) {
            startActivity(Intent(this, TermsOfServiceActivity::class.java))
            finish()
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        val toolbarName = getString(R.string.credit_card_cooperation)
        // The menu callback finishes the activity only for the home/up item, and ignores a null
        // item.
        initToolbar(toolbar, 0, true, toolbarName) { item ->
            if (null != item && item.itemId ==
                android.R.id.home
            ) {
                finish()
            }
        }
    }

    private fun setupSendButton() {
        // The button starts disabled until the text watchers enable it.
        findViewById<MaterialButton>(ViewIds.send_button).isEnabled = false
        findViewById<MaterialButton>(ViewIds.send_button).setOnClickListener {
            var cardType = 0
            // The loop keeps the last matching entry, so items with brand 1 LOGIN_FAILED and then
            // brand 2 UNKNOWN_ERROR give cardType 2.
            if (::cardStatusList.isInitialized) for (item in cardStatusList.items) {
                if (item.resultCode == CardResultCode.LOGIN_FAILED.code || item.resultCode == CardResultCode.UNKNOWN_ERROR.code
                ) {
                    cardType = item.brand
                }
            }
            // 0 means no entry in the status list had a login-failed or unknown-error result.
            if (cardType != 0) {
                runWithCardType(cardType) {
                    processCipherData(createCipherData())
                }
            } else {
                processCipherData(createCipherData())
            }
        }
    }

    private fun processCipherData(cipherData: CipherData) {
        BasicInfo.getInstance(this)
    }

    private fun runWithCardType(cardType: Int, block: () -> Unit) {
        BasicInfo.getInstance(this)
    }

    private fun handleLoginSuccess() {
        BasicInfo.getInstance(this)
    }

    private fun attachTextWatchers() {
        findViewById<AppCompatEditText>(ViewIds.id_edit_text).addTextChangedListener(textWatcher)
        findViewById<AppCompatEditText>(ViewIds.password_edit_text).addTextChangedListener(textWatcher)
        findViewById<EditText>(ViewIds.birth_year_edit_text).addTextChangedListener(textWatcher)
        findViewById<EditText>(ViewIds.birth_month_edit_text).addTextChangedListener(textWatcher)
    }

    /**
     * Only afterTextChanged acts, so the button state is evaluated after each edit has been
     * applied.
     */
    private inner class TextChangeWatcher : TextWatcher {
        override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(et: Editable?) {
            updateSendButton()
        }
    }

    private fun setupCancelButton() {
        findViewById<MaterialButton>(ViewIds.cancel_button).isEnabled = false

        findViewById<MaterialButton>(ViewIds.cancel_button).setOnClickListener {
            runWithCardType(selectedCardType) {
                showDialog(
                    false, getString(R.string.credit_card_dialog_cancel_title),
                    getString(R.string.credit_card_dialog_cancel_message)
                )
            }
        }
    }

    private fun updateSendButton() {
        // The checks run in order and the first one that fails disables the button and returns;
        // for example, a three-character year disables the button even when the month is filled
        // in.
        val emailLength = findViewById<AppCompatEditText>(ViewIds.id_edit_text).text.toString().length
        if (emailLength == 0) {
            findViewById<MaterialButton>(ViewIds.send_button).isEnabled = false
            return
        }

        val pwdLength = findViewById<AppCompatEditText>(ViewIds.password_edit_text).text.toString().length
        if (pwdLength == 0) {
            findViewById<MaterialButton>(ViewIds.send_button).isEnabled = false
            return
        }

        val birthYearLen = findViewById<EditText>(ViewIds.birth_year_edit_text).text.toString().length
        // Only lengths are checked, not contents, so a month of "13" with a four-character year
        // still enables the button.
        if (birthYearLen != 4) {
            findViewById<MaterialButton>(ViewIds.send_button).isEnabled = false
            return
        }

        val birthMonthLen = findViewById<EditText>(ViewIds.birth_month_edit_text).text.toString().length
        if (birthMonthLen != 2) {
            findViewById<MaterialButton>(ViewIds.send_button).isEnabled = false
            return
        }

        findViewById<MaterialButton>(ViewIds.send_button).isEnabled = true
    }

    /**
     * When error is true, the title and message arguments go unused and the network-error title
     * string is passed instead; the click listener dismisses the dialog and finishes the activity
     * only for non-error dialogs.
     */
    private fun showDialog(error: Boolean, title: String, message: String) {
        val simpleDialogFragment = SimpleDialogFragment()
        if (error) {
            simpleDialogFragment.h(
                getString(R.string.dialog_network_error_title)
            )
        } else {
            simpleDialogFragment.h(title)
            simpleDialogFragment.g(message)
        }
        simpleDialogFragment.e(
            DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                if (error == false) {
                    finish()
                }
            })
        simpleDialogFragment.show(supportFragmentManager, "simpleDialogFragment")
    }

    /**
     * KMS のデータキーで入力内容を暗号化する
     */
    private fun createCipherData(): CreditCardActivity.CipherData {
        // The Cognito identity pool id comes from a string resource, and the KMS client below
        // signs its calls with these credentials in AP_NORTHEAST_1.
        val credentialsProvider = CognitoCachingCredentialsProvider(
            this,
            getString(R.string.cognit_id),
            Regions.AP_NORTHEAST_1
        )
        val kmsClient = AWSKMSClient(credentialsProvider)

        // withContext(Dispatchers.IO) moves the KMS network call off the calling thread, but
        // runBlocking makes the caller wait for the result; an exception from generateDataKey
        // propagates out of this method.
        return runBlocking {
            withContext(Dispatchers.IO) {
                // AES_128 makes KMS return a 16-byte plaintext key, which matches the AES key that
                // createCipher expects.
                val dataKeyRequest = GenerateDataKeyRequest()
                    .withKeyId(getString(R.string.kms_key))
                    .withKeySpec(DataKeySpec.AES_128)

                val dataKeyResult = kmsClient.generateDataKey(dataKeyRequest)

                // CBC needs an IV the size of the AES block, which is 16 bytes; a fresh random one
                // is made on every call.
                val ivBytes = ByteArray(16)
                SecureRandom().nextBytes(ivBytes)
                val ivSpec = IvParameterSpec(ivBytes)

                // The plaintext key is used only to encrypt locally, while the encrypted blob is
                // what gets sent, so only a holder of KMS decrypt rights can recover the key.
                val plainDataKey = readBytes(dataKeyResult.plaintext)
                val encryptDataKey = readBytes(dataKeyResult.ciphertextBlob)

                val encryptDataKeyBase64 = base64Encode(encryptDataKey)

                val cipher = createCipher(Cipher.ENCRYPT_MODE, ivSpec, plainDataKey)

                val id = findViewById<AppCompatEditText>(ViewIds.id_edit_text).text.toString()
                val pwd = findViewById<AppCompatEditText>(ViewIds.password_edit_text).text.toString()
                // Year and month are joined without a separator, so "1234" and "05" become
                // "123405".
                val birthDay = findViewById<EditText>(ViewIds.birth_year_edit_text).text.toString() + findViewById<EditText>(
                    ViewIds.birth_month_edit_text
                ).text.toString()
                // The payload is the UTF-8 JSON of Item; PKCS5 padding rounds it up to a multiple
                // of 16 bytes, so 40 bytes of JSON give 48 bytes of ciphertext.
                val enc =
                    cipher.doFinal(Gson().toJson(
                        Item(
                            id, pwd,
                            birthDay
                        )
                    ).toByteArray(Charsets.UTF_8))

                val encBase64 = base64Encode(enc)

                return@withContext CipherData(
                    encryptDataKeyBase64,
                    base64Encode(ivBytes),
                    encBase64
                )
            }
        }
    }

    /**
     * SerializedName fixes the JSON keys, so renaming these properties does not change the
     * payload; the joined birth year and month travel under the key "mfa".
     */
    data class Item(
        @SerializedName("id") private val id: String,
        @SerializedName("password") private val password: String,
        @SerializedName("mfa") private val mfa: String
    ) : Serializable

    private fun setupCardTypeSpinner() {
        val typeList = mutableListOf<String>()
        // The labels are added in CardType declaration order, so a spinner position corresponds to
        // the enum ordinal.
        for (item in CardType.values()) {
            typeList.add(getString(item.labelResId))
        }
        val typeAdapter = ArrayAdapter(
            applicationContext,
            android.R.layout.simple_spinner_dropdown_item, typeList
        )
        val typeSpinner = findViewById<Spinner>(ViewIds.card_type_spinner)
        typeSpinner.setAdapter(typeAdapter)
        typeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                for (item in CardType.values()) {
                    // Position 0 maps to brandId 1. If no CardType has brandId equal to pos + 1,
                    // selectedCardType keeps its previous value.
                    if (item.brandId == pos + 1) {
                        selectedCardType = item.brandId
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun loginShopCrm() {
        val basicInfo = BasicInfo.getInstance(this)
        val clientApiService = ClientApiServiceFactory(this).service
        // The request runs on the io scheduler and the callbacks run on the main thread, which
        // lets onNext and onError show toasts.
        clientApiService.clientLogin(
            getString(R.string.shop_crm_client_name),
            getString(R.string.shop_crm_client_secret)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AppSchedulers.scheduler())
            .subscribe(object : g_2<LoginEntity> {
                override fun onSubscribe(d: c_2) {

                }

                override fun onNext(loginEntity: LoginEntity) {
                    // When status is false, no token is stored and only the server's message is
                    // shown.
                    if (loginEntity.status) {
                        // The token and expiry are saved before handleLoginSuccess is called, so
                        // BasicInfo already holds the new values at that point.
                        basicInfo.shopCrmAuthToken = loginEntity.auth_token
                        basicInfo.shopCrmAuthExpire = loginEntity.auth_expire
                        basicInfo.save(baseContext)
                        handleLoginSuccess()
                    } else {
                        Toast.makeText(baseContext, loginEntity.message, Toast.LENGTH_SHORT).show()
                    }
                }

                // The error is only logged and shown as a toast with no retry here; the next
                // onResume starts a new login.
                override fun onError(t: Throwable) {
                    LogUtils.d(t.toString())
                    Toast.makeText(
                        baseContext,
                        getString(R.string.dialog_network_error_title),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

                override fun onComplete() {

                }
            })

    }

    /**
     * base64エンコード
     */
    private fun base64Encode(data: ByteArray): String {
        // NO_WRAP leaves out line breaks, so each encoded value stays a single unbroken string.
        return Base64.encodeToString(data, Base64.NO_WRAP)
    }

    /**
     * ByteBufferのbyte配列化
     */
    private fun readBytes(buffer: ByteBuffer): ByteArray {
        // The copy covers position to limit and advances the buffer's position, so a second read
        // of the same buffer returns an empty array.
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
        return bytes
    }

    /**
     * Cipher を生成する。
     *
     * @param mode Cipher の動作 cipher_mode
     * @param ivSpec ivSpec
     * @param key 暗号鍵
     * @return Cipher
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     * @throws InvalidAlgorithmParameterException
     */
    private fun createCipher(
        mode: Int,
        ivSpec: IvParameterSpec,
        key: ByteArray
    ): Cipher {
        // The key length chooses the AES variant, so the 16-byte KMS key gives AES-128 in CBC mode
        // with PKCS5 padding.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            mode,
            SecretKeySpec(key, "AES"),
            ivSpec
        )
        return cipher
    }
}

/*
 * Shows the terms page in a web view, sends HTTP authentication challenges to a credentials
 * dialog, and reports agreement back to the caller. When the page asks for credentials, the web
 * view's callback stores the handler in pendingAuthHandler and opens the dialog. The dialog then
 * answers through onConfirm or onCancel, which resolve that stored handler and clear it. Only the
 * agree button sets RESULT_OK; the cancel button and toolbar home finish without setting a result.
 */
package jp.co.vellera.login

import android.os.Bundle
import android.webkit.HttpAuthHandler
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.walletconnect.ActivityTermsOfServiceBinding
import com.walletconnect.AuthenticationDialogFragment
import jp.co.vellera.R.id as ViewIds
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.Settings

class TermsOfServiceActivity2 : BaseActivity(),
    AuthenticationDialogFragment.Listener {
    lateinit var binding: ActivityTermsOfServiceBinding
    /**
     * Holds one challenge between opening the dialog and the user's answer; it is null when
     * nothing is pending.
     */
    private var pendingAuthHandler: android.webkit.HttpAuthHandler? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms_of_service)
        binding.lifecycleOwner = this
        setupToolbar()
        setupWebView()
        bindAgreeButton()
        bindCancelButton()
    }

    override fun onConfirm(userId: String, password: String) {
        // The safe call makes a callback with no pending challenge do nothing; clearing afterwards
        // stops a second answer to the same handler.
        pendingAuthHandler?.proceed(userId, password)
        pendingAuthHandler = null
    }

    override fun onCancel() {
        pendingAuthHandler?.cancel()
        pendingAuthHandler = null
    }

    fun setupWebView() {
        // Keeps the handler until the credentials dialog answers
        binding.webView.onReceivedHttpAuthRequest = { handler ->
            pendingAuthHandler = handler
            val dialog = AuthenticationDialogFragment()
            dialog.show(supportFragmentManager, null)
        }
        binding.webView.loadUrl(Settings.getTermsUrl(this))
    }

    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        val title = getString(R.string.setting_terms)
        // Only the home item closes the screen; a null item or any other item is ignored.
        initToolbar(toolbar, 0, false, title, "") { item ->
            if (item != null && item.itemId == android.R.id.home) {
                finish()
            }
        }
    }

    fun bindAgreeButton() {
        binding.agreeButton.setOnClickListener {
            // Set before finish so the caller receives RESULT_OK; other exits leave the default
            // cancelled result.
            setResult(RESULT_OK)
            finish()
        }
    }

    fun bindCancelButton() {
        binding.cancelButton.setOnClickListener {
            finish()
        }
    }
}

/*
 * Shows a web page in a WebView with accept and decline buttons and passes each user action to the
 * host, which must implement TermsListener. The page URL comes from the fragment arguments. The
 * toolbar reads "loading" until the page finishes, and then shows the page title. When the page
 * asks for HTTP authentication, the WebView's handler is stored and a credentials dialog is shown.
 * The dialog later calls back through onConfirm or onCancel, which answers the stored handler and
 * then clears it.
 */
package com.walletconnect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import jp.co.vellera.R

class TermsFragment : Fragment(), AuthenticationDialogFragment.Listener {

    interface TermsListener {
        fun onClose()
        fun onNavigateBack()
        fun onDecline()
        fun onAccept()
    }

    private lateinit var binding: TermsFragmentBinding
    /**
     * This is assigned in onAttach, so any click or menu callback reaching it before attach would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var listener: TermsListener

    /**
     * Holds the auth request between the WebView callback and the dialog's answer, and is null
     * when no request is pending.
     */
    private var authHandler: HttpAuthHandler? = null

    private fun setAuthHandler(handler: HttpAuthHandler?) {
        authHandler = handler
    }

    private fun onAcceptClicked(view: View) {
        listener.onAccept()
    }

    private fun onDeclineClicked(view: View) {
        listener.onDecline()
    }

    private fun onNavigateClicked(view: View) {
        listener.onNavigateBack()
    }

    /**
     * Returns true only for the close item, which marks the click as handled; any other item
     * returns false and is left unhandled.
     */
    private fun onMenuItemClicked(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_close) {
            listener.onClose()
            true
        } else {
            false
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            // This stays only until onLoadedUrl replaces it with the loaded page's title.
            title = getString(R.string.common_loading)
            setNavigationIcon(R.drawable.ic_back_arrow_white)
            setNavigationOnClickListener {
                onNavigateClicked(it)
            }
            inflateMenu(R.menu.menu_close_icon)
            setOnMenuItemClickListener {
                onMenuItemClicked(it)
            }
        }
    }

    /**
     * Clearing the field after cancelling means each request is answered at most once; a later
     * onConfirm or onCancel finds null and does nothing.
     */
    override fun onCancel() {
        authHandler?.cancel()
        authHandler = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement TermsListener; otherwise this cast throws
        // ClassCastException when the fragment is attached.
        listener = context as TermsListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()),
            R.layout.fragment_terms, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment cannot work without this argument, so a missing or null URL stops it with
        // an exception before anything loads.
        val url = arguments?.getString(URL)
        if (url == null) {
            throw RuntimeException("URL is required.")
        }
        binding.webView.loadUrl(url)
        binding.webView.onLoadedUrl = {
            binding.toolbar.title = binding.webView.title
        }
        // Keep the handler until the user answers the credentials dialog
        binding.webView.onReceivedHttpAuthRequest = { handler ->
            setAuthHandler(handler)
            AuthenticationDialogFragment()
                .show(childFragmentManager, null)
        }
        binding.acceptButton.setOnClickListener { onAcceptClicked(it) }
        binding.declineButton.setOnClickListener { onDeclineClicked(it) }

        setupToolbar()
    }

    /**
     * Sends the entered credentials to the pending request, then clears it so a repeated callback
     * has no effect.
     */
    override fun onConfirm(userId: String, password: String) {
        authHandler?.proceed(userId, password)
        authHandler = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val URL = "URL"
    }
}

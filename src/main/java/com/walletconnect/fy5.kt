package com.walletconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import jp.co.vellera.R

/**
 * Step of the MetaMask connect flow that shows the notes on exchanging points for SYC (the page at
 * the "URL" argument). The host goes back with v() and goes on with t() once the user agrees.
 */
class fy5 : Fragment() {

    interface b {
        fun v()
        fun t()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_exchange_for_syc_notes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a URL argument the web view stays blank; the buttons still work.
        arguments?.getString("URL")?.let { view.findViewById<WebView>(R.id.notes_web_view).loadUrl(it) }
        // Taps go to the host activity. If it does not implement b, a tap does nothing.
        view.findViewById<ImageButton>(R.id.notes_back_button).setOnClickListener { (activity as? b)?.v() }
        view.findViewById<Button>(R.id.notes_agree_button).setOnClickListener { (activity as? b)?.t() }
    }
}

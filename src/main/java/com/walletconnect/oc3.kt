package com.walletconnect

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication

/**
 * Step of the MetaMask connect flow shown once the device authentication has succeeded: connects
 * a wallet through WalletConnect and hands its address to the host with p(address); e() sends the
 * user back to the wallet top instead.
 */
class oc3 : Fragment() {

    interface a {
        fun p(address: String)
        fun e()
    }

    private lateinit var binding: nq1

    private val walletConnect: WalletConnectManager
        get() = (requireActivity().application as SLApplication).applicationViewModel.walletConnect

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_metamask_connect, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.connectButton.setOnClickListener { walletConnect.connect() }
        binding.backToWalletButton.setOnClickListener { (activity as? a)?.e() }

        // The pairing URI opens the wallet app, which asks the user to approve the session.
        walletConnect.uriLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { uri ->
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
                } catch (e: Exception) {
                    Toast.makeText(requireContext(), R.string.common_network_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
        walletConnect.accountLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { address -> (activity as? a)?.p(address) }
        }
        walletConnect.rejectedLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                Toast.makeText(requireContext(), R.string.metamask_connect_rejected, Toast.LENGTH_SHORT).show()
            }
        }
    }
}

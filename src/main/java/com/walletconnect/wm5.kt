package com.walletconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import jp.co.vellera.R
import jp.co.vellera.rewardselect.SmsVerifyFragmentViewModel

/**
 * Step of the MetaMask connect and SynchroPay start flows that checks the code sent by SMS to the
 * number entered in the step before (its token comes in the "TOKEN" argument). The host goes back
 * with b() and goes on with G() once the code is verified.
 */
class wm5 : Fragment() {

    interface b {
        fun b()
        fun G()
    }

    private val viewModel: SmsVerifyFragmentViewModel by viewModels()

    private lateinit var binding: tr1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sms_verification, container, false)
        // With the view's lifecycle as owner, LiveData used in the layout updates only while the
        // view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // A missing "TOKEN" argument becomes an empty string, never null.
        viewModel.token = arguments?.getString("TOKEN") ?: ""
        // The view model follows the fragment's lifecycle, not the view's.
        lifecycle.addObserver(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the activity does not implement b, the back button does nothing.
        binding.backButton.setOnClickListener { (activity as? b)?.b() }
        // getContentIfNotHandled() hands the verified event to the host only once. Re-observing
        // after the view is recreated does not repeat G().
        viewModel.verifiedEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { (activity as? b)?.G() }
        }
    }
}

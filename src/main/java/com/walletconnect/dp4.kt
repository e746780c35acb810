package com.walletconnect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import jp.co.vellera.R

/**
 * Step of the SynchroPay start flow shown once registration is complete; the host goes on with
 * y() (the phone number check).
 */
class dp4 : Fragment() {

    /**
     * Implemented by the host. y() is the only way this step hands control back.
     */
    interface a {
        /** Go on with the flow. */
        fun y()
    }

    private lateinit var binding: FragmentRegisterCompleteBinding
    private lateinit var listener: a

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement dp4.a.
        listener = context as a
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container, because the fragment manager adds the returned view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_complete, container, false)
        // Without a lifecycle owner, LiveData used in the layout would not update the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flow goes on to payment; editing the profile is not one of its steps.
        binding.editProfileButton.visibility = View.GONE
        // The close button goes on with the flow rather than leaving it.
        binding.closeButton.setOnClickListener { listener.y() }
    }
}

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
 * Last step of registration: offers to fill in the profile, or to close.
 */
class gp4 : Fragment() {

    interface a {
        /** Open the profile editor. */
        fun w()

        /** Close the registration. */
        fun a()
    }

    private lateinit var binding: FragmentRegisterCompleteBinding
    private lateinit var listener: a

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement gp4.a.
        listener = context as a
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_complete, container, false)
        // The fragment is the lifecycle owner, so LiveData in the layout updates only while the
        // fragment is started.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener was set in onAttach, which always runs before onViewCreated, so it is
        // initialised by the time of any click.
        binding.editProfileButton.setOnClickListener { listener.w() }
        binding.closeButton.setOnClickListener { listener.a() }
    }
}

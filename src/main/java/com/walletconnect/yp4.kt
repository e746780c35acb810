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
 * First step of registration: shows the member benefits and lets the user register or log in.
 */
class yp4 : Fragment() {

    interface a {
        /** Log in with an existing account. */
        fun i()

        /** Register a new account. */
        fun q()
    }

    private lateinit var binding: FragmentRegisterIntroductionBinding
    private lateinit var listener: a

    /**
     * onAttach runs before onCreateView, so listener is set before the buttons exist. A host that
     * is not a yp4.a throws ClassCastException here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement yp4.a.
        listener = context as a
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_introduction, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.inflateMenu(R.menu.menu_close_icon)
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_close) {
                requireActivity().finish()
                true
            } else {
                false
            }
        }
        binding.registerButton.setOnClickListener { listener.q() }
        binding.loginButton.setOnClickListener { listener.i() }
    }
}

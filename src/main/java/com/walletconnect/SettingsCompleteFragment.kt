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
 * Last registration step of the coin trade link flow: registration is complete, and the user goes
 * on to the reward settings or closes the flow.
 */
class SettingsCompleteFragment : Fragment() {

    interface SettingsCompleteListener {
        /** Go on to the reward settings. */
        fun onSettingsRequested()

        fun onCloseRequested()
    }

    private lateinit var binding: jr1
    private lateinit var listener: SettingsCompleteListener

    /**
     * The cast throws ClassCastException at attach time, so a wrong host fails before any click.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement SettingsCompleteListener.
        listener = context as SettingsCompleteListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_complete_for_reward_select, container, false)
        // Uses the view lifecycle, not the fragment's, so LiveData bindings stop when the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onAttach runs before onViewCreated, so listener is already initialised when the clicks
        // are wired.
        binding.settingsButton.setOnClickListener { listener.onSettingsRequested() }
        binding.closeButton.setOnClickListener { listener.onCloseRequested() }
    }
}

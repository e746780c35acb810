/*
 * Hosts a SynchroPay steps screen whose layout binds to SynchroPayStepsViewModel, and forwards
 * user actions to the hosting activity through Listener. onAttach takes the host as the listener.
 * onCreateView inflates the binding, feeds the view model two flags from the arguments, and
 * registers it on the view lifecycle. onViewCreated then wires back presses, the toolbar and the
 * view model's events to the listener.
 */
package com.walletconnect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import jp.co.vellera.R
import jp.co.vellera.synchropay.SynchroPayStepsViewModel

class SynchroPayStepsFragment : Fragment() {

    interface Listener {

        fun onCloseRequested()

        fun onBackPressed()
        fun onSuccess2()
    }

    private lateinit var binding: FragmentSynchroPayStepsBinding

    private lateinit var listener: Listener

    private val viewModel by viewModels<SynchroPayStepsViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host context must implement Listener; otherwise this cast throws ClassCastException
        // when the fragment attaches.
        listener = context as Listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<FragmentSynchroPayStepsBinding>(
            LayoutInflater.from(requireContext()),
            R.layout.fragment_synchro_pay_steps,
            container,
            false
        ).apply {
            // Setting the lifecycle owner lets LiveData used in the layout's binding expressions
            // refresh the views.
            lifecycleOwner = this@SynchroPayStepsFragment
            viewModel = this@SynchroPayStepsFragment.viewModel
        }

        // Tied to the view lifecycle, so the view model observes this view's lifecycle events and
        // is detached when the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        // A missing arguments bundle or missing key both fall back to false.
        viewModel.setCompleted(arguments?.getBoolean("IS_SIGNED_IN_AND_IS_TEL_COMPLETED") ?: false)
        viewModel.setStarted(arguments?.getBoolean("IS_CREDIT_CARD_REGISTERED") ?: false)

        return binding.root
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Registered with the view's lifecycle, this callback is removed when the view is
        // destroyed. It is created enabled, so system back goes to the listener instead of the
        // default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                listener.onBackPressed()
            }
        })

        viewModel.events.observe(viewLifecycleOwner) {
            // A null result means this event was already consumed, so onSuccess2 is not called
            // again when the observer receives it a second time.
            it.getContentIfNotHandled() ?: return@observe

            listener.onSuccess2()
        }

        setupToolbar()
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setTitle(getString(R.string.synchro_pay_title))
            setNavigationIcon(R.drawable.ic_back_arrow_red)
            setNavigationOnClickListener(::onNavigationClick)
            inflateMenu(R.menu.menu_close_icon_red)
            setOnMenuItemClickListener(::onMenuItemClick)
        }
    }

    private fun onNavigationClick(view: View) {
        listener.onBackPressed()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning true marks the close action as handled; any other menu item returns false and
        // is left to other handlers.
        if (item.itemId == R.id.action_close) {
            listener.onCloseRequested()

            return true
        }

        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}

/*
 * Runs the coin trade link screen. onCreateView inflates the layout, ties it to
 * CoinTradeLinkViewModel and registers the model on the fragment's lifecycle, and onViewCreated
 * wires the toolbar and the buttons. The link button asks the model for sign-in parameters; when
 * they arrive as a one-time event, the fragment opens the sign-in URL with them as query
 * parameters. Closing and completing go to the host activity through WelcomeListener, and the
 * model's loading flag drives the app-wide loading dialog.
 */
package com.walletconnect

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import jp.co.vellera.R
import jp.co.vellera.rewardselect.CoinTradeLinkViewModel
import jp.co.vellera.utils.SLApplication

/**
 * Coin trade link step, shown once the phone number is registered: opens the coin trade sign-in
 * with the link parameters from CoinTradeLinkViewModel; the user comes back and completes the flow.
 */
class WelcomeFragment : Fragment() {

    interface WelcomeListener {
        /** The user finished linking. */
        fun onCompleteRequested()

        /**
         * Called when the toolbar's close item is tapped.
         */
        fun onCloseRequested()
    }

    /**
     * Both are set before use, binding in onCreateView and listener in onAttach; reading either
     * earlier throws.
     */
    private lateinit var binding: vp1
    private lateinit var listener: WelcomeListener
    private val viewModel: CoinTradeLinkViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement WelcomeListener.
        listener = context as WelcomeListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_coin_trade_link, container, false)
        // Lets the layout's LiveData expressions follow the view's lifecycle, so they stop
        // updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // Registered on the fragment's lifecycle, which lasts longer than the view's.
        lifecycle.addObserver(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = getString(R.string.connect_coin_trade)
        binding.toolbar.inflateMenu(R.menu.menu_close_icon)
        // Returning true marks the close item as handled; any other item returns false.
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_close) {
                listener.onCloseRequested()
                true
            } else {
                false
            }
        }
        binding.linkButton.setOnClickListener { viewModel.fetchAuthParameters() }
        binding.completeButton.setOnClickListener { listener.onCompleteRequested() }

        // Writes an application-wide flag, so the loading dialog shown is the app's shared one,
        // not one owned by this fragment.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            (requireContext().applicationContext as SLApplication).applicationViewModel
                .isShowLoadingDialog.value = isLoading
        }
        viewModel.loginParameterEvent.observe(viewLifecycleOwner) { event ->
            val parameter = event.getContentIfNotHandled() ?: return@observe
            // The base URL comes from a string resource, and Uri.Builder encodes each query value.
            val uri = Uri.parse(getString(R.string.coin_trade_login_url)).buildUpon()
                .appendQueryParameter("media_code", parameter.mediaCode)
                .appendQueryParameter("media_user_id", parameter.mediaUserId)
                .appendQueryParameter("media_parameter", parameter.mediaParameter)
                .build()
            // ACTION_VIEW lets the system pick an app for the URL; afterwards the user returns and
            // taps the complete button.
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}

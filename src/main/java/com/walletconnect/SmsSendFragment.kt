/*
 * Collects a phone number in a form bound to SmsSendFragmentViewModel and passes the result to the
 * host activity through SmsSendListener. The country starts as the first entry of SynchroUtils'
 * list and can be changed through a picker activity, whose result is posted to the view model. The
 * view model's loading flag drives the app-wide loading dialog, and its one-shot event hands a
 * string to the host as the entered phone number. The toolbar offers only a close action.
 */
package com.walletconnect

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import jp.co.vellera.R
import jp.co.vellera.bean.CountryDetailBean
import jp.co.vellera.rewardselect.SmsSendFragmentViewModel
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.wallet.sms.SelectCountryActivity

class SmsSendFragment : Fragment() {

    private lateinit var binding: FragmentSmsSendBinding
    /**
     * The host activity; onAttach requires it to implement SmsSendListener, and the cast throws
     * otherwise.
     */
    private lateinit var listener: SmsSendListener
    private val viewModel: SmsSendFragmentViewModel by viewModels()

    /**
     * Registered as a field initializer, before the fragment is created, as the activity-result
     * API requires. A result other than RESULT_OK, or one with no data, leaves the current country
     * unchanged.
     */
    private val countryPickerLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) return@registerForActivityResult
            result.data
                ?.let { it.getSerializableExtra("countryDetailBean") as CountryDetailBean }
                ?.let { bean -> viewModel.country.postValue(bean) }
        }

    interface SmsSendListener {
        fun onPhoneNumberEntered(phoneNumber: String)
        fun onCloseRequested()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as SmsSendListener // コンテキストをリスナーにキャストして保持
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The lifecycle owner lets the layout's LiveData bindings update only while this view
        // exists.
        binding = DataBindingUtil.inflate<FragmentSmsSendBinding>(
            LayoutInflater.from(requireContext()),
            R.layout.fragment_sms_send,
            container,
            false,
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SmsSendFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        // The default is posted each time the view is created, so it replaces a country picked
        // earlier when the view is rebuilt. The list must not be empty, because first() throws on
        // an empty list.
        val country = SynchroUtils.getCountryList(requireContext()).first()
        viewModel.country.postValue(country)

        binding.countrySelector.setOnClickListener {
            countryPickerLauncher.launch(
                Intent(
                    requireContext(),
                    SelectCountryActivity::class.java
                )
            )
        }

        // Copies the loading state into the application-wide view model, which requires the
        // application to be an SLApplication.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            val applicationContext = requireContext().applicationContext as SLApplication
            applicationContext.applicationViewModel.isShowLoadingDialog.value = isLoading
        }

        // Events whose contentIfNotHandled is null are skipped; a non-null value goes to the host
        // as the phone number.
        viewModel.tokenEvent.observe(viewLifecycleOwner) { event ->
            val status = event.contentIfNotHandled ?: return@observe

            listener.onPhoneNumberEntered(status)
        }
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar
        toolbar.title = getString(R.string.wallet_register_title)
        // With the icon removed, the empty navigation handler has nothing to trigger it, which
        // leaves the close menu item as the only toolbar action.
        toolbar.navigationIcon = null
        toolbar.setNavigationOnClickListener {
            // 何もしない
            // 戻るボタンで戻らせない
        }
        toolbar.inflateMenu(R.menu.menu_close_icon_red)

        // Returns true only for close, marking it as handled; other items fall through as
        // unhandled.
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_close -> {
                    listener.onCloseRequested()
                    true
                }

                else -> false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

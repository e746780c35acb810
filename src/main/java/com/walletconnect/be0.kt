package com.walletconnect

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import jp.co.vellera.R
import jp.co.vellera.webapi.common.CommonPopup

/**
 * Common campaign popup. Its button opens the popup's deep link, unless the popup may only be
 * closed because more popups wait; either way the host (q84) hears the request code.
 */
class be0 : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: i01 = DataBindingUtil.inflate(inflater, R.layout.dialog_common_popup, container, false)
        val args = requireArguments()
        val requestCode = args.getInt(KEY_REQUEST_CODE)
        // b() always puts the popup, so the cast holds for dialogs built there.
        val popup = args.getSerializable(KEY_POPUP) as CommonPopup
        val closeOnly = args.getBoolean(KEY_CLOSE_ONLY)
        binding.g(popup)

        // The button is hidden when only closing is allowed or there is no link; its listener
        // stays set but cannot be reached while hidden.
        if (closeOnly || popup.deeplink.isEmpty()) {
            binding.e.visibility = View.GONE
        }
        binding.e.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(popup.deeplink)))
            dismiss()
            // Open reports RESULT_OK with the popup, and close reports RESULT_CANCELED with null.
            // The host is told after dismiss().
            host()?.h(requestCode, Activity.RESULT_OK, popup)
        }
        binding.f.setOnClickListener {
            dismiss()
            host()?.h(requestCode, Activity.RESULT_CANCELED, null)
        }
        return binding.root
    }

    /**
     * The target fragment comes before the activity; if neither implements q84, the result is
     * dropped.
     */
    private fun host(): q84? = (targetFragment as? q84) ?: (activity as? q84)

    companion object c {
        private const val KEY_REQUEST_CODE = "requestCode"
        private const val KEY_POPUP = "popup"
        private const val KEY_CLOSE_ONLY = "closeOnly"

        fun b(requestCode: Int, popup: CommonPopup, closeOnly: Boolean, target: Fragment? = null): be0 {
            val dialog = be0()
            dialog.arguments = Bundle().apply {
                putInt(KEY_REQUEST_CODE, requestCode)
                putSerializable(KEY_POPUP, popup)
                putBoolean(KEY_CLOSE_ONLY, closeOnly)
            }
            // Back and outside taps are off, so the host always hears how the popup closed.
            dialog.isCancelable = false
            // The request code is stored both in the arguments and as the target request code.
            target?.let { @Suppress("DEPRECATION") dialog.setTargetFragment(it, requestCode) }
            return dialog
        }
    }
}

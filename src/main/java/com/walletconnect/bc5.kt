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
import jp.co.vellera.R
import jp.co.vellera.webapi.common.SelectGiftPopup

/**
 * Select-gift campaign popup. Its positive button opens the popup's deep link, unless the popup may
 * only be closed because more popups wait; either way the host (q84) hears the request code.
 */
class bc5 : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: DialogSelectGiftPopupBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_select_gift_popup, container, false)
        val args = requireArguments()
        val requestCode = args.getInt(KEY_REQUEST_CODE)
        // The arguments must come from b(); without a popup under this key the cast fails.
        val popup = args.getSerializable(KEY_POPUP) as SelectGiftPopup
        val closeOnly = args.getBoolean(KEY_CLOSE_ONLY)
        binding.setPopup(popup)

        // With closeOnly set or no link, only the negative button is left, and it reports
        // RESULT_CANCELED.
        if (closeOnly || popup.deeplink.isEmpty()) {
            binding.positiveButton.visibility = View.GONE
        }
        binding.positiveButton.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(popup.deeplink)))
            dismiss()
            // The host gets RESULT_OK with the popup, while the negative button sends
            // RESULT_CANCELED with null.
            host()?.h(requestCode, Activity.RESULT_OK, popup)
        }
        binding.negativeButton.setOnClickListener {
            dismiss()
            host()?.h(requestCode, Activity.RESULT_CANCELED, null)
        }
        return binding.root
    }

    /**
     * The target fragment wins over the activity; if neither is a q84, the result is dropped.
     */
    private fun host(): q84? = (targetFragment as? q84) ?: (activity as? q84)

    companion object j {
        private const val KEY_REQUEST_CODE = "requestCode"
        private const val KEY_POPUP = "popup"
        private const val KEY_CLOSE_ONLY = "closeOnly"

        // closeOnly defaults to false, so the link button shows whenever the popup has a link.
        fun b(requestCode: Int, popup: SelectGiftPopup, closeOnly: Boolean = false): bc5 {
            val dialog = bc5()
            dialog.arguments = Bundle().apply {
                putInt(KEY_REQUEST_CODE, requestCode)
                putSerializable(KEY_POPUP, popup)
                putBoolean(KEY_CLOSE_ONLY, closeOnly)
            }
            // Back and outside taps are off, so the host always hears how the popup closed.
            dialog.isCancelable = false
            return dialog
        }
    }
}

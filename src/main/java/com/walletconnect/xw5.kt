/*
 * Shows a popup addressed to the user. The factory a builds the dialog with the SystemPopupEntity
 * in its arguments. onCreateDialog binds the popup through z01 and sets a fallback button label; a
 * tap dismisses the popup and opens its link through DeepLinkUtil.
 */
package com.walletconnect

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import jp.co.vellera.R
import jp.co.vellera.entity.system.SystemPopupEntity
import jp.co.vellera.utils.DeepLinkUtil

/**
 * The popup addressed to the user ("user_popup", layout dialog_system_popup): image, title, text
 * and a button that opens the popup's link in the app.
 */
class xw5 : DialogFragment() {

    companion object c {
        fun a(popup: SystemPopupEntity): xw5 = xw5().apply {
            arguments = Bundle().apply { putSerializable("popup", popup) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // as? yields null when the argument is missing or of another type, and the layout then
        // binds a null popup.
        val popup = arguments?.getSerializable("popup") as? SystemPopupEntity
        val binding = z01.inflate(LayoutInflater.from(requireContext()))
        binding.setPopup(popup)
        // Running the bindings now writes the bound button text, so the fallback label below is
        // not overwritten by a later pass.
        binding.executePendingBindings()
        // A null or empty button title falls back to the common OK label.
        if (popup?.button_title.isNullOrEmpty()) {
            binding.button.text = getString(R.string.common_ok)
        }
        binding.button.setOnClickListener {
            val link = popup?.link
            dismiss()
            // With no link, the button only closes the popup.
            if (!link.isNullOrEmpty()) {
                DeepLinkUtil(requireActivity()).movePage(Uri.parse(link))
            }
        }
        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .create()
    }
}

/*
 * Collects a user name and password in a dialog and reports them through a Listener. The listener
 * is found in onAttach, and the OK and Cancel buttons call it when clicked. Back press and outside
 * touch reach the same onCancel callback. When no listener is found, the buttons only close the
 * dialog.
 */
package com.walletconnect

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import jp.co.vellera.R

class AuthenticationDialogFragment : DialogFragment() {

    private val viewCache = LinkedHashMap<Int, View>()

    interface Listener {
        fun onConfirm(userName: String, password: String)
        fun onCancel()
    }

    /**
     * Setting this directly has no lasting effect once the fragment attaches, because onAttach
     * overwrites it, with null if neither the host nor the parent fragment implements Listener.
     */
    var listener: Listener? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity takes precedence over the parent fragment
        listener = (context as? Listener) ?: parentFragment as? Listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The layout has no parent and is not attached, because AlertDialog places binding.root in
        // its own container via setView.
        val binding = DataBindingUtil.inflate<DialogBasicAuthenticationBinding>(
            LayoutInflater.from(requireContext()),
            R.layout.dialog_basic_authentication,
            null,
            false
        )

        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setPositiveButton(R.string.common_ok) { _, _ ->
                listener?.onConfirm(
                    userName = binding.userNameInputText.text.toString(),
                    password = binding.passwordInputText.text.toString()
                )
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                listener?.onCancel()
            }
            .create()
    }

    // Back press or outside touch also reports onCancel, so a listener sees cancel from either
    // path. DialogFragment replaces the dialog's own cancel listener, so it is reported here.
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancel()
    }

    fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearViews()
    }
}

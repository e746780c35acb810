package com.walletconnect

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import jp.co.vellera.R

class AlertDialogFragment : DialogFragment() {

    private var listener: DialogListener? = null

    interface DialogListener {
        fun onConfirmed(requestCode: Int?)
        fun onDismissedWithoutButton(requestCode: Int?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the hosting activity does not implement DialogListener; both callbacks are
        // then silently skipped.
        listener = context as? DialogListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A stored -1 reads as no request code, so a caller passing -1 gets null back, the same as
        // passing nothing.
        val requestCode = requireArguments().getInt(KEY_REQUEST_CODE, -1).takeIf { it != -1 }
        // Tracks whether OK closed the dialog, so the dismiss listener below does not also report
        // a dismissal.
        var isButtonClicked = false

        return AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString(KEY_TITLE))
            .setMessage(requireArguments().getString(KEY_MESSAGE))
            .setPositiveButton(R.string.common_ok) { _, _ ->
                isButtonClicked = true
                listener?.onConfirmed(requestCode)
            }
            .setOnDismissListener {
                if (!isButtonClicked) {
                    listener?.onDismissedWithoutButton(requestCode)
                }
            }.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_REQUEST_CODE = "requestCode"

        fun newInstance(
            title: String,
            message: String,
            requestCode: Int? = null
        ): AlertDialogFragment {
            val dialog = AlertDialogFragment()
            dialog.arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_MESSAGE, message)
                // The key is left out for a null code, which makes the -1 default apply when the
                // dialog is read back.
                requestCode?.let {
                    putInt(KEY_REQUEST_CODE, it)
                }
            }
            return dialog
        }
    }
}

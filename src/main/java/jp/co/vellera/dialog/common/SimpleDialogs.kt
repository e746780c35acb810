/*
 * Shows a message with OK and Cancel and reports to the hosting activity only if that activity
 * implements CardEventListener; any other host gets no callbacks. newInstance stores the title,
 * message and request code in the arguments, and every read goes back to them.
 */
package jp.co.vellera.dialog.common

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import jp.co.vellera.R

/**
 * A confirmation with OK and Cancel. OK calls the activity's [CardEventListener.onClearRequested];
 * every close calls [CardEventListener.onDismissed].
 */
class SimpleDialogs : DialogFragment() {

    private val requestCode: Int
        get() = arguments?.getInt(ARG_REQUEST_CODE) ?: 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString(ARG_MESSAGE))
            .setPositiveButton(R.string.common_ok) { _, _ ->
                (activity as? CardEventListener)?.onClearRequested(requestCode)
            }
            .setNegativeButton(R.string.common_cancel, null)
        val title = arguments?.getString(ARG_TITLE)
        // newInstance defaults the title to an empty string, so an empty title counts as none and
        // no title area is shown.
        if (!title.isNullOrEmpty()) {
            builder.setTitle(title)
        }
        return builder.create()
    }

    /**
     * AlertDialog closes itself after a button click, so OK gives onClearRequested followed by
     * onDismissed. Cancel, back and outside taps give only onDismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? CardEventListener)?.onDismissed(requestCode)
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_REQUEST_CODE = "request_code"

        /**
         * Keeping the values in arguments lets them survive when the fragment manager recreates
         * the dialog, which plain constructor fields would not.
         */
        fun newInstance(title: String = "", message: String, requestCode: Int = 0): SimpleDialogs {
            return SimpleDialogs().apply {
                arguments = bundleOf(
                    ARG_TITLE to title,
                    ARG_MESSAGE to message,
                    ARG_REQUEST_CODE to requestCode
                )
            }
        }
    }
}

package com.walletconnect

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import jp.co.vellera.R

/**
 * Simple title and message dialog with one OK button (the readable name FeedDialog stands for it
 * too). [h] sets the title, [g] the message, [e] what OK does, [f] who hears that it closed.
 */
class gk5 : DialogFragment() {

    interface a {
        /** The dialog was dismissed. */
        fun o()
    }

    private var title: String? = null
    private var message: String? = null
    private var positiveListener: DialogInterface.OnClickListener? = null
    private var dismissListener: a? = null

    fun h(title: String?) {
        this.title = title
    }

    fun g(message: String?) {
        this.message = message
    }

    fun e(listener: DialogInterface.OnClickListener) {
        positiveListener = listener
    }

    fun f(listener: a) {
        dismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (a rotation): the title and message come back from the saved state.
        savedInstanceState?.let {
            title = it.getString("title")
            message = it.getString("message")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putString("message", message)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.common_ok, positiveListener)
        // An empty title is left out, so the dialog shows the message alone.
        if (!title.isNullOrEmpty()) {
            builder.setTitle(title)
        }
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // After a recreate the listener set by f is gone; a host that listens itself is found again.
        (dismissListener ?: activity as? a)?.o()
    }
}

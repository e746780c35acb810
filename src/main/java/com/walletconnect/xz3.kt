/*
 * Lists action labels in an AlertDialog. The factory a builds it with the labels in its arguments,
 * onAttach takes the host context as the listener, and a tap passes the zero-based index to c.
 */
package com.walletconnect

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Action sheet: a list of actions; the host activity gets the index of the chosen one.
 */
class xz3 : DialogFragment() {

    interface b {
        fun c(index: Int)
    }

    private var listener: b? = null

    companion object d {
        fun a(actions: ArrayList<String>): xz3 = xz3().apply {
            arguments = Bundle().apply { putStringArrayList("actions", actions) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement b, this stays null and taps are ignored.
        listener = context as? b
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments give an empty list, so the dialog shows no items.
        val actions = arguments?.getStringArrayList("actions") ?: arrayListOf()
        return AlertDialog.Builder(requireContext())
            .setItems(actions.toTypedArray()) { _, which -> listener?.c(which) }
            .create()
    }
}

/*
 * Builds an AlertDialog from values that the companion factory a stores in the fragment arguments,
 * so they survive recreation of the fragment. Taps go to the listeners set with k and j, which are
 * kept only in fields.
 */
package com.walletconnect

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A simple alert: title, message or a list of items, and up to two buttons. An empty title or
 * button label leaves that part out.
 */
class ud0 : DialogFragment() {

    /** Button callbacks: b() for the positive button, d() for the negative one. */
    interface b {
        fun b()
        fun d()
    }

    /** Item callback: a(position) for the tapped item. */
    interface d {
        fun a(position: Int)
    }

    /**
     * These are held only in fields, not in the arguments. A recreated instance therefore has no
     * listeners until k or j is called again, and until then a tap only closes the dialog.
     */
    private var buttonListener: b? = null
    private var itemListener: d? = null

    fun k(listener: b) {
        buttonListener = listener
    }

    fun j(listener: d) {
        itemListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
        args.getString(KEY_TITLE)?.takeIf { it.isNotEmpty() }?.let { builder.setTitle(it) }
        val items = args.getStringArrayList(KEY_ITEMS)
        // A list of items takes the place of the message. When items is non-null, even if it is
        // empty, the message is not shown.
        if (items != null) {
            builder.setItems(items.toTypedArray()) { _, which -> itemListener?.a(which) }
        } else {
            args.getString(KEY_MESSAGE)?.let { builder.setMessage(it) }
        }
        // A null or empty label adds no button, so passing an empty label for positive or negative
        // hides that button.
        args.getString(KEY_POSITIVE)?.takeIf { it.isNotEmpty() }?.let {
            builder.setPositiveButton(it) { _, _ -> buttonListener?.b() }
        }
        args.getString(KEY_NEGATIVE)?.takeIf { it.isNotEmpty() }?.let {
            builder.setNegativeButton(it) { _, _ -> buttonListener?.d() }
        }
        return builder.create()
    }

    companion object g {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_ITEMS = "items"
        private const val KEY_POSITIVE = "positive"
        private const val KEY_NEGATIVE = "negative"

        /**
         * The title and button labels are non-null here but may be empty to leave that part out.
         * The message is used only when items is null.
         */
        fun a(
            title: String,
            message: String?,
            items: ArrayList<String>?,
            positive: String,
            negative: String
        ): ud0 {
            val dialog = ud0()
            dialog.arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_MESSAGE, message)
                putStringArrayList(KEY_ITEMS, items)
                putString(KEY_POSITIVE, positive)
                putString(KEY_NEGATIVE, negative)
            }
            return dialog
        }
    }
}

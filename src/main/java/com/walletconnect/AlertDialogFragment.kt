/*
 * Shows an alert dialog whose title, message or item list and button labels are stored in the
 * fragment's arguments, while listeners are plain fields that callers set after creating it. The
 * companion factories fill the arguments, and onCreateDialog reads them, builds the buttons and
 * passes each click to every listener that is set. onDismiss then reports a dismissal unless the
 * host is changing configuration. A host activity that implements DialogListener is hooked up in
 * onAttach, but only for dialogs whose arguments hold no positive label.
 */
package com.walletconnect

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import jp.co.vellera.R

class AlertDialogFragment : DialogFragment() {

    /**
     * Set in onAttach from the host activity, not by callers; it receives the request code read
     * from the arguments.
     */
    private var dialogListener: DialogListener? = null

    /**
     * Implemented by the host activity rather than set by hand; both methods get the stored
     * request code, or null when none was stored.
     */
    interface DialogListener {
        fun onConfirmed(requestCode: Int?)
        fun onDismissedWithoutButton(requestCode: Int?)
    }

    /** Button and dismiss callbacks; callers override the ones they need. */
    interface Listener {
        fun onPositiveClick() {}
        fun onNegativeClick() {}
        fun onConfirmed() {}
        fun onCancelled() {}
        fun onCancel() {}
        fun onDismiss() {}
    }

    interface Callback {
        fun onPositiveClick() {}
        fun onNegativeClick() {}
        fun onPositive() {}
        fun onNegative() {}
    }

    interface ButtonListener {
        fun onPositiveClick() {}
        fun onNegativeClick() {}
    }

    interface AlertDialogListener {
        fun onConfirm() {}
        fun onCancel() {}
    }

    interface DestroyListener {
        fun onDestroy()
    }

    interface ItemListener {
        fun onItemClick(pos: Int)
    }

    /**
     * The JVM name keeps this property's setter from clashing with setListener(Listener), which
     * has the same signature.
     */
    @set:JvmName("assignListener")
    var listener: Listener? = null
    /**
     * None of these fields is kept in the arguments, so a fragment recreated by the system starts
     * with all of them null, and clicks then reach only the host's DialogListener.
     */
    private var callback: Callback? = null
    private var callbackListener: Listener? = null
    private var buttonListener: ButtonListener? = null
    private var alertDialogListener: AlertDialogListener? = null
    private var destroyListener: DestroyListener? = null
    private var itemListener: ItemListener? = null
    /**
     * Called together with itemListener when a list item is tapped, with that item's index.
     */
    private var onItemSelected: ((Int) -> Unit)? = null
    /**
     * Built in onCreateDialog and run from onDismiss; it stays null until the dialog has been
     * created.
     */
    private var onDialogDismissed: (() -> Unit)? = null

    /**
     * Has the same effect as setListener(Listener): both write the public listener property.
     */
    fun setDialogListener(listener: Listener) {
        this.listener = listener
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setListener(listener: AlertDialogListener) {
        alertDialogListener = listener
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Stores a Listener apart from the listener property, and only its onPositiveClick and
     * onNegativeClick are ever called.
     */
    fun setCallback(listener: Listener) {
        callbackListener = listener
    }

    fun setButtonListener(listener: ButtonListener) {
        buttonListener = listener
    }

    fun setDestroyListener(listener: DestroyListener) {
        destroyListener = listener
    }

    fun setItemListener(listener: ItemListener) {
        itemListener = listener
    }

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        onItemSelected = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the hosting activity does not implement DialogListener; both callbacks are
        // then silently skipped.
        // Only the message dialogs of newInstance(title, message) report to it: the two-button
        // dialogs of create(...) (the confirm dialogs joined here) answer their own listener alone.
        dialogListener = (context as? DialogListener)?.takeIf { arguments?.containsKey(KEY_POSITIVE) != true }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // -1 marks a missing code. newInstance stores the key only for a non-null code, so both a
        // missing key and a stored -1 come back as null.
        val requestCode = requireArguments().getInt(KEY_REQUEST_CODE, -1).takeIf { it != -1 }
        // This local flag is captured by both button lambdas and the dismiss lambda. A button sets
        // it before the dialog closes, so the dismiss report can tell a button close from a back
        // press or an outside tap.
        var isButtonClicked = false

        val builder = AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString(KEY_TITLE))
        // A list and a message exclude each other: when items exist, the message argument is
        // ignored. Tapping an item reports its index and closes the dialog without setting
        // isButtonClicked.
        val items = requireArguments().getStringArrayList(KEY_ITEMS)
        if (items != null) {
            builder.setItems(items.toTypedArray()) { _, which ->
                itemListener?.onItemClick(which)
                onItemSelected?.invoke(which)
            }
        } else {
            builder.setMessage(requireArguments().getString(KEY_MESSAGE))
        }
        // Without a positive label (the two-text factory) the button reads OK; an empty label
        // leaves the button out.
        val positive = requireArguments().getString(KEY_POSITIVE)
        // A single handler serves both positive-button branches. It calls every listener that is
        // set, in this order, starting with the host's DialogListener.
        val onPositive = DialogInterface.OnClickListener { _, _ ->
            isButtonClicked = true
            dialogListener?.onConfirmed(requestCode)
            // One click gives Listener two calls, onPositiveClick and then onConfirmed.
            listener?.run { onPositiveClick(); onConfirmed() }
            callback?.run { onPositiveClick(); onPositive() }
            callbackListener?.onPositiveClick()
            buttonListener?.onPositiveClick()
            alertDialogListener?.onConfirm()
        }
        if (positive == null) {
            builder.setPositiveButton(R.string.common_ok, onPositive)
        } else if (positive.isNotEmpty()) {
            builder.setPositiveButton(positive, onPositive)
        }
        // A null or empty negative label shows no negative button, and the two-text factory never
        // stores one.
        requireArguments().getString(KEY_NEGATIVE)?.takeIf { it.isNotEmpty() }?.let {
            builder.setNegativeButton(it) { _, _ ->
                isButtonClicked = true
                // A negative click calls three Listener methods in turn, including onCancel, and
                // never calls the host's DialogListener.
                listener?.run { onNegativeClick(); onCancelled(); onCancel() }
                callback?.run { onNegativeClick(); onNegative() }
                callbackListener?.onNegativeClick()
                buttonListener?.onNegativeClick()
                alertDialogListener?.onCancel()
            }
        }
        // The dismiss report runs after any button handler, so isButtonClicked is settled by then.
        // For example, a back press leaves it false, and the host gets
        // onDismissedWithoutButton(requestCode).
        onDialogDismissed = {
                listener?.onDismiss()
                if (!isButtonClicked) {
                    dialogListener?.onDismissedWithoutButton(requestCode)
                }
            }
        return builder.create()
    }

    // DialogFragment replaces the dialog's own dismiss listener, so dismissal is reported here. It
    // also calls this when the view is torn down for a configuration change; that is no dismissal.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A null activity counts as not changing configuration, so the report still runs.
        if (activity?.isChangingConfigurations != true) {
            onDialogDismissed?.invoke()
        }
    }

    /**
     * Runs on every destruction, including configuration changes, unlike the dismiss report.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyListener?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * These keys are shared by the factories and onCreateDialog. Whether KEY_POSITIVE is
         * present decides if onAttach hooks up the host's DialogListener.
         */
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_REQUEST_CODE = "requestCode"
        private const val KEY_ITEMS = "items"
        private const val KEY_POSITIVE = "positive"
        private const val KEY_NEGATIVE = "negative"

        /** The same factories under the name some callers use. */
        val factory = Builder

        /**
         * A dialog with a message or a list of items, and up to two buttons; an empty label
         * leaves its button out.
         */
        fun newInstance(
            title: String,
            message: String?,
            items: ArrayList<String>?,
            positive: String,
            negative: String
        ): AlertDialogFragment = create(title, message, items, positive, negative)

        /**
         * Always stores KEY_POSITIVE, even for an empty label, so these dialogs never report to
         * the host's DialogListener. Null items give a message dialog.
         */
        fun create(
            title: String,
            message: String?,
            items: ArrayList<String>?,
            positiveLabel: String,
            negativeLabel: String
        ): AlertDialogFragment {
            val dialog = AlertDialogFragment()
            dialog.arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_MESSAGE, message)
                putStringArrayList(KEY_ITEMS, items)
                putString(KEY_POSITIVE, positiveLabel)
                putString(KEY_NEGATIVE, negativeLabel)
            }
            return dialog
        }

        /**
         * Stores no button labels, so the dialog shows a single OK button, and the host's
         * DialogListener, if there is one, gets the request code.
         */
        fun newInstance(
            title: String,
            message: String,
            requestCode: Int? = null
        ): AlertDialogFragment {
            val dialog = AlertDialogFragment()
            dialog.arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_MESSAGE, message)
                requestCode?.let {
                    putInt(KEY_REQUEST_CODE, it)
                }
            }
            return dialog
        }
    }

    /**
     * Aliases of the companion factories, also reachable through the companion's factory property.
     */
    object Builder {
        fun create(
            title: String,
            message: String?,
            items: ArrayList<String>?,
            confirm: String,
            cancel: String
        ): AlertDialogFragment = Factory.create(title, message, items, confirm, cancel)

        /**
         * A null positive goes to the two-text factory, where items and negative are not passed on
         * and a null message becomes empty. Any non-null positive, even an empty one, goes to
         * create.
         */
        fun newInstance(
            title: String,
            message: String?,
            items: ArrayList<String>? = null,
            positive: String? = null,
            negative: String = ""
        ): AlertDialogFragment =
            if (positive == null) Factory.newInstance(title, message ?: "") else Factory.create(title, message, items, positive, negative)
    }
}

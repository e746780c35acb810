/*
 * Shows a full-width help dialog with no title and a transparent window background, built from a
 * data-bound layout. The cancel button and a released back key both call closeDialog, which
 * dismisses it. Cancelling is switched off, so touches outside the dialog do nothing.
 */
package com.walletconnect

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import jp.co.vellera.R

open class CreditCardSecurityCodeHelpDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        )
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        // With cancelling off, the back key would not close the dialog by itself; the key listener
        // below closes it through closeDialog instead.
        this.isCancelable = false
        dialog.setOnKeyListener { di, keyCode, event ->
            handleBackKey(di, keyCode, event)
        }
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ダイアログの横幅を親に合わせ、高さをコンテントに合わせる
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with no parent and is not attached, because the DialogFragment
        // places the returned root view into the dialog.
        val binding: DialogCreditCardSecurityCodeHelpBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.dialog_credit_card_security_code_help,
                null, false
            )

        binding.cancelButton.setOnClickListener {
            handleCancelClick(it)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both the back key and the cancel button close the dialog here, by dismissing the fragment.
     */
    fun closeDialog(resultCode: Int = Activity.RESULT_OK) {
        this.dismiss()
    }

    /**
     * Acts only on the ACTION_UP of BACK, so one press closes the dialog once. Returning true
     * consumes that event, and false passes any other key on.
     */
    private fun handleBackKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP &&
            keyCode == KeyEvent.KEYCODE_BACK
        ) {
            closeDialog()
            return true
        }
        return false
    }

    private fun handleCancelClick(view: View) {
        closeDialog()
    }

    companion object {
        /**
         * Returns a new instance with no arguments.
         */
        fun createInstance() : CreditCardSecurityCodeHelpDialog {
            return CreditCardSecurityCodeHelpDialog()
        }
    }
}

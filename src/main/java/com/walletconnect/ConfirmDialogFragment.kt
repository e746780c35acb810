/*
 * Shows a two-button confirmation dialog whose texts and request code travel in the fragment
 * arguments set by newInstance. onCreateDialog reads them back and falls back to the common OK and
 * Cancel labels. Each button dismisses the dialog and then reports the request code to the hosting
 * context, if that context implements ConfirmDialogListener.
 */
package com.walletconnect

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import jp.co.vellera.R

/**
 * yes/no の確認ダイアログ
 */
class ConfirmDialogFragment : DialogFragment() {

    interface ConfirmDialogListener {
        fun onPositiveClick(requestCode: Int)
        fun onNegativeClick(requestCode: Int)
    }

    private var listener: ConfirmDialogListener? = null

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    companion object {
        /**
         * DialogFragment を生成
         *
         * @param title タイトル
         * @param message メッセージ
         * @param positiveButtonText yes側のボタンに表示するテキスト
         * @param negativeButtonText no側のボタンに表示するテキスト
         * @param requestCode 指定した数字は呼び出し先のコールバックに渡される。コールバックは ConfirmDialogListener
         */
        fun newInstance(
            title: String? = null,
            message: String? = null,
            positiveButtonText: String? = null,
            negativeButtonText: String? = null,
            requestCode: Int? = null
        ): DialogFragment {
            return ConfirmDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("message", message)
                    putString("positive_button_text", positiveButtonText)
                    putString("negative_button_text", negativeButtonText)
                    // A missing request code is stored as 0, so callbacks cannot tell it apart
                    // from an explicit 0.
                    putInt("request_code", requestCode ?: 0)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host context that implements the interface is kept; otherwise the listener stays
        // null and button clicks just close the dialog.
        this.listener = context as? ConfirmDialogListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString("title") ?: ""
        val message = arguments?.getString("message") ?: ""
        // Null texts are still written into the Bundle, so getString returns null here and the
        // default resource label is used.
        val positiveButtonText = arguments?.getString("positive_button_text") ?:
                getString(R.string.common_ok)
        val negativeButtonText = arguments?.getString("negative_button_text") ?:
                getString(R.string.common_cancel)
        // Also falls back to 0 when the fragment has no arguments at all.
        val requestCode = arguments?.getInt("request_code") ?: 0

        return AlertDialog.Builder(requireActivity())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { dialog, _ ->
                dialog.dismiss()
                listener?.onPositiveClick(requestCode)
            }
            .setNegativeButton(negativeButtonText) { dialog, _ ->
                dialog.dismiss()
                listener?.onNegativeClick(requestCode)
            }
            .create()
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on pause means the dialog never survives the host leaving the foreground,
        // including configuration changes.
        dismiss()
    }

    /**
     * 各種パーツへの参照キャッシュを破棄する
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}

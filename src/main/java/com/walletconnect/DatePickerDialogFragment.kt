/*
 * Shows a date picker dialog that starts on the year, month and day stored in the fragment
 * arguments by newInstance, and passes the chosen date to the host activity when OK is pressed.
 * The host gets the result only if it implements OnDateSetListener, because onAttach picks up the
 * listener with a safe cast. Otherwise OK just closes the dialog.
 */
package com.walletconnect

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import jp.co.vellera.R

/**
 * 日付選択の[DialogFragment].
 *
 */
class DatePickerDialogFragment : DialogFragment() {

    /** リスナーを保持する */
    private var listener: OnDateSetListener? = null

    /** DatePickerダイアログを呼び出した側で実装する */
    interface OnDateSetListener {
        /**
         * month uses DatePicker numbering, which starts at 0 for January.
         */
        fun onDateSet(year: Int, month: Int, dayOfMonth: Int)
    }

    /**
     * onAttach.
     *
     * @param context コンテキスト
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves listener null, so the OK button
        // reports nothing.
        listener = context as? OnDateSetListener
    }

    /**
     * DatePickerダイアログの生成メソッドをオーバーライドする.
     *
     * @param savedInstanceState 保存されたインスタンス
     * @return [Dialog]
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val view = activity.layoutInflater.inflate(R.layout.dialog_datepicker, null)
        val datePicker = view.findViewById<DatePicker>(R.id.date_picker)

        // getInt returns 0 for a missing key, so these throws happen only when the fragment has no
        // arguments at all, not when a single key is absent.
        val year = arguments?.getInt("YEAR") ?: throw RuntimeException("year must not be null.")
        val month = arguments?.getInt("MONTH") ?: throw RuntimeException("month must not be null.")
        val dayOfMonth = arguments?.getInt("DAY_OF_MONTH") ?: throw RuntimeException("dayOfMonth must not be null.")
        datePicker.updateDate(year, month, dayOfMonth)
        return AlertDialog.Builder(activity)
            .setView(view)
            .setPositiveButton(R.string.common_ok) { _, _ ->
                listener?.onDateSet(datePicker.year, datePicker.month, datePicker.dayOfMonth)
            }
            .setNegativeButton(R.string.common_cancel, null)
            .create()
    }

    public companion object {
        fun newInstance(
            year: Int,
            month: Int,
            dayOfMonth: Int
        ): DialogFragment {
            val bt = DatePickerDialogFragment()
            val args = bundleOf(
                "YEAR" to year,
                "MONTH" to month,
                "DAY_OF_MONTH" to dayOfMonth
            )
            bt.arguments = args
            return bt
        }
    }
}

package com.walletconnect

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import jp.co.vellera.R

/**
 * Asks how many points to use. OK hands the number (0 when the field is empty) to the activity,
 * which implements [Listener]; the field starts with the points passed to [newInstance].
 */
class PointInputDialog : DialogFragment() {

    interface Listener {
        fun onPointsEntered(points: Int)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply {
            // Digits only, with no sign or decimal point, so a negative value cannot be typed.
            inputType = InputType.TYPE_CLASS_NUMBER
            setText(arguments?.getString(ARG_POINTS) ?: "")
        }
        // Input that does not parse or overflows Int, such as "99999999999", becomes 0 through
        // toIntOrNull. If the activity is not a Listener, the entry is dropped.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.vip_offers_purchase_use_points_title)
            .setView(input)
            .setPositiveButton(R.string.common_ok) { _, _ ->
                (activity as? Listener)?.onPointsEntered(input.text.toString().toIntOrNull() ?: 0)
            }
            .setNegativeButton(R.string.common_cancel, null)
            .create()
    }

    companion object {
        private const val ARG_POINTS = "points"

        /**
         * Points arrive as a String and are shown as given; only OK parses them.
         */
        fun newInstance(points: String): PointInputDialog {
            return PointInputDialog().apply {
                arguments = bundleOf(ARG_POINTS to points)
            }
        }
    }
}

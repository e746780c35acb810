/*
 * Shows one emblem in a dialog. f stores the emblem in the fragment arguments. onCreateDialog
 * reads it back, fills the name, requirement and image (loaded by Glide), and wraps the view in an
 * AlertDialog with an OK button.
 */
package com.walletconnect

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import jp.co.vellera.R
import jp.co.vellera.entity.EmblemEntity

/**
 * Emblem detail dialog: the emblem's image, name and what it takes to earn it.
 */
class x61 : DialogFragment() {

    private var emblem: EmblemEntity? = null

    /**
     * Call this before the dialog is shown. Fragment arguments survive recreation, so the emblem
     * outlives rotation. Without this call, requireArguments throws IllegalStateException in
     * onCreateDialog.
     */
    fun f(emblemEntity: EmblemEntity) {
        arguments = Bundle().apply { putSerializable(KEY_EMBLEM, emblemEntity) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        emblem = requireArguments().getSerializable(KEY_EMBLEM) as EmblemEntity?
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_emblem_data, null)
        // With no emblem in the arguments, the views stay as the layout leaves them.
        emblem?.let {
            view.findViewById<TextView>(R.id.emblem_data_name).text = it.name
            view.findViewById<TextView>(R.id.emblem_data_requirement).text = it.requirement
            Glide.with(this).load(it.image).into(view.findViewById<ImageView>(R.id.emblem_data_image))
        }
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton(R.string.common_ok, null)
            .create()
    }

    companion object {
        private const val KEY_EMBLEM = "emblem"
    }
}

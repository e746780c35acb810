/*
 * Shows a server-described popup as an AlertDialog holding one image and one button. k must be
 * called before the dialog is shown; it keeps the PopupEntity both in a field and in the fragment
 * arguments, and onCreateDialog reads the field first and falls back to the arguments. A click
 * dismisses the dialog and, when the popup has a non-empty link, opens that link through
 * DeepLinkUtil.
 */
package com.walletconnect

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import jp.co.vellera.R
import jp.co.vellera.entity.system.PopupEntity
import jp.co.vellera.utils.DeepLinkUtil

/**
 * The start-up popup of the system ("InitialPopUpDialogFragment"): an image and one button that
 * opens the popup's link in the app.
 */
class w62 : DialogFragment() {

    private var popup: PopupEntity? = null

    fun k(popup: PopupEntity) {
        this.popup = popup
        // The arguments copy survives when the system recreates the fragment, at which point the
        // field starts out null again.
        arguments = Bundle().apply { putSerializable("popup", popup) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val popup = popup ?: arguments?.getSerializable("popup") as? PopupEntity
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_initial_popup, null)
        val image = view.findViewById<ImageView>(R.id.popup_image)
        val button = view.findViewById<MaterialButton>(R.id.popup_button)
        // With no popup the image stays empty and the button keeps its layout text.
        popup?.let {
            Glide.with(this).load(it.image).into(image)
            button.text = it.button_title
            // Colours come from the server as "#rrggbb"; an unreadable one keeps the theme's colour.
            runCatching { button.setTextColor(Color.parseColor(it.button_title_color)) }
            runCatching { button.backgroundTintList = ColorStateList.valueOf(Color.parseColor(it.button_background_color)) }
        }
        button.setOnClickListener {
            // The link is read before dismiss; with no popup or an empty link the click only
            // closes the dialog.
            val link = popup?.link
            dismiss()
            if (!link.isNullOrEmpty()) {
                DeepLinkUtil(requireActivity()).movePage(Uri.parse(link))
            }
        }
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .create()
    }
}

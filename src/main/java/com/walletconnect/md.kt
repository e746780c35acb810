package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import jp.co.vellera.R

/**
 * The "add photo" tile of the inquiry form: one button opens the camera, the other the gallery.
 */
class md(context: Context) : LinearLayout(context) {

    interface a {
        /** The camera button was tapped. */
        fun a()

        /** The gallery button was tapped. */
        fun b()
    }

    init {
        // Inflating with this view as the root attaches the layout's children here, which is what
        // lets the findViewById calls below find the buttons.
        LayoutInflater.from(context).inflate(R.layout.view_add_photo, this)
    }

    /**
     * Calling this again replaces both click listeners; until it is called, taps on either button
     * do nothing.
     */
    fun setAddPhotoListener(listener: a) {
        findViewById<View>(R.id.add_photo_camera_button).setOnClickListener { listener.a() }
        findViewById<View>(R.id.add_photo_gallery_button).setOnClickListener { listener.b() }
    }
}

package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import jp.co.vellera.R

/**
 * One thumbnail in the photo editor's strip of photos (image: R.id.thumbnailImage).
 */
class PhotoEditThumbnailView(context: Context) : FrameLayout(context) {
    init {
        // With attachToRoot true, the layout's views become children of this FrameLayout itself.
        LayoutInflater.from(context).inflate(R.layout.view_photo_edit_thumbnail, this, true)
    }
}

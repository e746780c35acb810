/*
 * Shows one photo thumbnail with a delete button. Either setter loads the image through Glide as a
 * bitmap scaled and center-cropped to 50.dp square, rounds its corners with roundCorners, and puts
 * the result in photoImage; the delete button runs the caller's callback. The two setters differ
 * only in taking a URI string with a lambda or a file path with an OnRemoveListener.
 */
package com.walletconnect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import jp.co.vellera.R
import jp.co.vellera.R.id as ViewIds
import java.io.File

class PostPhotoView(context: Context) : ConstraintLayout(context) {

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_post_photo, this)
    }

    /**
     * Returns a new ARGB_8888 bitmap the same size as the input: a filled rounded rectangle is
     * painted first, then the input is drawn over it under SRC_IN so only the rounded area keeps
     * its pixels. Corner radii are one fifteenth of each side by integer division, e.g. a 150 by
     * 120 bitmap gets radii 10 and 8.
     */
    private fun roundCorners(bitmap: Bitmap): Bitmap{
        val width = bitmap.width
        val height = bitmap.height
        val src = Rect(0, 0, width, height)
        val dst = Rect(0, 0, width, height)
        val cornerSize = RectF(0f, 0f, width.toFloat(),
            height.toFloat()
        )
        val output = Bitmap.createBitmap(
            width, height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)
        val paint = Paint()
        paint.isAntiAlias = true
        canvas.drawRoundRect(cornerSize, (width / 15).toFloat(), (height / 15).toFloat(), paint)
        // Draw the bitmap only where the rounded rectangle was painted
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // A recycled input is skipped, leaving only the painted rounded shape in the output.
        if (!bitmap.isRecycled) {
            canvas.drawBitmap(bitmap, src, dst, paint)
        }
        return output

    }

    fun setImageUri(uri: String, onDeleted: () -> Unit) {
        Glide.with(this)
            .asBitmap()
            .load(uri)
            .override(50.dp, 50.dp)
            .centerCrop()
            .into(object: CustomTarget<Bitmap>() {
                // Clearing and failure are ignored, so photoImage keeps whatever bitmap it showed
                // before.
                override fun onLoadCleared(placeholder: Drawable?) { }
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    findViewById<AppCompatImageView>(ViewIds.photoImage).setImageBitmap(roundCorners(resource))
                }
                override fun onLoadFailed(errorDrawable: Drawable?) { }
            })
        // The delete handler is set at once, whether or not the load succeeds.
        findViewById<AppCompatImageView>(ViewIds.deleteButton).setOnClickListener {
            onDeleted()
        }
    }

    fun setImageFile(filePath: String, listener: OnRemoveListener) {
        Glide.with(this)
            .asBitmap()
            .load(File(filePath))
            .override(50.dp, 50.dp)
            .centerCrop()
            .into(object: CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) { }
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    findViewById<AppCompatImageView>(ViewIds.photoImage).setImageBitmap(roundCorners(resource))
                }
                override fun onLoadFailed(errorDrawable: Drawable?) { }
            })
        findViewById<AppCompatImageView>(ViewIds.deleteButton).setOnClickListener {
            listener.onRemove()
        }
    }

    interface OnRemoveListener {
        fun onRemove()
    }
}

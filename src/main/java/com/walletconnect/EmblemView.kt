/*
 * Inflates an emblem layout and shows up to five emblems in list order, loading each image with
 * Glide into the view named emblem_image_1 through emblem_image_5.
 */
package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import jp.co.vellera.R
import jp.co.vellera.entity.EmblemEntity

class EmblemView(context: Context) : ConstraintLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_post_result_emblem, this)
    }

    fun setPostResultEmblem(emblems: List<EmblemEntity>) {
        var number = 0
        emblems.iterator().run {
            forEach {
                // Only the first five emblems are shown.
                if (number >= 5) {
                    // Returning from run ends the whole forEach, so every later emblem is skipped,
                    // not just this one.
                    return@run
                }
                val state = ++number
                // state is 1-based, so the first emblem goes to emblem_image_1.
                val view: ImageView = findViewById(createViewId(state, context.packageName))
                view.visibility = View.VISIBLE
                Glide.with(context).load(it.image).into(view)
            }
        }
    }

    private fun createViewId(index: Int, packageName: String): Int {
        return resources.getIdentifier("emblem_image_$index", "id", packageName)
    }
}

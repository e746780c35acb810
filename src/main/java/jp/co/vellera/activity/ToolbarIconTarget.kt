/*
 * Glide target that puts the loaded drawable into the activity's action bar as the home-as-up
 * indicator, enabling the home button too.
 */
package jp.co.vellera.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomTarget

class ToolbarIconTarget(private val activity: BaseActivity) : CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        activity.supportActionBar?.setHomeButtonEnabled(true)
        activity.supportActionBar?.setHomeAsUpIndicator(resource)
    }

    /**
     * Nothing is released, so the last indicator set stays.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}

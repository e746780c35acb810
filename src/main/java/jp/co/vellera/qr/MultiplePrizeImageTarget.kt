/*
 * Glide bitmap target for a multiple-prizes popup's background image. On success it hides the
 * app-wide loading dialog and opens MultiplePrizesDialog sized to the bitmap's width and height.
 * On failure it only hides the loading dialog, so no popup appears.
 */
package jp.co.vellera.qr

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.walletconnect.MultiplePrizesPopupDialog as MultiplePrizesDialog
import com.bumptech.glide.request.transition.Transition
import jp.co.vellera.utils.ApplicationViewModel
import jp.co.vellera.webapi.common.MultiplePrizesPopup

class MultiplePrizeImageTarget(
    private val applicationViewModel: ApplicationViewModel,
    private val data: MultiplePrizesPopup,
    private val activity: QrConfirmActivity
) : CustomTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        applicationViewModel.isShowLoadingDialog.value = false
    }

    /**
     * Only the bitmap's width and height are passed on and nothing here keeps the bitmap, so there
     * is nothing to release.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        applicationViewModel.isShowLoadingDialog.value = false

        MultiplePrizesDialog.newInstance(data, resource.width, resource.height).show(activity.supportFragmentManager, null)
    }
}

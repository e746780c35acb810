/*
 * Pairs a PhotoBean with its original and cropped bitmaps, a CropImageView and a contrast flag;
 * only photoBean is fixed.
 */
package jp.co.vellera.entity.edit

import android.graphics.Bitmap
import com.theartofdev.edmodo.cropper.CropImageView
import jp.co.vellera.bean.PhotoBean

data class EditPhotoEntity(
        val photoBean: PhotoBean,
        var originalBitmap: Bitmap,
        var cropImageView: CropImageView,
        var cropBitmap: Bitmap,
        var contrast: Boolean)

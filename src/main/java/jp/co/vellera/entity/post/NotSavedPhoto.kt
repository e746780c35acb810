/*
 * Wraps an unsaved device photo; uri() points at the edited file, never the original bean.
 */
package jp.co.vellera.entity.post

import jp.co.vellera.bean.PhotoBean
import java.io.File

/**
 * ローカルのデバイスから写真・加工済み写真
 */
data class NotSavedPhoto(
        val originalPhoto: PhotoBean,
        val editedPhotoFile: File
) : PostPhoto {

    override fun uri(): String = editedPhotoFile.toURI().toString()
}

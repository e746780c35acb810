/*
 * Already-stored photo whose URI is simply the image entity's url.
 */
package jp.co.vellera.entity.post

import jp.co.vellera.entity.ImageEntity

/**
 * 保存済みの写真
 */
data class SavedPhoto(val image: ImageEntity) : PostPhoto {
    override fun uri(): String = image.url
}

/*
 * Wraps a list of banners, each with an id, optional label and message, an image, a uri and a
 * type.
 */
package jp.co.vellera.entity.banners

import java.io.Serializable

/**
 * バナーリスト
 */
data class BannersEntity(
        val banners: List<Banner>
) {
    /**
     * Only Banner implements Serializable; the enclosing BannersEntity does not.
     */
    data class Banner(
            val id: String,
            val label: String?,
            /** 文字 */
            val message: String?,
            /** 画像 */
            val banner_image: String,
            /** url */
            val uri: String,
            val type: String): Serializable
}

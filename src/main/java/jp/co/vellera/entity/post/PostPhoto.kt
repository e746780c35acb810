/*
 * Serializable photo contract; implementations return an image URI as a string.
 */
package jp.co.vellera.entity.post

import java.io.Serializable

interface PostPhoto : Serializable {
    /**
     * 画像のURIを取得
     */
    fun uri(): String
}

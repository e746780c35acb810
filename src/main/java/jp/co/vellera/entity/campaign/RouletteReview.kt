/*
 * Holds an optional image, an angle, message, detail, button text and uri; only button_text can be
 * reassigned.
 */
package jp.co.vellera.entity.campaign

import java.io.Serializable

data class RouletteReview(
        val image: String?,
        val angle: Float,
        val message: String,
        // 説明文
        val detail: String,
        // button Text
        var button_text: String,
        val uri: String) : Serializable

/*
 * Describes a popup by id, image and link, plus its button's title, text colour and background
 * colour, all non-null.
 */
package jp.co.vellera.entity.system

import java.io.Serializable

/**
 * Colours are held as plain strings, so this class does no parsing or checking of them.
 */
data class PopupEntity(val popup_id: Int,
                       val image: String,
                       val button_title: String,
                       val button_title_color: String,
                       val button_background_color: String,
                       val link: String): Serializable

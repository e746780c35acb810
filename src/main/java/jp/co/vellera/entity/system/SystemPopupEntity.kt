/*
 * Describes a popup by id, image, button title, link, title and text, every field nullable.
 */
package jp.co.vellera.entity.system

import java.io.Serializable

/**
 * Because even popup_id may be null, callers must check each field before using it.
 */
data class SystemPopupEntity(val popup_id: Int?,
                             val image: String?,
                             val button_title: String?,
                             val link: String?,
                             val title: String?,
                             val text: String?): Serializable

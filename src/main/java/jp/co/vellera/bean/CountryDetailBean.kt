/*
 * Serializable country record: an id, a CountryNameBean, and code, dial code and emoji strings.
 */
package jp.co.vellera.bean

import java.io.Serializable

data class CountryDetailBean(
    val country_id: Int,
    val name: CountryNameBean,
    val code: String,
    val dial_code: String,
    val emoji: String
) : Serializable

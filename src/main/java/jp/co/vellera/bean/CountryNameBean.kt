/*
 * Serializable holder of four name strings, en, ja, ko and zh, used as CountryDetailBean.name.
 */
package jp.co.vellera.bean

import java.io.Serializable

class CountryNameBean(
    val en: String,
    val ja: String,
    val ko: String,
    val zh: String
) : Serializable

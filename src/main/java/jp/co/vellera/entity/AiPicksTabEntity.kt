/*
 * Serializable holder pairing a nullable genre with an alliance that defaults to null.
 */
package jp.co.vellera.entity

import jp.co.vellera.entity.alliance.Alliance
import java.io.Serializable

data class AiPicksTabEntity(
    var genre: GenreEntity?,
    var alliance: Alliance? = null
) : Serializable

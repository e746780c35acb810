/*
 * Serializable promotion-code data holding a status flag, URI, design-change flag and alliances.
 */
package jp.co.vellera.entity.promotion

import jp.co.vellera.entity.alliance.Alliance
import java.io.Serializable

data class PromotionCodeEntity(
        var status: Boolean,
        var uri: String,
        var designChangeFlg: Boolean,
        val alliances: List<Alliance>
) : Serializable

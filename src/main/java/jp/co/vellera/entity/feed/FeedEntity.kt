/*
 * Combines the campaign flag and button with a list of feed items, plus VIP offer data that may be
 * null.
 */
package jp.co.vellera.entity.feed

import java.io.Serializable
import jp.co.vellera.entity.CampaignButtonEntity

data class FeedEntity (
    val is_campaign: Boolean,
    val campaign_button: CampaignButtonEntity,
    val feeds: List<jp.co.vellera.entity.FeedEntity>,
    val vip_offers_available:Boolean?,
    val vip_offers_alliances:List<String>?
    ) : Serializable {}

/*
 * Serializable campaign record whose id, name, hash tag and color may all be null.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class CampaignEntity(
    var campaign_id: Int?,
    var name: String?,
    var hash_tag: String?,
    var color: String?
) : Serializable

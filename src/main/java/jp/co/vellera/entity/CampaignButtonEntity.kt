/*
 * Serializable record pairing one url string with a list of image strings.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class CampaignButtonEntity(
    var url: String,
    var images: List<String>
) : Serializable

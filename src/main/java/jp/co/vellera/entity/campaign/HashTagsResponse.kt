/*
 * Carries a list of hashtag strings, and the whole response is Serializable.
 */
package jp.co.vellera.entity.campaign

import java.io.Serializable

data class HashTagsResponse(val hashtags: List<String>) : Serializable

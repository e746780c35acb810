/*
 * Pairs a header image and url with a list of shop feed entries.
 */
package jp.co.vellera.entity.feed

import java.io.Serializable

data class FeedShopMemberWithHeaderEntity(
    val header: Header,
    val feeds: List<FeedShopMemberEntity>
):Serializable {

    data class Header(
        val image: String,
        val url: String
    ):Serializable
}

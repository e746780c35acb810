/*
 * Immutable data class that pairs an integer feed id with a title and supports Java serialization.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class FeedEntity(
    val feed_id: Int,
    val title: String
) : Serializable

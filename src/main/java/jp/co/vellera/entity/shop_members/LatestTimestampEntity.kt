/*
 * Pairs an integer timestamp with one banner image string.
 */
package jp.co.vellera.entity.shop_members

data class LatestTimestampEntity (val timestamp: Int, val banner_image: String)

/*
 * Adds an Int count to the status flag and message pair.
 */
package jp.co.vellera.entity.review

data class ReviewWantEntity(
    val status: Boolean,
    val message: String,
    val count: Int
)

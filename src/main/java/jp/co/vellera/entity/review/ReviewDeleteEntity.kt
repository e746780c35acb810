/*
 * Carries an immutable boolean status and a message string, neither nullable.
 */
package jp.co.vellera.entity.review

data class ReviewDeleteEntity(
    val status: Boolean,
    val message: String,
)

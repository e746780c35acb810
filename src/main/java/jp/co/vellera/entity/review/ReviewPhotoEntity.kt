/*
 * Holds an immutable boolean status and message text; neither field is nullable.
 */
package jp.co.vellera.entity.review

data class ReviewPhotoEntity(
    val status: Boolean,
    val message: String,
)

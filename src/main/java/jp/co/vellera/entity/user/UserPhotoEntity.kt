/*
 * Pairs a boolean status with a message; unlike the other entities here, it is not Serializable.
 */
package jp.co.vellera.entity.user

data class UserPhotoEntity(
    val status: Boolean,
    val message: String
) {

}

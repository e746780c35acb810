/*
 * Summarises a user for list rows, including that user's friends.
 */
package jp.co.vellera.entity.user

import jp.co.vellera.entity.TitleEntity
import java.io.Serializable

/**
 * friends holds jp.co.vellera.entity.UserEntity, a different type from this package's UserEntity.
 */
data class UserListEntity(
    var userId: Long,
    var name: String,
    var image: String,
    var followStatus: Boolean,
    var level: Int,
    var title: TitleEntity,
    var friends: List<jp.co.vellera.entity.UserEntity>
) : Serializable {

}

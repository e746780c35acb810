package com.walletconnect

/**
 * What a user list row asks of its screen's view model: follow (or stop following) a user, and
 * lift a block, each reporting success through [result].
 */
interface UserViewModel {
    /**
     * follow has no default, so every implementing view model must provide it.
     */
    fun follow(userId: Int, inFollowUsers: Boolean, result: (success: Boolean) -> Unit)

    /**
     * Only lists that can show blocked users lift blocks; the others ignore it.
     */
    fun unfollow(userId: Int, result: (success: Boolean) -> Unit) {}
}

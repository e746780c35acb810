package com.walletconnect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import jp.co.vellera.utils.SLApplication

/**
 * Base of the user list screens' view models: [a] follows or unfollows a user, [b] lifts a block.
 */
abstract class vj3(application: Application) : AndroidViewModel(application), UserViewModel {

    val slApplication: SLApplication
        get() = getApplication()

    abstract fun a(userId: Int, follow: Boolean, result: (success: Boolean) -> Unit)

    abstract fun b(userId: Long, result: (success: Boolean) -> Unit)

    override fun follow(userId: Int, inFollowUsers: Boolean, result: (success: Boolean) -> Unit) {
        // Forwards the flag unchanged to a.
        a(userId, inFollowUsers, result)
    }

    override fun unfollow(userId: Int, result: (success: Boolean) -> Unit) {
        // The Int id is widened to Long for b without loss.
        b(userId.toLong(), result)
    }
}

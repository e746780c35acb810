package com.walletconnect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import jp.co.vellera.utils.SLApplication

/**
 * Base of the view models that call the app's APIs through the application.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Cast to SLApplication on every read; throws ClassCastException if the app's Application
     * class is not an SLApplication.
     */
    val slApplication: SLApplication
        get() = getApplication()

    /** Follows (or stops following) a user of the list that the screen shows. */
    open fun followUser(userId: Int, isFollowList: Boolean, result: (success: Boolean) -> Unit) {}
}

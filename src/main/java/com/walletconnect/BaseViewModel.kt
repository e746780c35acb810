package com.walletconnect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import jp.co.vellera.utils.SLApplication

/**
 * Base of the view models that call the app's APIs through the application.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val slApplication: SLApplication
        get() = getApplication()
}

package com.walletconnect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import jp.co.vellera.utils.SLApplication

/**
 * The splash screen may go on (ready) once the permission step has passed (proceed) and the
 * application has finished its initialization.
 */
class SplashViewModel(application: Application) : AndroidViewModel(application) {

    val proceed = MutableLiveData(false)

    private val initializationCompleted =
        getApplication<SLApplication>().applicationViewModel.isInitializationCompleted

    /**
     * Each source re-checks both values, so ready turns true on whichever arrives last. A
     * MediatorLiveData listens to its sources only while it is observed.
     */
    val ready = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(proceed) { value = it == true && initializationCompleted.value == true }
        addSource(initializationCompleted) { value = it == true && proceed.value == true }
    }
}

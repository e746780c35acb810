package jp.co.vellera.synchropay

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import jp.co.vellera.utils.LiveDataEvent

/**
 * The steps before the first payment (SynchroPayStepsFragment): signing in with a checked phone
 * number, then registering a credit card. [events] fires when the user starts the next step.
 */
class SynchroPayStepsViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {
    /** Signed in and phone number checked. */
    val completed = MutableLiveData(false)

    /** A credit card is registered. */
    val started = MutableLiveData(false)

    val events = MutableLiveData<LiveDataEvent<Unit>>()

    /**
     * Uses setValue, not postValue, so call it from the main thread.
     */
    fun setCompleted(value: Boolean) {
        completed.value = value
    }

    fun setStarted(value: Boolean) {
        started.value = value
    }

    /**
     * Each tap sets a new LiveDataEvent, even if nothing else has changed.
     */
    fun onStartClick() {
        events.value = LiveDataEvent(Unit)
    }
}

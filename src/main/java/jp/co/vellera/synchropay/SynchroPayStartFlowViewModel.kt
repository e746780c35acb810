/*
 * Holds the state for the start flow and runs the check of whether the user has a registered phone
 * number, using the wallet settings API. Results reach the activity as event wrappers posted to
 * LiveData: one event for the biometric step, one for the SMS step and one for an error message. A
 * loading flag is posted around each call, and the activity copies it into the application-wide
 * loading dialog.
 */
package jp.co.vellera.synchropay

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletUserApi
import kotlinx.coroutines.launch

class SynchroPayStartFlowViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {

    /**
     * The API client is created on first access, which happens on the first phone check.
     */
    private val walletUserApiLazy: Lazy<WalletUserApi> =
        lazy { WalletUserApi(getApplication() as SLApplication) }

    val loadingState = MutableLiveData(false) // true: loading, false: not loading
    val telPromptEvent = MutableLiveData<LiveDataEvent<Unit>>()

    val biometricEvent = MutableLiveData<LiveDataEvent<Unit>>()

    val errorEvent = MutableLiveData<LiveDataEvent<String>>()

    val walletUserApi: WalletUserApi get() = walletUserApiLazy.value
    /**
     * Posts true to loadingState before the request, and the finally block posts false for both
     * success and failure. is_registered_tel set to true leads to biometricEvent, and false leads
     * to telPromptEvent.
     */
    fun checkTelRegistration() {
        viewModelScope.launch {
            try {
                loadingState.postValue(true)
                // A null response throws at the non-null assertion and takes the same error path
                // as a failed request.
                val response = walletUserApi.getSetting()!!
                if (response.is_registered_tel) {
                    biometricEvent.postValue(LiveDataEvent(Unit))

                } else {

                    telPromptEvent.postValue(LiveDataEvent(Unit))

                }
            } catch (e: Exception) {
                // Post the error to errorEvent and report it
                errorEvent.postValue(
                    LiveDataEvent(
                        (getApplication<Application>() as SLApplication)
                            .getString(R.string.unexpected_error_message)
                    )
                )
                Log.e(
                    "CreditCardListVM",
                    "Unexpectedly failed to get wallet settings.",
                    e
                )
                FirebaseCrashlytics.getInstance().recordException(
                    RuntimeException(
                        "Unexpectedly failed to get wallet settings.",
                        e
                    )
                )
            } finally {
                loadingState.postValue(false)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }

}

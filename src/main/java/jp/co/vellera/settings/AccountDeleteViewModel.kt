/*
 * Holds the state of the account deletion flow and makes its network calls. requestAccountDeletion
 * sends a multipart contact form through systemApi using RxJava. logout calls authApi's logout in
 * a viewModelScope coroutine on the IO dispatcher. Both report through isLoading and through
 * LiveDataEvent values that the screen observes. The Rx subscription is kept in disposables and
 * cleared when the observed lifecycle reaches ON_DESTROY. Failures are recorded with ErrorLogger
 * and turned into a generic error message event.
 */
package jp.co.vellera.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.amplitude.api.Amplitude as Analytics
import com.walletconnect.oh0 as AnalyticsConstants
import io.reactivex.android.schedulers.AndroidSchedulers
import com.walletconnect.so as AuthApi
import io.reactivex.disposables.CompositeDisposable
import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorLogger
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.LoginUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.appApi.SystemApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class AccountDeleteViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {
    /**
     * Both API clients are lazy, so they are built on first use from the application. systemApi
     * also requires the application to be an SLApplication, or the cast throws.
     */
    private val authApi: AuthApi by lazy { AuthApi(getApplication<Application>()) }
    private val systemApi: SystemApi by lazy { SystemApi(getApplication<Application>() as SLApplication) }

    val isLoading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<LiveDataEvent<String>>()
    val requestCompleted = MutableLiveData<LiveDataEvent<Unit>>()
    /**
     * Each value is posted with postValue, so events may be sent from any thread and reach
     * observers on the main thread.
     */
    val logoutCompleted = MutableLiveData<LiveDataEvent<Unit>>()

    private val disposables = CompositeDisposable()

    fun logout() {
        val application = getApplication<SLApplication>()
        val account = application.account
        // A user who is not logged in is treated as already logged out, so completion is reported
        // without any network call.
        if (!account.isLoggedIn) {
            logoutCompleted.postValue(LiveDataEvent(Unit))
            return
        }

        // Without a token the method returns without posting any event, so isLoading is unchanged
        // and the screen stays open.
        val token = account.token ?: return

        viewModelScope.launch {
            try {
                isLoading.postValue(true)
                // blockingFirst runs on the IO dispatcher, so waiting for the first response does
                // not block the main thread.
                val result = withContext(Dispatchers.IO) { authApi.getService().logout().blockingFirst() }

                // A response with a false status is turned into an exception so it takes the same
                // error path as a network failure.
                if (!result.status) {
                    // This exception is handled by the catch block below like any other failure.
                    throw RuntimeException("Unexpectedly logout result status is false.")
                }
            } catch (e: Exception) {
                isLoading.postValue(false)
                ErrorLogger.getInstance().recordException(e)

                errorMessage.postValue(
                    LiveDataEvent(application.getString(R.string.unexpected_error_message))
                )
                return@launch
            }
            // Local sign-out, the analytics event and the completion event happen only after the
            // server reports success; any exception above skips all three.
            LoginUtils.logout(application)

            Analytics.getInstance().logEvent(AnalyticsConstants.Event.LOGOUT.eventName())
            isLoading.postValue(false)
            logoutCompleted.postValue(LiveDataEvent(Unit))
        }
    }

    fun requestAccountDeletion() {
        val application = getApplication<SLApplication>()
        // Deletion needs a logged-in account; otherwise only an error message is posted and
        // nothing is sent.
        if (!application.account.isLoggedIn) {
            errorMessage.postValue(
                LiveDataEvent(application.getString(R.string.account_delete_sign_in_required_error))
            )
            return
        }

        // The message part is the two request text resources joined in order. doFinally clears the
        // loading flag after success, error or disposal.
        systemApi.service.contact(
            MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("email", "info@mail.example")
                .addFormDataPart(
                    "message",
                    application.getString(R.string.account_delete_request_content) +
                            application.getString(R.string.account_delete_request_content_suffix)
                )
                .build()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doFinally { isLoading.value = false }
            .subscribe(
                {
                    requestCompleted.postValue(LiveDataEvent(Unit))
                },
                {
                    // Wrapping keeps the failing cause attached while giving the recorded
                    // exception its own message.
                    ErrorLogger.getInstance().recordException(
                        RuntimeException(
                            "Failed to request account deletion",
                            it
                        )
                    )
                    errorMessage.postValue(
                        LiveDataEvent(application.getString(R.string.unexpected_error_message))
                    )
                }
            ).also { disposables.add(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes the pending request so its callbacks no longer run, while the container
        // stays usable for later requests.
        disposables.clear()
    }

}

/*
 * Holds the email screen's state as LiveData and starts the two network calls. sendEmail2 sends
 * the entered address. A token posted by the activity triggers the activation call. Each call
 * writes its success, loading flag and error into the LiveData that it is given.
 */
package jp.co.vellera.wallet.mail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.error.ErrorResponse
import jp.co.vellera.webapi.walletApiService.WalletUserEmailApi

class MailSendViewModel(application: Application) : AndroidViewModel(application) {
    private val app = getApplication<Application>() as SLApplication
    val closeRequested = MutableLiveData<Boolean>()
    val activating = MutableLiveData<Boolean>()
    val token = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val emailValid = MutableLiveData<Boolean>()
    val sendDone = MutableLiveData<Boolean>()
    val sendError = MutableLiveData<ErrorResponse>()
    val activateDone = MutableLiveData<Boolean>()
    val activateError = MutableLiveData<ErrorResponse>()

    /**
     * Starting values give an empty input that counts as invalid.
     */
    init {
        email.value = ""
        emailValid.value = false
    }

    /**
     * Every new token value starts a separate activation request.
     */
    fun observeToken(owner: LifecycleOwner) {
        token.observe(owner) {
            WalletUserEmailApi(app).activateMail(WalletUserEmailApi.ActivateMailRequest(it), activateDone, app.applicationViewModel.isShowLoadingDialog, activateError)
        }
    }

    /**
     * The token observer is attached when the lifecycle reaches ON_CREATE, using the lifecycle's
     * own owner.
     */
    fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate(owner: LifecycleOwner) {
                observeToken(owner)
            }
        })
    }

    fun sendEmail2() {
        val e = email.value
        if (e != null) {
            WalletUserEmailApi(app).sendEmail(
                WalletUserEmailApi.SendMailRequest(e),
                sendDone,
                app.applicationViewModel.isShowLoadingDialog,
                sendError
            )
        } else {
            // A null address is reported as errorCode -1 with no body, which the activity shows as
            // the generic network error.
            sendError.postValue(ErrorResponse(-1, null))
        }
    }
}

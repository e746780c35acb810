/*
 * Turns a scanned shop key into a payment parameter by fetching a token through the wallet API
 * inside viewModelScope, then reports the outcome through LiveData. loading is raised before the
 * request and lowered in the finally block, so it ends false after success or failure. Success
 * goes to paymentToken and failure to errorMessage, each wrapped in LiveDataEvent.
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
import com.walletconnect.SynchroPayScanPaymentParameter
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletSynchroPayApi
import kotlinx.coroutines.launch

class SynchroPayQrCodeScannerViewModel(application: Application) :
    AndroidViewModel(application), LifecycleObserver {
    /**
     * Built on first access, so the API client is created during the first onQrRead call;
     * getApplication casts, so the Application must be an SLApplication.
     */
    val api: WalletSynchroPayApi by lazy { WalletSynchroPayApi(getApplication<SLApplication>())}

    val loading = MutableLiveData<Boolean>(false)
    val paymentToken = MutableLiveData<LiveDataEvent<SynchroPayScanPaymentParameter>>()
    val errorMessage = MutableLiveData<LiveDataEvent<String>>()

    /**
     * Each call launches its own coroutine and nothing cancels an earlier one, so two quick scans
     * send two requests and post two results.
     */
    fun onQrRead(shopKey: String) {
        loading.postValue(true)
        viewModelScope.launch {
            try {
                val result = api.getPaymentToken(shopKey)
                // The parameter pairs the caller's shopKey with the fields returned by the API.
                paymentToken.postValue(
                    LiveDataEvent(
                        SynchroPayScanPaymentParameter(
                            shopKey,
                            result.token,
                            result.expirationTimestamp,
                            result.shopName,
                            result.shopLogo
                        )
                    )
                )
            } catch (e: Exception) {
                // Any failure, network or parsing, shows only the generic message; details go to
                // the log and FirebaseCrashlytics.
                errorMessage.postValue(
                    LiveDataEvent(getApplication<SLApplication>().getString(R.string.unexpected_error_message))
                )
                Log.e("CreditCardListVM", "Unexpectedly failed to get payment token.", e)
                FirebaseCrashlytics.getInstance().recordException(RuntimeException("Unexpectedly failed to get payment token.", e))
            } finally {
                loading.postValue(false)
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

/*
 * Turns the result of a points-to-SYC exchange into display text and provides two event channels
 * for closing or finishing the screen. A caller sets responseData, and LiveData map derives
 * sycText and dateText from it. The date formatter is built lazily from the app's current
 * language.
 */
package jp.co.vellera.metamaskconnect.pointsycexchange

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletUserApi

class PointSycExchangeResultViewModel(application: Application): AndroidViewModel(application), LifecycleObserver {

    // region Models
    val responseData =  MutableLiveData<WalletUserApi.ExchangeSynchroPointsForSycResponse>()
    // endregion

    // region Display Data
    val sycText: LiveData<String> = responseData.map({
        // A non-numeric syc value shows as 0, and "12345" becomes "12,345", with the separator
        // taken from the default locale.
        String.format("%,d", it.syc.toIntOrNull() ?: 0)
    })
    val dateText: LiveData<String> = responseData.map({
        // The granting time is read as epoch seconds and scaled to milliseconds; the Long literal
        // keeps the product in Long arithmetic.
        Date(it.scheduledGrantingTime * 1000L).run {
            dateFormat.format(this)
        }
    })
    // endregion

    // region Communication Channels
    val closeEvent = MutableLiveData<LiveDataEvent<Unit>>()
    fun postCloseEvent() {
        closeEvent.postValue(LiveDataEvent(Unit))
    }
    val doneEvent = MutableLiveData<LiveDataEvent<Unit>>()
    fun postDoneEvent() {
        doneEvent.postValue(LiveDataEvent(Unit))
    }
    // endregion

    // region Lifecycle Events
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {

    }
    // endregion

    // region Utilities
    private val dateFormatLazy = lazy {
        getApplication<SLApplication>().let {
            // Japanese gets a fixed dotted year.month.day pattern, and every other language gets
            // the default locale's medium date style.
            if (LocaleUtils.getCurrentLanguage(it) == "ja")
                SimpleDateFormat("yyyy.MM.dd", LocaleUtils.getCurrentLocale(it))
            else
                DateFormat.getDateInstance(DateFormat.MEDIUM)
        }
    }
    /**
     * This is declared after dateText, but it is read only when a response is mapped, which
     * happens after construction.
     */
    private val dateFormat by dateFormatLazy
    // endregion
}

/*
 * Loads the detail of one gift item for payment through the wallet API and exposes it to the
 * screen as LiveData. Giving an id starts getDetail, which runs in the view model's coroutine
 * scope. It sets loading around the request and posts either the result or a one-shot error
 * message. expiryText is recomputed from each new detailResult: it parses the expiresAt timestamp
 * and places it, as a long date, inside a string resource.
 */
package jp.co.vellera.synchropay

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorLogger
import java.text.DateFormat
import java.text.SimpleDateFormat
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletUserApi
import kotlinx.coroutines.launch

class MyVelleRaGiftForSynchroPayDetailViewModel(
    application: Application
) : AndroidViewModel(application), LifecycleObserver {

    /**
     * Built lazily, on the first request, from the application. The cast to SLApplication throws
     * ClassCastException if the application is another class.
     */
    private val walletUserApi: WalletUserApi by lazy {
        WalletUserApi(getApplication<Application>() as SLApplication)
    }

    private var selectedItemId: Int = -1

    val detailResult = MutableLiveData<WalletUserApi.MyVelleRaGiftItemForPaymentDetail>()
    // 詳細データの取得結果の情報をもとに表示文言を生成
    val expiryText: LiveData<String?> = detailResult.map { detailResult ->
        // 有効期限整形用の日付フォーマットの生成
        val slApplication = getApplication<Application>() as SLApplication
        val locale = LocaleUtils.getCurrentLocale(slApplication)
        // The Z pattern expects a numeric offset without a colon, for example a value ending in
        // "+0900". The locale only affects parsing of the text fields.
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale) // 読み取り設定側
        val expiryDate = dateFormatter.parse(detailResult.expiresAt)

        return@map if (expiryDate != null) {
            // getDateInstance without a locale argument formats with the JVM default locale, not
            // the one read from LocaleUtils above.
            val format = DateFormat.getDateInstance(DateFormat.LONG)
            val expiresAt = format.format(expiryDate)
            // The resource receives the formatted date as its single format argument.
            val formattedExpiry = slApplication.getString(R.string.common_limited_time, expiresAt)
            formattedExpiry
        } else {
            null
        }
    }

    /** データ取得あるいは反映中に true となる状態 */
    val loading = MutableLiveData(false)
    val errorMessage = MutableLiveData<LiveDataEvent<String>>()


    /* ライフサイクル */

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }

    /* データの状態を変更するメソッド */
    fun setSelectedItemId(value: Int) {
        // 詳細を取得する
        getDetail(value)
        // 選択中の ID を保持
        selectedItemId = value
    }

    /* アクション */
    fun getDetail(id: Int) {
        // postValue is used, so these updates can be made from any thread. loading is set to true
        // before the call and reset in finally, so it returns to false after both success and
        // failure.
        viewModelScope.launch {
            loading.postValue(true)
            try {
                val result = walletUserApi.getMyVelleRaGiftItemForPaymentDetail(id)
                detailResult.postValue(result)
            } catch (e: Exception) {
                // LiveDataEvent wraps the message so that an observer handles it only once.
                errorMessage.postValue(LiveDataEvent((getApplication<Application>() as SLApplication).getString(R.string.unexpected_error_message)))
                Log.e("MySLGift4SLPayDetailVM", "Failed to get my vellera gift for payment detail unexpectedly", e)
                // The cause is wrapped in a RuntimeException so the crash report carries this
                // context message as well as the original stack.
                ErrorLogger.getInstance().recordException(RuntimeException("Failed to get my vellera gift for payment detail unexpectedly", e))
            } finally {
                loading.postValue(false)
            }
        }
    }
}

/*
 * Links and unlinks Facebook and Twitter accounts through a settings API and exposes each
 * provider's linked state as LiveData. Each request is an RxJava call that runs on the IO
 * scheduler and is observed on the main thread. All requests go into one CompositeDisposable,
 * which is cleared when the observed lifecycle is destroyed. Status is fetched once on ON_CREATE,
 * so the ViewModel must observe a lifecycle for the flags to load; until then all three read
 * false. Create calls set a flag true only when the server reports success and end the provider
 * session on failure, while delete calls restore true when the request fails.
 */
package jp.co.vellera.settings

import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.walletconnect.c6
import com.facebook.login.LoginManager
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import com.walletconnect.oh0
import io.reactivex.schedulers.Schedulers
import com.walletconnect.re5
import jp.co.vellera.webapi.ApiService.SettingApiService
import jp.co.vellera.R
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.entity.setting.GetSnsEntity
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.login.TwitterLoginUtil
import kotlinx.coroutines.launch
import retrofit2.HttpException

class SnsAuthorizationViewModel(
    application: Application
) : AndroidViewModel(application), LifecycleObserver {

    /**
     * Built on first access, so no service exists until the ON_CREATE fetch or the first link or
     * unlink call.
     */
    private val service: SettingApiService by lazy {
        re5(application).getService()
    }

    /**
     * [LiveData] containing linked status of Facebook account
     */
    val facebookStatus = MutableLiveData(false)

    /**
     * [LiveData] containing linked status of Twitter account
     */
    val twitterStatus = MutableLiveData(false)

    /**
     * [LiveData] containing linked status of Google account
     */
    val googleStatus = MutableLiveData(false)

    /**
     * Holds every pending request; clear() in onDestroy cancels their callbacks but leaves the
     * container usable for later requests.
     */
    private val disposables = CompositeDisposable()

    /**
     * Create FACEBOOK sns auth
     */
    fun createFacebookSnsAuth(accessToken: String) {
        // Empty strings fill the second and fourth arguments; Facebook sends only the access
        // token, while Twitter passes its secret in the fourth slot.
        val disposable = service.sns(
            oh0.l0.FACEBOOK.c(),
            "",
            accessToken,
            "",
        ).subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe({ response: StatusEntity ->
                if (!response.status) {
                    // A reply without an error but with status false still counts as not linked,
                    // and no toast is shown.
                    facebookStatus.postValue(false)
                    return@subscribe
                }
                facebookStatus.postValue(true)
            }, { error: Throwable ->
                Log.e("SnsAuthorizationVM", "***** Failed to create facebook auth", error)
                // Log out of the Facebook session as well
                LoginManager.getInstance().logOut()
                facebookStatus.postValue(false)
                // HTTP 409 gets the account-already-in-use message; any other failure, including
                // non-HTTP errors such as timeouts, gets the generic network message.
                if (error is HttpException && error.code() == 409) {
                    Toast.makeText(
                        getApplication(),
                        R.string.facebook_account_already_in_use,
                        Toast.LENGTH_LONG,
                    ).show()
                } else {
                    Toast.makeText(
                        getApplication(),
                        R.string.common_network_error,
                        Toast.LENGTH_LONG,
                    ).show()
                }
            })
        disposables.add(disposable)
    }

    /**
     * Create TWITTER sns auth
     */
    fun createTwitterSnsAuth(accessToken: String, secret: String) {
        val application = getApplication<SLApplication>()
        val account = application.account
        // Store the Twitter tokens on the account
        account.M(accessToken, secret)
        // The tokens are saved before the request, so a failed request has to undo that; the error
        // handler below does so.
        val disposable = service.sns(
            oh0.l0.TWITTER.c(),
            "",
            accessToken,
            secret,
        ).subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe({ response: StatusEntity ->
                if (!response.status) {
                    twitterStatus.postValue(false)
                    return@subscribe
                }
                twitterStatus.postValue(true)
            }, { error: Throwable ->
                Log.e("SnsAuthorizationVM", "***** Failed to create Twitter auth", error)
                // The launched block runs in viewModelScope, so it is cancelled if the ViewModel
                // is cleared; the flag update and toast below do not wait for it to finish.
                viewModelScope.launch {
                    TwitterLoginUtil().invalidateToken(application, accessToken, secret)
                    // Clear the stored Twitter tokens
                    account.g()
                }
                twitterStatus.postValue(false)
                // Same split as for Facebook: a 409 shows the Twitter-specific message, and every
                // other failure shows the network message.
                if (error is HttpException && error.code() == 409) {
                    Toast.makeText(
                        getApplication(),
                        R.string.twitter_account_already_in_use,
                        Toast.LENGTH_LONG,
                    ).show()
                } else {
                    Toast.makeText(
                        getApplication(),
                        R.string.common_network_error,
                        Toast.LENGTH_LONG,
                    ).show()
                }
            })
        disposables.add(disposable)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Runs only if this ViewModel has been added as an observer of a lifecycle; otherwise
        // every flag keeps its initial false.
        fetchSnsStatus()
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.clear()
    }

    fun deleteFacebookSnsAuth() {
        val disposable = service.deleteSns(
            oh0.l0.FACEBOOK.c(),
        ).subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe({
                // The Facebook SDK session is closed only after the server confirms the unlink.
                LoginManager.getInstance().logOut()
                facebookStatus.postValue(false)
            }, { error: Throwable ->
                Log.e("SnsAuthorizationVM", "***** Failed to delete Facebook auth.", error)
                // A failed unlink posts true, so the UI keeps showing the account as linked.
                facebookStatus.postValue(true)
            })
        disposables.add(disposable)
    }

    fun deleteTwitterSnsAuth() {
        val disposable = service.deleteSns(
            oh0.l0.TWITTER.c(),
        ).subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe({
                // Reads the stored tokens and invalidates them in a coroutine; the flag is posted
                // false without waiting for that to complete.
                invalidateTwitterAccessToken()
                twitterStatus.postValue(false)
            }, { error: Throwable ->
                Log.e("SnsAuthorizationVM", "***** Failed to delete Twitter auth.", error)
                twitterStatus.postValue(true)
            })
        disposables.add(disposable)
    }

    private fun fetchSnsStatus() {
        // On failure only a log entry is written, so every flag keeps its previous value.
        val disposable = service.getSns()
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe({ status: GetSnsEntity ->
                facebookStatus.postValue(status.facebook)
                twitterStatus.postValue(status.twitter)
                // The Google flag is set only here; no method in this class links or unlinks
                // Google.
                googleStatus.postValue(status.google)
            }, { error: Throwable ->
                Log.e("SnsAuthorizationVM", "***** Failed to get sns status.", error)
            })
        disposables.add(disposable)
    }

    private fun invalidateTwitterAccessToken() {
        viewModelScope.launch {
            val application = getApplication<SLApplication>()
            val account: c6 = application.account
            val accessToken = account.p()
            val secret = account.q()
            // If either stored value is null, no invalidation request is made.
            if (accessToken == null || secret == null) {
                return@launch
            }
            val twitterLoginUtil = TwitterLoginUtil()
            twitterLoginUtil.invalidateToken(application, accessToken, secret)
        }
    }
}

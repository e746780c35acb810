/*
 * Works out whether the profile is complete and reports the answer through one of three LiveData
 * events. A locally stored true flag answers at once; otherwise a registration check goes to the
 * server. Success stores the flag and signals complete, an incomplete answer signals incomplete,
 * and a failure shows a toast and signals error. As a LifecycleObserver it starts the check on the
 * owner's ON_CREATE and drops pending requests on ON_DESTROY.
 */
package jp.co.vellera.post

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import jp.co.vellera.webapi.ApiService.UserApiService
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.walletconnect.z86
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings

class ProfileRegisterViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {

    /**
     * Each check posts at most one of these three events, unless its request is disposed before it
     * answers.
     */
    val profileCompleteEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val errorEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val profileIncompleteEvent = MutableLiveData<LiveDataEvent<Unit>>()
    private val disposables = CompositeDisposable()

    fun requestRegistrationStatus() {
        val slApplication = getApplication<SLApplication>()
        val apiService = z86(slApplication).getService()
        // The request runs on the IO scheduler and is handled on the main thread. The loading
        // dialog is shown on subscribe, and doFinally hides it after success, error or disposal.
        apiService.registrationCheck()
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe { slApplication.applicationViewModel.isShowLoadingDialog.value = true }
            .doFinally { slApplication.applicationViewModel.isShowLoadingDialog.value = false }
            .subscribe({ res ->
                if (res.isProfileComplete) {
                    // Only true is ever stored here, so later checks skip the network call.
                    Settings.setProfileComplete(slApplication, true)
                    profileCompleteEvent.postValue(LiveDataEvent(Unit))
                } else {
                    profileIncompleteEvent.postValue(LiveDataEvent(Unit))
                }
            }, {
                Toast.makeText(
                    slApplication,
                    R.string.common_network_error,
                    Toast.LENGTH_LONG
                ).show()
                // The activity finishes on this event, after the toast has been shown.
                errorEvent.postValue(LiveDataEvent(Unit))
            }).let { disposables.add(it) }
    }

    fun checkProfileComplete() {
        // With the stored flag true, the answer comes without a request; otherwise the server
        // decides.
        if (Settings.isProfileComplete(getApplication<SLApplication>())) {
            profileCompleteEvent.postValue(LiveDataEvent(Unit))
        } else {
            requestRegistrationStatus()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        checkProfileComplete()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Using clear rather than dispose leaves the container usable, since this ViewModel
        // outlives activity recreation and may receive ON_CREATE again.
        disposables.clear()
    }
}

/*
 * Loads a user profile by id and runs report, block and unblock requests against that user,
 * exposing the profile and a "no valid user" signal through LiveData. Each request is an Rx chain
 * that runs off the main thread, delivers results on the main thread, and is held in one
 * CompositeDisposable that onDestroy clears. Report, block and unblock read the current profile
 * from user, so they do nothing until loadUser has posted one. While those three run, the
 * application-wide loading dialog flag is set to true on subscribe and back to false when the
 * chain ends, whether it succeeds or fails.
 */
package jp.co.vellera.activity

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.walletconnect.z86 as UserInfoApi
import jp.co.vellera.webapi.ApiService.UserApiService as UserInfoApiService
import jp.co.vellera.R
import jp.co.vellera.entity.user.UserEntity
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.appApi.SystemApi
import jp.co.vellera.webapi.appApi.UserApi

/**
 * As a LifecycleObserver, onDestroy only runs once this view model has been added to some
 * lifecycle's observers.
 */
class MyPageViewModel(application: Application) :
    AndroidViewModel(application), LifecycleObserver {
    /**
     * Built on the first call to getSystemApi, not at construction; the cast needs the Application
     * to be an SLApplication, or it throws ClassCastException at that point.
     */
    private val systemApi = lazy { SystemApi((application as SLApplication)).service }
    private val userApi = lazy { UserApi((application as SLApplication)).service }
    /**
     * Holds the last loaded profile and stays null until loadUser gets a user with a positive
     * user_id.
     */
    private val user = MutableLiveData<UserEntity>()
    /**
     * Each LiveDataEvent wraps Unit, so the event carries no data and only tells observers that
     * the lookup found no valid user.
     */
    private val events = MutableLiveData<LiveDataEvent<Unit>>()
    /**
     * Every subscription made here goes into this set, so all of them can be cancelled together.
     */
    private val disposables = CompositeDisposable()

    fun getEvents(): MutableLiveData<LiveDataEvent<Unit>> {
        return events
    }

    fun getSystemApi(): SystemApi.SystemApiService {
        return systemApi.value
    }

    fun getUserApi(): UserApi.UserApiService {
        return userApi.value
    }

    fun getUser(): MutableLiveData<UserEntity> {
        return user
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        // clear() disposes the running requests but leaves the set usable, so later calls are
        // still tracked.
        disposables.clear()
    }

    /**
     * Posts the profile if its user_id is positive and posts an event if it is 0 or below; on a
     * failed request it shows the network error toast and leaves user unchanged.
     */
    fun loadUser(id:Long) {
        disposables.add(
            (UserInfoApi(getApplication<Application>()).service as UserInfoApiService).user(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {user ->
                    // No valid user came back; signal it through the event stream
                    if (user.user_id <= 0) {
                        getEvents().postValue(LiveDataEvent(Unit))
                    } else {
                        getUser().postValue(user)
                    }
                }, {
                    // Runs on the main thread because observeOn also moves the error callback
                    // there.
                    Toast.makeText(getApplication(),R.string.common_network_error, Toast.LENGTH_LONG).show()
                })
        )
    }

    /**
     * Sends a report for the current user with a fixed second argument of 1; success shows a toast
     * and leaves the profile unchanged.
     */
    fun reportUser2() {
        // With no loaded profile, nothing is sent and no loading dialog appears.
        getUser().value?.let { user ->
            disposables.add(
                getSystemApi().reportUser(SystemApi.ReportUserRequest(user.user_id,1))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        (getApplication() as SLApplication).getApplicationViewModel().isShowLoadingDialog().postValue(true)
                    }.doFinally {
                        (getApplication() as SLApplication).getApplicationViewModel().isShowLoadingDialog().postValue(false)
                    }
                    .subscribe({
                        Toast.makeText(getApplication(),R.string.review_reported, Toast.LENGTH_LONG).show()
                    }, {
                        Toast.makeText(getApplication(),R.string.common_network_error, Toast.LENGTH_LONG).show()
                    })
            )
        }
    }

    /**
     * On success, marks the user as blocked and not followed, then notifies app-wide listeners
     * through onBlockStatusChanged.
     */
    fun blockUser() {
        getUser().value?.let { user ->
            disposables.add(
                getUserApi().block(UserApi.UserBlockRequest(user.user_id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        (getApplication() as SLApplication).getApplicationViewModel().isShowLoadingDialog().postValue(true)
                    }
                    .doFinally {
                        (getApplication() as SLApplication).getApplicationViewModel().isShowLoadingDialog().postValue(false)
                    }
                    .subscribe( {
                        // Reads user again instead of the captured value, so any profile posted
                        // while the request ran is the one updated.
                        getUser().value?.let {
                            // copy keeps every other field; for example, a followed user ends with
                            // follow_status false and block_status true.
                            getUser().postValue(
                                it.copy(follow_status = false, block_status = true)
                            )
                        }
                        (getApplication() as SLApplication).getApplicationViewModel().onBlockStatusChanged.onNext(Unit)
                        Toast.makeText(getApplication(),R.string.block_complete, Toast.LENGTH_LONG).show()
                    }, {
                        Toast.makeText(getApplication(),R.string.common_network_error, Toast.LENGTH_LONG).show()
                    })
            )
        }
    }

    /**
     * Mirrors blockUser, but only block_status is reset; follow_status is left as it is, so a
     * follow removed by blocking is not restored.
     */
    fun unblockUser() {
        getUser().value?.let { user ->
            disposables.add(
                getUserApi().unblock(UserApi.UserUnblockRequest(user.user_id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        (getApplication() as SLApplication).getApplicationViewModel().isShowLoadingDialog().postValue(true)
                    }
                    .doFinally {
                        (getApplication() as SLApplication).getApplicationViewModel().isShowLoadingDialog().postValue(false)
                    }
                    .subscribe( {
                        // Same fresh read as in blockUser, so the copy starts from the latest
                        // posted profile.
                        getUser().value?.let {
                            getUser().postValue(
                                it.copy(block_status = false)
                            )
                        }
                        (getApplication() as SLApplication).getApplicationViewModel().onBlockStatusChanged.onNext(Unit)
                        Toast.makeText(getApplication(),R.string.unblock_complete, Toast.LENGTH_LONG).show()
                    }, {
                        Toast.makeText(getApplication(),R.string.common_network_error, Toast.LENGTH_LONG).show()
                    })
            )
        }
    }
}

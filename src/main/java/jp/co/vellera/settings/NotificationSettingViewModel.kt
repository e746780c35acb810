/*
 * Loads and updates the user's notification settings through the user API and exposes them as a
 * list for the screen. Network calls run on the io scheduler, and their results come back on the
 * main thread. Each success stores the response in the application-wide userSettings and rebuilds
 * the list through publishSettings. Loading starts on the observing owner's ON_CREATE event, and
 * pending calls are dropped on ON_DESTROY.
 */
package jp.co.vellera.settings

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.appApi.UserApi

class NotificationSettingViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {
    private val app = application as SLApplication
    /**
     * The service is created lazily, so it is only built when the first request is made.
     */
    private val userApi = lazy { UserApi(getApplication() as SLApplication).service }
    private val settings = MutableLiveData<List<NotificationItem>>()
    private val disposables = CompositeDisposable()

    fun getSettings(): MutableLiveData<List<NotificationItem>> {
        return settings
    }

    private fun getUserApiService(): UserApi.UserApiService {
        return userApi.value
    }

    private fun loadUserSetting() {
        val application = (getApplication() as SLApplication)

        disposables.add(
            getUserApiService().getUserSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    application.applicationViewModel.userSettings.postValue(response)
                    publishSettings(response)
                }, { e ->
                    Log.e("SnsAuthorizationVM", "***** Failed to get user status.", e)
                })
        )
    }

    /**
     * Builds a new two-entry list, a divider followed by the popup toggle set to
     * response.popupStatus, and posts it to observers.
     */
    private fun publishSettings(response: UserApi.UserSettingResponse) {
        val popupItem = NotificationItem.Toggle(
            app.getString(R.string.user_setting_popup),
            response.popupStatus
        )

        val items = mutableListOf<NotificationItem>()
        items += NotificationItem.Divider()

        items += popupItem

        settings.postValue(items)
    }

    // 通知設定を更新し、失敗時は元の状態に戻して表示する
    fun updateUserSetting2(status: Boolean) {
        val application = (getApplication() as SLApplication)
        // Uses 0 when the settings have not been loaded yet.
        val userId = application.applicationViewModel.userSettings.value?.allianceId ?: 0

        val data = UserApi.UserSettingRequest(status, userId)
        disposables.add(
            getUserApiService().updateUserSetting(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe({ response ->
                    application.applicationViewModel.userSettings.postValue(response)
                    publishSettings(response)
                }, { e ->
                    Log.e("SnsAuthorizationVM", "***** Failed to update user status", e)

                    // Posts the opposite of the requested state, so the toggle the user just
                    // flipped goes back to its earlier position.
                    publishSettings(UserApi.UserSettingResponse(!status, userId))
                })
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadUserSetting()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear() disposes pending calls but leaves the container usable, so a later ON_CREATE can
        // add new calls.
        disposables.clear()
    }
}

/*
 * Backs a settings screen that lists per-team alliance toggles, built on the shared application
 * view model. The init block watches the app-wide alliance status list, and every change there
 * rebuilds allianceItems. Tapping an item only posts toggleEvent and sends nothing to the server.
 * setAllianceStatus performs the request and writes the server's answer back into the shared
 * status and alliance lists, which in turn triggers another rebuild. All network subscriptions
 * share one CompositeDisposable, which onDestroy clears.
 */
package jp.co.vellera.settings

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.walletconnect.AllianceStatusUpdateEvent
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.walletconnect.te5
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.appApi.SettingApi
import jp.co.vellera.webapi.appApi.UserApi

class SportsTeamModeSettingsViewModel(application: Application) :
    AndroidViewModel(application), LifecycleObserver {

    private val userApi: UserApi.UserApiService by lazy {
        UserApi(getApplication<Application>() as SLApplication).service
    }

    private val settingApi: SettingApi.SettingApiService by lazy {
        SettingApi(getApplication<Application>()).service
    }

    /**
     * Rebuilt in full on each status-list emission; it holds one leading item plus one item per
     * alliance status, in status-list order.
     */
    val allianceItems: MediatorLiveData<List<te5>> = MediatorLiveData()
    val toggleEvent: MutableLiveData<LiveDataEvent<AllianceStatusUpdateEvent>> =
        MutableLiveData()

    val disposables: CompositeDisposable = CompositeDisposable()

    init {
        val app = application as SLApplication
        // The emitted list is ignored because buildAllianceItems rereads the current value, and
        // postValue lets the update arrive from any thread.
        allianceItems.addSource(app.applicationViewModel.allianceStatusList) {
            allianceItems.postValue(buildAllianceItems())
        }
    }

    /**
     * Clearing disposes pending update requests so their callbacks no longer touch shared state;
     * this runs only when the view model is registered as an observer of a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }

    private fun buildAllianceItems(): List<te5> {
        val items = mutableListOf<te5>()
        val app = getApplication<Application>() as SLApplication

        // Section header; per-team toggles are added below.
        items.add(te5.b())

        val statuses = app.applicationViewModel.allianceStatusList.value
        // With a null or empty status list the result holds just the single leading item.
        if (statuses.isNullOrEmpty()) {
            return items
        }

        // The click lambda captures each status as it was at build time, so a tap requests the
        // opposite of the shown state: an enabled team (label common_on) posts an event carrying
        // false.
        val allianceItems = statuses.map { status ->
            te5.a(
                status.name,
                app.getString(if (status.isEnable) R.string.common_on else R.string.common_off)
            ) {
                toggleEvent.postValue(
                    LiveDataEvent(
                        AllianceStatusUpdateEvent(
                            status.identifier,
                            status.name,
                            !status.isEnable
                        )
                    )
                )
            }
        }

        items.addAll(allianceItems)
        return items
    }

    fun setAllianceStatus(identifier: String, isEnable: Boolean) {
        val application = getApplication<Application>() as SLApplication

        val request = SettingApi.AllianceStatusUpdateRequest(
            identifier,
            isEnable
        )

        val disposable = settingApi.updateAllianceStatus(request)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe(
                { response ->
                    // Reflect the new status in the cached status and alliance lists
                    val statusList = application.applicationViewModel.allianceStatusList.value
                    // Index stays -1 when the list is null or has no matching identifier, and then
                    // the status list is left unchanged.
                    val index = statusList?.indexOfFirst { it.identifier == identifier } ?: -1
                    if (index >= 0) {
                        val updated = application.applicationViewModel.allianceStatusList.value?.toMutableList()
                        if (updated != null) {
                            // Uses the flag returned by the server rather than the requested
                            // isEnable, so the list shows what was actually stored.
                            updated[index] = updated[index].copy(isEnable = response.isEnabel)
                        }
                        application.applicationViewModel.allianceStatusList.postValue(updated)
                    }

                    val allianceList =
                        application.applicationViewModel.alliances.value?.toMutableList()
                            ?: mutableListOf()
                    val i = allianceList.indexOfFirst { it.identifier == identifier }
                    if (response.isEnabel) {
                        // An enabled response without an alliance ends the callback here, so the
                        // status list has already been updated but setAlliances is skipped.
                        val newAlliance = response.alliance ?: return@subscribe
                        if (i < 0) {
                            allianceList.add(newAlliance)
                        } else {
                            allianceList[i] = newAlliance
                        }
                    } else {
                        val sportsTeamId =
                            application.applicationViewModel.sportsTeamAlliance.value?.identifier
                                ?: ""
                        if (i >= 0) {
                            allianceList.removeAt(i)
                        }
                        // Disabling the team that matches the current sports team alliance also
                        // sends popup setting 0 in a separate request.
                        if (identifier == sportsTeamId) {
                            updatePopupSetting(0)
                        }
                    }
                    // Writes the whole rebuilt list, even when it started empty because alliances
                    // had no value.
                    application.setAlliances(allianceList)
                },
                { AllianceFetchErrorHandler(it) }
            )

        disposables.add(disposable)
    }

    private fun updatePopupSetting(i1: Int) {
        val application = getApplication<Application>() as SLApplication
        // Without loaded user settings no request is made; the current popupStatus is resent
        // unchanged, so only the second field changes.
        val userSettings = application.applicationViewModel.userSettings.value ?: return
        val request = UserApi.UserSettingRequest(
            userSettings.popupStatus,
            i1
        )

        val disposable = userApi.updateUserSetting(request)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe(
                { setting ->
                    application.applicationViewModel.userSettings.postValue(setting)
                },
                { UserSettingErrorHandler(it) }
            )

        disposables.add(disposable)
    }

    /**
     * Both handlers only log, so a failed request leaves the cached lists and settings as they
     * were.
     */
    private object UserSettingErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(p1: Throwable) {
            Log.e(SportsTeamModeSettingsViewModel::class.java.simpleName, "***** Failed to update user status", p1)
        }
    }

    private object AllianceFetchErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(p1: Throwable) {
            Log.e(SportsTeamModeSettingsViewModel::class.java.simpleName, "Failed to fetch alliance status list.", p1)
        }
    }
}

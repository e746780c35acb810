/*
 * Builds the rows for the alliance radio list from application-wide state and sends the chosen
 * alliance to the server. The list is rebuilt from allianceStatusList whenever that source
 * changes, and the saved allianceId marks the checked row; each row's click lambda posts a
 * selection event that the activity observes. updateAlliance copies the current settings with the
 * new id and runs the request on the io scheduler. On success it stores the returned settings and
 * rebuilds with the returned id; on failure it rebuilds with the previous id.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import com.walletconnect.AllianceSelection
import io.reactivex.disposables.CompositeDisposable
import com.walletconnect.SportsTeamDesignSettingItem
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.appApi.SettingApi
import jp.co.vellera.webapi.appApi.UserApi

class SportsTeamDesignSettingsViewModel(application: Application): AndroidViewModel(application), LifecycleObserver {
    /**
     * Lazy, so the UserApi service is created only when updateAlliance first sends a request.
     */
    val apiService by lazy {
        val application = getApplication<Application>() as SLApplication
        UserApi(application).service
    }

    // LiveData
    val allianceList = MediatorLiveData<List<SportsTeamDesignSettingItem>>()

    // LiveData
    val selectionEvent = MutableLiveData<LiveDataEvent<AllianceSelection>>()

    /**
     * Holds the update subscriptions so onDestroy can cancel any that are still running.
     */
    private val disposables = CompositeDisposable()

    /**
     * A MediatorLiveData observes its sources only while it has an active observer, so the refresh
     * runs only while the activity's list observer is active.
     */
    init {
        // 更新タイミングを登録 -- allianceStatusListの取得/更新を待つ
        allianceList.addSource((application as SLApplication).applicationViewModel.allianceStatusList, Observer {
            refreshAllianceList()
        })
    }

    private fun refreshAllianceList() {
        val id = (getApplication<Application>() as SLApplication).applicationViewModel.userSettings.value?.let {
            it.allianceId
        } ?: 0
        buildAllianceList(id)
    }

    fun buildAllianceList(alliance: Int) {
        val list = ArrayList<SportsTeamDesignSettingItem>()
        val app = getApplication<Application>() as SLApplication
        val allianceList = app.applicationViewModel.allianceStatusList.value.let {
            it ?: emptyList<SettingApi.AllianceStatus>()
        }

        // With statuses A (id 3, enabled) and B (id 5, disabled) and alliance 3, the result is
        // Section, A checked, Section, and "no selection" unchecked. With no statuses, only the
        // last Section and the "no selection" row remain.
        if (allianceList.isNotEmpty()) {
            list.add(SportsTeamDesignSettingItem.Section())
            list.addAll(allianceList.filter {
                it.isEnable    // 選択可能なもののみ
            }.map {
                // The checked flag is true only for the status whose id equals the passed
                // alliance, and the click lambda captures that status's name and id.
                SportsTeamDesignSettingItem.RadioMenu(it.name, (alliance == it.id)) {
                    selectionEvent.postValue(LiveDataEvent(AllianceSelection(it.name, it.id)))
                }
            })
        }
        // "選択なし"エントリはいつでも追加できる
        list.add(SportsTeamDesignSettingItem.Section())
        list.add(SportsTeamDesignSettingItem.RadioMenu(app.getString(R.string.no_selection), (alliance == 0)) {
            selectionEvent.postValue(LiveDataEvent(AllianceSelection(app.getString(R.string.no_selection), 0)))
        })
        // postValue delivers on the main thread later. If several builds post before delivery,
        // only the last list is seen.
        this.allianceList.postValue(list)
    }

    fun updateAlliance(allianceId: Int) {
        // 現在のユーザ設定を取得し、更新内容を反映
        val app = (getApplication<Application>() as SLApplication)
        // If user settings have not loaded, no request is made and the list stays as the activity
        // rebuilt it.
        app.applicationViewModel.userSettings.value?.let { setting ->
            val newSetting = UserApi.UserSettingRequest(
                setting.popupStatus,
                allianceId)
            // チーム選択変更後のユーザ設定をAPI経由で送る処理を作成し登録
            apiService.updateUserSetting(newSetting)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Storing the server's response makes it the app-wide value, so later reads in
                    // the activity and in refreshAllianceList use the confirmed allianceId.
                    app.applicationViewModel.userSettings.postValue(it)
                    buildAllianceList(it.allianceId)
                }, {
                    Log.e("SportsTeamDesignSettingsViewModel", "***** Failed to update user status", it)
                    // update failed; reset to previous selection
                    buildAllianceList(setting.allianceId)
                }).run {
                    disposables.add(this)
                }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(source: LifecycleOwner) {
        // Clearing cancels pending subscriptions but keeps the set usable for later
        // updateAlliance calls.
        disposables.clear()
    }
}

/*
 * Holds a roulette screen's state as LiveData and runs its network calls with RxJava, on io
 * threads with results observed on the main thread. statusEvent starts at the loading status and
 * moves to waiting once imageLoaded and rouletteLoaded are both true. requestRoulette then sends
 * the spin to the server and moves the status to stopping or error, and statusText turns each
 * status into a display string. getRoulette and getUserRoulette load a result into review and
 * report failures through errorEvent.
 */
package com.walletconnect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.walletconnect.oh0 as Constants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.R
import jp.co.vellera.entity.campaign.RouletteReview
import jp.co.vellera.entity.review.ReviewPostEntity
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.ApiService.CampaignApiService
import jp.co.vellera.webapi.ShopCrmApiService.CampaignApi
import jp.co.vellera.webapi.common.Roulette

class RouletteViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The application must be an SLApplication, or construction throws ClassCastException.
     */
    private val slApplication = getApplication<Application>() as SLApplication

    val rouletteData: MutableLiveData<Roulette> = MutableLiveData()
    val rouletteResultData: MutableLiveData<CampaignApi.RouletteResultResponse> = MutableLiveData()
    val resultReady: MutableLiveData<Boolean> = MutableLiveData()
    val spinEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val popupCloseOnly: MutableLiveData<Boolean> = MutableLiveData(false)
    val errorEvent: MutableLiveData<LiveDataEvent<Int>> = MutableLiveData()

    // レビュー投稿後のルーレット
    val isReview: MutableLiveData<ReviewPostEntity.Roulette> = MutableLiveData()
    val review: MutableLiveData<RouletteReview> = MutableLiveData()
    val spinnerClicked: MutableLiveData<Boolean> = MutableLiveData(false)
    val spinning: MutableLiveData<Boolean> = MutableLiveData(false)

    // ロード状況・ステータス
    val imageLoaded: MutableLiveData<Boolean> = MutableLiveData(false)
    val rouletteLoaded: MutableLiveData<Boolean> = MutableLiveData(false)
    val statusEvent: MediatorLiveData<LiveDataEvent<Int>> =
        MediatorLiveData<LiveDataEvent<Int>>().apply {
            // Posted rather than set, so the loading status is assigned later on the main thread.
            postValue(LiveDataEvent(Constants.RouletteStatus.LOADING_IMAGE.value))
            // Either flag may become true first; each change re-runs the check, and the status
            // moves only once both are true.
            addSource(imageLoaded, { postWaitingIfReady() })
            addSource(rouletteLoaded, { postWaitingIfReady() })
        }
    val statusText: LiveData<String> = statusEvent.map { event ->
        val sla = getApplication<Application>() as SLApplication
        // Any status other than loading or waiting, error included, shows the stop text.
        when (event.peekContent()) {
            Constants.RouletteStatus.LOADING_IMAGE.value -> sla.getString(R.string.common_loading)
            Constants.RouletteStatus.WAITING.value -> sla.getString(R.string.roulette_start)
            else -> sla.getString(R.string.roulette_stop)
        }
    }

    // 画像とルーレットの読み込みが揃ったら待機状態にする
    fun postWaitingIfReady() {
        // The !! calls depend on both flags starting as false. The loading-status check makes this
        // a one-time move, so later flag changes post nothing.
        if (imageLoaded.value!! && rouletteLoaded.value!!
                && statusEvent.value?.peekContent() == Constants.RouletteStatus.LOADING_IMAGE.value) {
            statusEvent.postValue(LiveDataEvent(Constants.RouletteStatus.WAITING.value))
        }
    }

    val stopEvent: MutableLiveData<LiveDataEvent<Int>> = MutableLiveData()

    // ルーレットの結果をサーバへリクエスト
    fun requestRoulette() {
        // With no roulette data set, no request is sent.
        rouletteData.value?.let {
            CampaignApi(slApplication).postRouletteResult(it.campaignId, it.prizeId, it.rouletteId, it.prizeIndex)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doFinally { resultReady.postValue(false) }.doOnSubscribe { resultReady.postValue(true) }
                    .subscribe(object : Observer<CampaignApi.RouletteResultResponse> {
                        override fun onSubscribe(d: Disposable) {}
                        override fun onNext(value: CampaignApi.RouletteResultResponse) {
                            rouletteResultData.postValue(value)
                            // A successful response stores the result and moves the status to
                            // stopping.
                            statusEvent.postValue(LiveDataEvent(Constants.RouletteStatus.STOPPING.value))
                        }
                        override fun onError(e: Throwable) {
                            // A failure shows only as the error status, not through errorEvent.
                            statusEvent.postValue(LiveDataEvent(Constants.RouletteStatus.ERROR.value))
                        }
                        override fun onComplete() {}
                    })
        }
    }

    // レビュー投稿で得たルーレットの結果を取得
    fun getRoulette(reviewId: Long, rouletteId: Long) {
        // A new ApiManager is built on each call. This method and getUserRoulette both write to
        // review, so the last response to arrive wins.
        ApiManager(slApplication, CampaignApiService::class.java).service.rouletteReview(reviewId, rouletteId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ review.postValue(it) }, { errorEvent.postValue(LiveDataEvent(R.string.common_network_error)) })
    }

    // ユーザーに付与されたルーレットの結果を取得
    fun getUserRoulette(userRouletteId: String, rouletteId: Long) {
        // Works like getRoulette, but looks the result up by the user's roulette id string.
        ApiManager(slApplication, CampaignApiService::class.java).service.rouletteResult(userRouletteId, rouletteId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ review.postValue(it) }, { errorEvent.postValue(LiveDataEvent(R.string.common_network_error)) })
    }
}

/*
 * Holds the state for a member's shop status detail screen. Once shopId is set, refresh or reload
 * fetches the detail on an IO thread and posts it to detailResponse on the main thread. Most other
 * LiveData are derived from detailResponse. combinedState falls back to statusCard until the
 * detail arrives. The stamp list is paged six at a time through pageIndex, and onDestroy cancels
 * pending fetches when this is registered as a lifecycle observer.
 */
package jp.co.vellera.membershopstatus

import android.app.Application
import android.widget.Toast

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.walletconnect.MoreCountCouponInfo
import io.reactivex.schedulers.Schedulers
import com.walletconnect.ShopStatusState
import com.walletconnect.StampItem

import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi
import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi.ShopStatusCard
import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi.ShopStatusDetailResponse

class MemberShopStatusDetailViewModel(application: Application) :
    AndroidViewModel(application), LifecycleObserver {

    private val shopStatusApi = ShopStatusApi(getApplication<Application>() as SLApplication)

    val statusCard = MutableLiveData<ShopStatusCard>()
    val shopId = MutableLiveData<Int>()
    val detailResponse = MutableLiveData<ShopStatusDetailResponse>()

    val brandName = detailResponse.map { it.brandName }

    /**
     * Recomputed whenever either source changes, so the detail replaces the card-only state as
     * soon as it arrives.
     */
    val combinedState = MediatorLiveData<ShopStatusState>().apply {
        addSource(statusCard) { value = buildState() }
        addSource(detailResponse) { value = buildState() }
    }

    val stamps: LiveData<List<StampItem>> = detailResponse.map { detail ->
        detail.stamps.map {
            // A stamp counts as reached when the rank's current count is at least its threshold;
            // with a count of 3, the stamps at thresholds 1 to 3 are reached.
            StampItem(
                it,
                detail.currentStampCountInRank >= it.stampCountInRank,
                detail.logoUrl
            )
        }
    }

    val moreCountCoupon = detailResponse.map {
        // Null when there is no more-count coupon; a missing title becomes an empty string.
        if (it.existsMoreCountCoupon) {
            MoreCountCouponInfo(
                it.moreCount,
                it.moreCountCoupon?.detail?.title ?: ""
            )
        } else {
            null
        }
    }
    val hasMoreCount = moreCountCoupon.map { it != null }
    val pageIndex = MutableLiveData(0)

    val hasPrevPage = pageIndex.map { index -> index > 0 }

    val hasNextPage = MediatorLiveData<Boolean>().apply {
        value = false

        addSource(stamps) { stamps ->
            val currentIndex = pageIndex.value ?: return@addSource
            // With 7 stamps this gives 7 / 6 + 1 = 2 pages, so index 0 has a next page and index 1
            // does not.
            val pageCount = (stamps.size / STAMP_LIST_PAGE_SIZE) + 1

            // postValue applies later on the main thread, not inside this callback.
            postValue((currentIndex + 1) < pageCount)
        }

        addSource(pageIndex) { currentIndex ->
            val stamps = stamps.value ?: return@addSource

            val pageCount = (stamps.size / STAMP_LIST_PAGE_SIZE) + 1
            postValue((currentIndex + 1) < pageCount)
        }
    }

    /**
     * Uses the same page count as hasNextPage. It does nothing before stamps load or when already
     * on the last page.
     */
    fun loadNextPage() {
        val currentIndex = pageIndex.value ?: return
        val stamps = stamps.value ?: return
        val pageCount = (stamps.size / STAMP_LIST_PAGE_SIZE) + 1

        if ((currentIndex + 1) >= pageCount) {
            return
        }

        pageIndex.postValue(currentIndex + 1)
    }

    /**
     * Stops at index 0.
     */
    fun loadPreviousPage() {
        val currentIndex = pageIndex.value ?: return

        if (currentIndex <= 0) {
            return
        }

        pageIndex.postValue(currentIndex - 1)
    }

    val loading = MutableLiveData(false)
    val refreshing = MutableLiveData(false)

    // refresh時呼び出してください
    fun refresh() {
        // Set before fetching so doOnSubscribe skips the loading indicator and doFinally clears
        // refreshing instead.
        refreshing.value = true
        fetchDetail()
    }

    fun reload() {
        fetchDetail()
    }

    val givenCoupons = detailResponse.map { it.givenCoupons }

    val hasGivenCoupons = givenCoupons.map { it.isNotEmpty() }

    /**
     * Turns true once any detail response has been received.
     */
    val showDetail = detailResponse.map { true }

    private val disposables = CompositeDisposable()

    /**
     * The fetched detail wins over statusCard and needs shopId to be set, because of the !! on it.
     * With neither value present, the state is null.
     */
    private fun buildState() = if (detailResponse.value != null) {
        val d = detailResponse.value!!
        ShopStatusState(
            card = ShopStatusCard(
                shopId.value!!,
                d.logoUrl,
                d.tier,
                d.rankName,
                d.rankNameEnglish
            ),
            rankNameEnglish = d.rankNameEnglish,
            currentStampCount = d.currentStampCountInRank,
            totalStampCount = d.stamps.size
        )
    } else {
        statusCard.value?.let {
            ShopStatusState(card = it, rankNameEnglish = null, currentStampCount = null, totalStampCount = null)
        }
    }

    private fun fetchDetail() {
        // Without a shop id nothing is fetched, and the loading flags stay unchanged.
        val id = shopId.value ?: return
        disposables.add(
            shopStatusApi.fetchStatus(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // リフレッシュ時以外ローディング表示
                .doOnSubscribe { if (refreshing.value != true) loading.postValue(true) }
                .doFinally { if (refreshing.value == true) refreshing.postValue(false) else loading.postValue(false) }
                .subscribe(
                    { detailResponse.postValue(it) },
                    { Toast.makeText(getApplication<Application>(), R.string.common_network_error, Toast.LENGTH_LONG).show()}
                )
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes in-flight fetches but keeps the container usable.
        disposables.clear()
    }

    companion object {
        /**
         * Number of stamps shown per page.
         */
        private const val STAMP_LIST_PAGE_SIZE = 6
    }
}

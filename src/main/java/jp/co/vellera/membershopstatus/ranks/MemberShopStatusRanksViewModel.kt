/*
 * Fetches the ranks for a chosen tier off the main thread and merges them with a shop status set
 * from outside into one display list. Set selectedTier and post to shopStatusLiveData, then call
 * loadRanks. The mediator gives an empty list until both inputs are present. Loading state is a
 * Boolean, and requests are cleared on ON_DESTROY.
 */
package jp.co.vellera.membershopstatus.ranks

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import com.walletconnect.ShopCardTier
import io.reactivex.disposables.CompositeDisposable
import com.walletconnect.p83
import io.reactivex.schedulers.Schedulers
import com.walletconnect.z93
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi

class MemberShopStatusRanksViewModel(application: Application) :
    AndroidViewModel(application), LifecycleObserver {
    private val shopStatusApi: ShopStatusApi = ShopStatusApi(getApplication())

    val shopStatusLiveData = MutableLiveData<p83>()
    private val ranksResponseLiveData = MutableLiveData<ShopStatusApi.ShopStatusRanksResponse>()

    // Rebuilt whenever either the shop status or the ranks response changes
    val rankItems = MediatorLiveData<List<z93>>().apply {
        addSource(shopStatusLiveData) { value = buildRankItems() }
        addSource(ranksResponseLiveData) { value = buildRankItems() }
    }

    val loadingLiveData = MutableLiveData<Boolean>(false)

    private val disposables = CompositeDisposable()

    /**
     * loadRanks reads this when it is called and passes it to fetchRanks unchanged, so set it
     * before calling loadRanks.
     */
    var selectedTier: Int = -1

    /**
     * Items are built in this order: the rank whose tier matches the shop status (left out if none
     * matches), a header, the formatted summary, a second header, then one item per rank. For
     * example, three ranks with a match give 1+1+1+1+3 = 7 items.
     */
    private fun buildRankItems(): List<z93> {
        val shopStatus = shopStatusLiveData.value ?: return listOf()
        val ranksResponse = ranksResponseLiveData.value ?: return listOf()
        val context = getApplication<SLApplication>()
        val items = mutableListOf<z93>()
        val currentRank = ranksResponse.ranks.firstOrNull { it.tier == shopStatus.a().tier }
        if (currentRank != null) {
            items += z93.b(shopStatus, currentRank)
        }
        items += z93.d(context.getString(R.string.member_shop_status_condition_title))
        val description =
            context.getString(R.string.member_shop_status_condition_description_template).format(
                ranksResponse.brandName
            )
        val message =
            context.getString(R.string.member_shop_status_condition_message_template).format(
                ranksResponse.highestRankName
            )
        // Each rank becomes the icon colour for its tier plus its English name, in the order of
        // the response.
        items += z93.a(
            description, message,
            ranksResponse.ranks.map { rank ->
                MemberShopStatusRankUpView.Rank(
                    tier = ShopCardTier.fromRawValue(rank.tier).rankIconBackgroundColor,
                    name = rank.rankNameEnglish
                )
            }
        )

        // ランク一覧
        items += z93.d(context.getString(R.string.member_shop_status_condition_table_header))
        items += ranksResponse.ranks.map {
            z93.c(it)
        }

        return items
    }

    /**
     * Earlier requests are not disposed, so if calls overlap, the response that arrives last is
     * the one kept.
     */
    fun loadRanks() {
        disposables.add(
            shopStatusApi.fetchRanks(selectedTier)
                .subscribeOn(Schedulers.io())
                .observeOn(gi.mainThread())
                .doOnSubscribe { loadingLiveData.postValue(true) }
                .doFinally { loadingLiveData.postValue(false) }
                .subscribe({ ranksResponse ->
                    ranksResponseLiveData.postValue(ranksResponse)
                }, {
                    // On error the previous ranks stay and only a toast is shown. doFinally still
                    // resets the loading flag.
                    Toast.makeText(getApplication(), R.string.common_error, Toast.LENGTH_LONG).show()
                })
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear() disposes pending requests but leaves the container usable, so later loadRanks
        // calls still subscribe.
        disposables.clear()
    }
}

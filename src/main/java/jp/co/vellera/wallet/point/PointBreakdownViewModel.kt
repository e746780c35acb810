/*
 * Turns the wallet balance held by the application-wide view model into an ordered list of
 * breakdown rows, and reloads that balance. pointBreakdown follows myWalletBalance and rebuilds
 * the whole list through buildItems on each emission. convertReservedPoints calls the conversion
 * endpoint and, on success, calls loadBalance, which hands the fetched balance to
 * setWalletBalance. Both requests run on the io scheduler and deliver on the main thread. Their
 * subscriptions go into disposables, which is cleared on ON_DESTROY when this object is registered
 * as a lifecycle observer.
 */
package jp.co.vellera.wallet.point

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import com.walletconnect.cf3
import kotlin.Pair
import com.walletconnect.PointBreakdownItem
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.tryOrNull
import jp.co.vellera.webapi.walletApiService.WalletUserApi
import java.text.SimpleDateFormat
import java.util.Date

class PointBreakdownViewModel(application: Application) :
    AndroidViewModel(application),
    LifecycleObserver {
    private val walletUserApi = WalletUserApi(getApplication<Application>() as SLApplication)
    /**
     * Shared by the three parse calls in findEarliestExpiry; a string that does not match this
     * pattern makes parse throw, and tryOrNull turns that into null.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
    val expiryEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val helpEvent = MutableLiveData<LiveDataEvent<Unit>>()
    /**
     * Only loadBalance writes this, setting it to false after a successful load.
     */
    val loadingState = MutableLiveData(false)

    fun convertReservedPoints() {
        val appli = getApplication<Application>() as SLApplication
        // doFinally hides the dialog after success, error or disposal, so a failed request does
        // not leave it showing.
        walletUserApi.convertPointsReservedForExchangeToSynchroPoints()
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe { appli.applicationViewModel.isShowLoadingDialog.value = true }
            .doFinally { appli.applicationViewModel.isShowLoadingDialog.value = false }
            .subscribe(
                {
                    // Fetches the balance again so the rows show the result of the conversion.
                    loadBalance()
                },
                {
                    Toast.makeText(getApplication(), R.string.common_error, Toast.LENGTH_LONG).show()
                },
            ).let(disposables::add)
    }

    /**
     * androidx map runs buildItems on the main thread each time the balance emits, and only while
     * something observes this.
     */
    val pointBreakdown: LiveData<List<PointBreakdownItem>> =
        (getApplication<Application>() as SLApplication).applicationViewModel.myWalletBalance.map { balance ->
            buildItems(balance)
        }

    private val disposables = CompositeDisposable()

    /**
     * Rows come in a fixed order: total, review row, review row without expiry, cashback row,
     * cashback row without expiry, campaigns, waiting, expiring, section header, then two actions;
     * the rows after each fixed row only appear when their data allows.
     */
    fun buildItems(balance: cf3.a): List<PointBreakdownItem> {
        val items = mutableListOf<PointBreakdownItem>()
        val appli = getApplication<SLApplication>()

        items.add(PointBreakdownItem.Total(balance.c().b().toString()))

        // Show review point
        items.add(
            PointBreakdownItem.Normal(
                "review_point",
                appli.getString(R.string.normal_points_review_label),
                balance.m(),
                balance.n(),
            ),
        )
        // The extra row is added only when f() parses as a number above zero: "12.5" adds it,
        // while "0", "abc" or null skip it. The row shows the raw string, not the parsed number.
        balance.f()?.toDoubleOrNull()?.let {
            if (it > 0) {
                items.add(
                    PointBreakdownItem.Normal(
                        "review_point_without_expiry",
                        null,
                        balance.f(),
                        null,
                    ),
                )
            }
        }

        items.add(
            PointBreakdownItem.Normal(
                "cashback_point",
                appli.getString(R.string.normal_points_cashback_label),
                balance.k(),
                balance.l(),
            ),
        )
        // Same rule as the f() row above, applied to e().
        balance.e()?.toDoubleOrNull()?.let {
            if (it > 0) {
                items.add(
                    PointBreakdownItem.Normal(
                        "cashback_point_without_expiry",
                        null,
                        balance.e(),
                        null,
                    ),
                )
            }
        }

        // Campaign ids are list positions ("0", "1", …), so they are unique among the campaign
        // rows.
        balance.a()?.forEachIndexed { index, campaignPoint ->
            items.add(
                PointBreakdownItem.Campaign(
                    index.toString(),
                    campaignPoint.icon,
                    campaignPoint.title,
                    campaignPoint.subTitle,
                    campaignPoint.point,
                    campaignPoint.recentExpiresAt,
                ),
            )
        }

        balance.g()?.let {
            items.add(
                PointBreakdownItem.Waiting(
                    it.icon,
                    it.title,
                    it.subTitle,
                    it.point,
                    it.expiresAt,
                ),
            )
        }

        // Omitted when no amount is positive with a parseable date.
        findEarliestExpiry(balance)?.let {
            items.add(PointBreakdownItem.Expiring(it.first, it.second))
        }

        items.add(PointBreakdownItem.SectionHeader())

        items.add(
            PointBreakdownItem.Action(
                R.drawable.ic_coin,
                appli.getString(R.string.point_expiry),
                { expiryEvent.postValue(LiveDataEvent(Unit)) },
            ),
        )
        items.add(
            PointBreakdownItem.Action(
                R.drawable.ic_point_help_icon,
                appli.getString(R.string.about_synchro_point),
                { helpEvent.postValue(LiveDataEvent(Unit)) },
            ),
        )
        return items
    }

    // Amount and date of the positive balance that expires first, if any date can be parsed
    fun findEarliestExpiry(c: cf3.a): Pair<Int, Date>? {
        // Each source is added only if its amount parses as an Int above zero and its date parses;
        // "10.5" fails toIntOrNull and is skipped.
        val expiries = mutableListOf<Pair<Int, Date>>()

        // Show review point
        c.m().toIntOrNull()?.takeIf { it > 0 }?.let {
            tryOrNull {
                dateFormat.parse(c.n())
            }?.run { expiries.add(Pair(it, this)) }
        }

        c.k().toIntOrNull()?.takeIf { it > 0 }?.let {
            tryOrNull {
                dateFormat.parse(c.l())
            }?.run { expiries.add(Pair(it, this)) }
        }

        // j() paired with date i(), handled the same way as the two pairs above.
        c.j().toIntOrNull()?.takeIf { it > 0 }?.let {
            tryOrNull {
                dateFormat.parse(c.i())
            }?.run { expiries.add(Pair(it, this)) }
        }

        // Earliest date wins, and on equal dates the pair added first is kept. For example, (30,
        // June 1) and (10, May 1) give (10, May 1); an empty list gives null.
        return expiries.minByOrNull { it.second }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes in-flight requests but leaves the container usable for later
        // subscriptions.
        disposables.clear()
    }

    fun refresh() {
        loadBalance()
    }

    fun loadBalance() {
        // No loading dialog here, unlike convertReservedPoints; errors only show a toast.
        walletUserApi.balanceWithRx()
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe(
                {
                    (getApplication<Application>() as SLApplication).setWalletBalance(it)
                    loadingState.value = false
                },
                {
                    Toast.makeText(
                        getApplication(),
                        R.string.common_error,
                        Toast.LENGTH_LONG,
                    ).show()
                },
            ).let(disposables::add)
    }
}

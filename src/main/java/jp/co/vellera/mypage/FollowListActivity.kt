/*
 * Shows a paged, pull-to-refresh list of users linked to either a user (follows, followers) or a
 * review (likes, want-to-go), chosen by the followType extra. onCreate reads the extras, sets the
 * toolbar and wires up the RecyclerView, but it sends no request. The first page comes from
 * onResume, which runs after onCreate. Every page goes through loadPage, which picks the service
 * call by followType and passes each result to the adapter on the main thread. The page counter
 * and the loading flag are shared by the scroll listener, the refresh listener, onResume and
 * loadPage's onComplete handlers, which are the only places that clear loading.
 */
package jp.co.vellera.mypage

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.walletconnect.ai4
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import com.walletconnect.mu4
import com.walletconnect.oh0
import com.walletconnect.oz4
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observer
import com.walletconnect.yo1
import com.walletconnect.z86

import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.MyPageActivity
import jp.co.vellera.entity.FollowEntity
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication

class FollowListActivity : BaseActivity() {
    /**
     * userId is used only by the FOLLOW and FOLLOWER requests and reviewId only by the LIKE, WANT
     * and fallback requests; all three start at -1 and are replaced from the intent in onCreate.
     */
    private var userId : Long = -1
    private var followType : Int = -1
    private var reviewId: Long = -1
    /**
     * Index of the last page requested, with 0 as the first page; the scroll listener raises it by
     * one before each further request.
     */
    var page = 0
    /**
     * Set true by the scroll listener when it starts a next-page request and set false in
     * onComplete, so further scrolling asks for no more pages while one is in flight.
     */
    var loading = false
    lateinit var adapter: yo1

    /**
     * Fetches one page for the current followType. The page parameter shadows the field, so
     * callers pass the value they have just set. Each branch runs the request on a new thread and
     * observes on the main thread, so the adapter is touched only on the UI thread. It shows the
     * app-wide loading dialog on subscribe and hides it in doFinally, which runs whether the
     * stream completes or fails.
     */
    private fun loadPage(page: Int){
        when (followType) {
            // FOLLOW and FOLLOWER both query by userId through the same service object, differing
            // only in the endpoint called.
            oh0.x.FOLLOW.c() -> {
                z86(this).run {
                    service.getFollow(userId, page)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(gi.mainThread())
                            .doOnSubscribe {
                                (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(true)
                            }
                            .doFinally {   (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(false)  }
                            .subscribe(object :
                                    Observer<List<FollowEntity>> {
                                // Reached on the main thread because of observeOn above; the whole
                                // list is then redrawn rather than only the rows that changed.
                                override fun onNext(returnValue: List<FollowEntity>) {
                                    adapter.d(returnValue)
                                    adapter.notifyDataSetChanged()

                                }

                                override fun onSubscribe(d: Disposable) {
                                }

                                // A failed request is only logged, and nothing is shown to the
                                // user.
                                override fun onError(e: Throwable) {
                                    LogUtils.d(e.toString())
                                }

                                // Clearing the flag here lets the scroll listener request the next
                                // page once this one has fully arrived.
                                override fun onComplete() {
                                    loading = false
                                }

                            })
                }
            }
            oh0.x.FOLLOWER.c() -> {
                z86(this).run {
                    service.getFollower(userId, page)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(gi.mainThread())
                            .doOnSubscribe {
                                (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(true)
                            }
                            .doFinally {   (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(false)  }
                            .subscribe(object :
                                    Observer<List<FollowEntity>> {
                                override fun onNext(returnValue: List<FollowEntity>) {
                                    adapter.d(returnValue)
                                    adapter.notifyDataSetChanged()

                                }

                                override fun onSubscribe(d: Disposable) {
                                }

                                override fun onError(e: Throwable) {
                                    LogUtils.d(e.toString())
                                }

                                override fun onComplete() {
                                    loading = false
                                }

                            })
                }
            }
            // LIKE and WANT both query by reviewId, so they need the reviewId extra rather than
            // userId.
            oh0.x.LIKE.c() -> {
                mu4(this).run {
                    service.getLike(reviewId, page)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(gi.mainThread())
                            .doOnSubscribe {
                                (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(true)
                            }
                            .doFinally {   (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(false)  }
                            .subscribe(object :
                                    Observer<List<FollowEntity>> {
                                override fun onNext(returnValue: List<FollowEntity>) {
                                    adapter.d(returnValue)
                                    adapter.notifyDataSetChanged()

                                }

                                override fun onSubscribe(d: Disposable) {
                                }

                                override fun onError(e: Throwable) {
                                    LogUtils.d(e.toString())
                                }

                                override fun onComplete() {
                                    loading = false
                                }

                            })
                }
            }
            oh0.x.WANT.c() -> {
                mu4(this).run {
                    service.getWant(reviewId, page)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(gi.mainThread())
                            .doOnSubscribe {
                                (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(true)
                            }
                            .doFinally {   (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(false)  }
                            .subscribe(object :
                                    Observer<List<FollowEntity>> {
                                override fun onNext(returnValue: List<FollowEntity>) {
                                    adapter.d(returnValue)
                                    adapter.notifyDataSetChanged()

                                }

                                override fun onSubscribe(d: Disposable) {
                                }

                                override fun onError(e: Throwable) {
                                    LogUtils.d(e.toString())
                                }

                                override fun onComplete() {
                                    loading = false
                                }

                            })
                }
            } else -> {
            // Any followType other than the four named values loads likes for reviewId.
            mu4(this).run {
                service.getLike(reviewId, page)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(gi.mainThread())
                        .doOnSubscribe {
                            (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(true)
                        }
                        .doFinally {   (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(false)  }
                        .subscribe(object :
                                Observer<List<FollowEntity>> {
                            override fun onNext(returnValue: List<FollowEntity>) {
                                adapter.d(returnValue)
                                adapter.notifyDataSetChanged()
                            }
                            override fun onSubscribe(d: Disposable) {
                            }
                            override fun onError(e: Throwable) {
                                LogUtils.d(e.toString())
                            }
                            override fun onComplete() {
                                loading = false
                            }
                        })
            }
        }
        }
    }

    /**
     * Picks the toolbar title from followType. For FOLLOW and FOLLOWER only, it also logs an
     * analytics event each time it runs. LIKE gets the like title, and every other value gets the
     * want-to-go title.
     */
    private fun setupToolbar() {
        var title = ""
        when (followType) {
            oh0.x.FOLLOW.c() -> {
                FireBaseAnalyticsUtils.sendEvent(this, oh0.k.USER_FOLLOW)
                title = getString(R.string.common_follow)
            }
            oh0.x.FOLLOWER.c() -> {
                FireBaseAnalyticsUtils.sendEvent(this, oh0.k.USER_FOLLOWER)
                title = getString(R.string.common_follower)
            }
            oh0.x.LIKE.c() -> {
                title = getString(R.string.common_like)
            } else -> {
                title = getString(R.string.common_want_to_go)
            }
        }
        initToolbar(findViewById<Toolbar>(R.id.header), 0, true, title = title.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_follower_list)

        // The adapter must exist before onResume calls it. Tapping a row opens MyPageActivity for
        // that row's user, passing its user_id and name as extras.
        adapter = yo1(this, supportFragmentManager)
        adapter.k(object : yo1.a{
            override fun a(followEntity: FollowEntity) {
                val intent = Intent(baseContext, MyPageActivity::class.java)
                intent.putExtra("userID", followEntity.user_id)
                intent.putExtra("userName", followEntity.name)
                this@FollowListActivity.startActivity(intent)
            }

        })

        // A missing extra yields 0 for userId, 0 for followType and -1 for reviewId.
        userId = intent.getLongExtra("userId", 0)
        followType = intent.getIntExtra("followType", 0)
        reviewId = intent.getLongExtra("reviewId", -1)

        // Must run after followType is read above, since both the title and the analytics event
        // depend on it.
        setupToolbar()

        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ai4.L0).layoutManager = layoutManager
        findViewById<RecyclerView>(ai4.L0).adapter = adapter
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        findViewById<RecyclerView>(ai4.L0).addItemDecoration(itemDecoration)

        // Drives infinite scroll: on every scroll event it requests the next page once the last
        // adapter item is on screen. Example: with 20 items, 8 attached children and the first
        // visible item at 12, 20 - (8 + 12) = 0, so page goes from 0 to 1 and loadPage(1) runs.
        // With the first visible item at 11, the difference is 1 and nothing happens.
        findViewById<RecyclerView>(ai4.L0).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // childCount counts the rows the RecyclerView currently has laid out, which stands
                // in here for the number of visible rows.
                val visibleItemCount = findViewById<RecyclerView>(ai4.L0).childCount
                val totalItemCount = layoutManager.itemCount

                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                if (!loading) {
                    if (totalItemCount - (visibleItemCount + firstVisibleItemPosition) == 0) {
                        // Never asks for a next page while the adapter holds no items.
                        if(totalItemCount != 0){
                            // The flag is set before the request so that later scroll events in
                            // the same gesture cannot start a duplicate request for the same page.
                            loading = true
                            page += 1
                            loadPage(page)
                        }
                    }
                }
            }
        })
        // Pull to refresh hands the adapter a new empty list and reloads from page 0. The swipe
        // spinner is stopped straight away rather than when data arrives, so the loading dialog
        // from loadPage is the progress shown during the request.
        findViewById<SwipeRefreshLayout>(ai4.R3).setOnRefreshListener {
            adapter.j(ArrayList())
            page = 0
            loadPage(page)
            findViewById<SwipeRefreshLayout>(ai4.R3).isRefreshing = false
        }

        findViewById<SwipeRefreshLayout>(ai4.R3).setColorSchemeResources (R.color.synchroRed)
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen comes back the list is rebuilt from page 0, and page is set back to
        // 0 so the next scroll asks for page 1.
        adapter.e()
        page = 0
        loadPage(page)
    }

    override val toolbarTheme: oz4
        get() = oz4.DEFAULT

    companion object
}

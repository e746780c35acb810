/*
 * Holds the search-friends screen state as LiveData and pages through user search results for the
 * current query. It also runs follow and unblock actions on users already in the loaded list.
 * loadUsers reads page and loading directly but updates them with postValue, so a refresh passes
 * page 0 explicitly. Each response either replaces or extends users and stores nextPage for the
 * next call. Unblock subscriptions go into a composite that is cleared when the registered
 * lifecycle owner is destroyed.
 */
package jp.co.vellera.mypage.myFriends

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.google.gson.Gson
import io.reactivex.Observer
import com.walletconnect.vj3
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.appApi.UserApi
import jp.co.vellera.webapi.error.AppErrorResponse
import retrofit2.HttpException

class MySearchFriendsViewModel(application: Application) : vj3(application), LifecycleObserver {

    /**
     * Built on first access, so no service exists until a request needs one.
     */
    private val userServiceLazy: Lazy<UserApi.UserApiService> =
        lazy { UserApi(getApplication<SLApplication>()).service }

    val userService: UserApi.UserApiService
        get() = userServiceLazy.value

    val searchQuery = MutableLiveData("")

    val total = MutableLiveData(0)
    /**
     * This is the next page to request. Non-refresh loads stop once it is negative, so a nextPage
     * below zero ends paging.
     */
    val page = MutableLiveData(0)
    val loading = MutableLiveData(false)
    val users = MutableLiveData<List<UserApi.UserListItem>>()
    val error = MutableLiveData<AppErrorResponse>()

    private val disposables = CompositeDisposable()

    /**
     * Returns without a request when userId is not in the loaded list. Otherwise FollowObserver
     * gets the result on the main thread and updates that item.
     */
    override fun a(userId: Int, follow: Boolean, result: (success: Boolean) -> Unit) {
        val item = users.value?.firstOrNull { it.userId == userId } ?: return
        userService.follow(UserApi.FollowRequest(userId))
            .observeOn(gi.mainThread())
            .subscribe(FollowObserver(item, this, result))
    }

    override fun b(userId: Long, result: (success: Boolean) -> Unit) {
        // Long ids are matched by widening each item's userId. The loading dialog opens on
        // subscribe and closes in doFinally, which runs after both success and error.
        val item = users.value?.firstOrNull { it.userId.toLong() == userId } ?: return
        userService.unblock(UserApi.UserUnblockRequest(userId))
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe { getApplication<SLApplication>().applicationViewModel.isShowLoadingDialog.postValue(true) }
            .doFinally { getApplication<SLApplication>().applicationViewModel.isShowLoadingDialog.postValue(false) }
            .subscribe(
                UnblockSuccessHandler(item, this, result),
                UnblockErrorHandler(result)
            )
            .let(disposables::add)
    }

    fun refresh() {
        loadUsers(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(source: LifecycleOwner) {
        // clear disposes the current subscriptions but leaves the composite usable for later
        // unblock calls.
        disposables.clear()
    }

    fun loadUsers(refresh: Boolean = false) {
        // Only paging calls are guarded; a refresh starts even while a load is running or after
        // the last page.
        if (!refresh) {
            if (page.value!! < 0) return
            if (loading.value!!) return
        }
        // A null or empty query skips the request, even for a refresh, so the list and loading
        // stay unchanged.
        if (searchQuery.value.isNullOrEmpty()){
            return
        }
        loading.postValue(true)

        val pageValue: Int
        if (refresh) {
            // pageValue is set directly because postValue applies later. onNext reads pageValue
            // to choose between replacing and appending.
            page.postValue(0)
            users.postValue(arrayListOf())
            pageValue = 0
        } else {
            pageValue = page.value!!
        }

        // For example, after a response with nextPage 2, the next non-refresh call requests page 2
        // with the same query.
        userService.searchUsers(UserApi.SearchUsersRequest(pageValue, searchQuery.value!!))
            .doFinally { loading.postValue(false) }
            .subscribe(object : Observer<UserApi.SearchUsersResponse> {
                override fun onNext(value: UserApi.SearchUsersResponse) {
                    total.postValue(value.total)

                    // Page 0 replaces the list. Any other page builds a new list from the current
                    // users followed by the response's users.
                    if (pageValue == 0) {
                        users.postValue(value.users)
                    } else {
                        val newUsers = arrayListOf<UserApi.UserListItem>().also { list ->
                            users.value?.let { list.addAll(it) }
                            list.addAll(value.users)
                        }
                        users.postValue(newUsers)
                    }

                    page.postValue(value.nextPage)
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(throwable: Throwable) {
                    // An HTTP error with a body is parsed as AppErrorResponse. Without a body, or
                    // with one that does not parse, it keeps only the status code. Any other error
                    // becomes 500.
                    val response = when (throwable) {
                        is HttpException -> {
                            if (throwable.response()?.errorBody() != null) {
                                runCatching {
                                    Gson()
                                        .fromJson(throwable.response()?.errorBody()?.string(), AppErrorResponse::class.java)
                                }.getOrNull() ?: AppErrorResponse(throwable.code(), null)
                            } else {
                                AppErrorResponse(throwable.code(), null)
                            }
                        }

                        else -> AppErrorResponse(500, null)
                    }
                    error.postValue(response)
                }

                override fun onComplete() {
                }
            })
    }
}

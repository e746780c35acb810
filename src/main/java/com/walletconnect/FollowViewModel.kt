/*
 * Holds state for a follow and follower screen: two paged user lists with their totals, page
 * cursors and loading flags, plus an invite message, SNS link flags and the last SNS link error.
 * Each list loader either refreshes from page 0 and clears the list, or appends the next page,
 * then stores the server's next page as its cursor. Follow toggles go through followUser, which
 * finds the user in one list and hands both lists to FollowCallback. SNS linking goes through
 * updateSnsAuth and SnsAuthObserver, which write back into facebookSns, twitterSns and
 * errorResponse.
 */
package com.walletconnect

import android.app.Application
import androidx.lifecycle.MutableLiveData
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.appApi.UserApi
import jp.co.vellera.webapi.error.AppErrorResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.walletconnect.oh0 as AnalyticsConstants

class FollowViewModel(application: Application) : BaseViewModel(application), UserViewModel {

    /**
     * Totals come from every list response, so loading either list refreshes both counts.
     */
    val followTotal: MutableLiveData<Int> = MutableLiveData(0)

    val followerTotal: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * Next page to request for the follow list; each response's nextPage replaces it, and a
     * negative value stops paging loads.
     */
    val followPage: MutableLiveData<Int> = MutableLiveData(0)

    val followerPage: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * True while a follow-list request runs; paging loads are skipped while it is set, and
     * doFinally clears it.
     */
    val isLoadingFollow: MutableLiveData<Boolean> = MutableLiveData(false)

    val isLoadingFollower: MutableLiveData<Boolean> = MutableLiveData(false)

    private val followList: MutableLiveData<List<UserApi.UserListItem>> = MutableLiveData()

    private val followerList: MutableLiveData<List<UserApi.UserListItem>> = MutableLiveData()

    val inviteMessage = MutableLiveData("")

    /**
     * Set from loadSnsSettings, and set to true by SnsAuthObserver after Facebook is linked.
     */
    val facebookSns = MutableLiveData(false)

    val twitterSns = MutableLiveData(false)

    /**
     * Posted by SnsAuthObserver when an SNS link request fails.
     */
    val errorResponse: MutableLiveData<AppErrorResponse> = MutableLiveData()

    fun getFollowList(): MutableLiveData<List<UserApi.UserListItem>> {
        return followList
    }

    fun getFollowerList(): MutableLiveData<List<UserApi.UserListItem>> {
        return followerList
    }

    /**
     * Runs on the io scheduler with an observer that ignores the result and any error.
     */
    fun requestInvitedFriends() {
        val service = UserApi(slApplication).service
        service.invitedFriend()
            .subscribeOn(Schedulers.io())
            .subscribe(UnitObserver())
    }

    /**
     * Always a refresh, so the chosen list is emptied and reloaded from page 0.
     */
    fun loadList(isFollowList: Boolean) {
        if (isFollowList) {
            loadFollowList(refresh = true)
        } else {
            loadFollowerList(refresh = true)
        }
    }

    /**
     * The outcome goes to SnsAuthObserver, which sets the matching SNS flag on success or
     * errorResponse on failure.
     */
    fun updateSnsAuth(snsType: AnalyticsConstants.SnsType, auth: String, authExt: String?) {
        val service = UserApi(slApplication).service
        service.updateSnsAUth(UserApi.UpdateSnsAuthRequest(snsType.value, auth, authExt))
            .subscribe(SnsAuthObserver(snsType, this))
    }

    /**
     * inFollowUsers selects which list the user is looked up in.
     */
    override fun follow(userId: Int, inFollowUsers: Boolean, result: (success: Boolean) -> Unit) {
        followUser(userId, inFollowUsers, result)
    }

    override fun followUser(
        userId: Int,
        isFollowList: Boolean,
        result: (success: Boolean) -> Unit
    ) {

        // The list the tap came from is searched; the other list goes to FollowCallback so the
        // same user there gets the new status too.
        val primaryList = if (isFollowList) {
            followList
        } else {
            followerList
        }

        val secondaryList = if (isFollowList) {
            followerList
        } else {
            followList
        }

        val user =
            primaryList.value?.firstOrNull { it.userId == userId }

        // If the list has no value or lacks this id, no request is sent and result is never
        // called.
        user?.let {
            // API報告
            val userApi = UserApi(slApplication)
            // Responses arrive on the main thread, where FollowCallback changes list items and
            // calls result.
            userApi.service.follow(UserApi.FollowRequest(userId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    FollowCallback(
                        user,
                        secondaryList,
                        this,
                        result,
                        userId
                    )
                )
        }
    }

    fun loadFollowList(refresh: Boolean = false) {

        // Only paging loads are guarded; a refresh proceeds even while a load runs or the cursor
        // is negative.
        if (!refresh) {
            // The !! reads rely on the initial values given where the fields are declared.
            if (0 > followPage.value!!) {
                return
            }

            if (isLoadingFollow.value!!) {
                return
            }
        }

        isLoadingFollow.postValue(true)
        val id = getApplication<SLApplication>().account.userId ?: return
        // Example: a paging call with followPage at 2 requests page 2, while a refresh requests
        // page 0.
        val page: Int = if (refresh) 0 else followPage.value!!
        // A refresh resets the cursor and empties the list before the request returns.
        if (refresh) {
            followPage.postValue(page)
            followList.postValue(arrayListOf())
        }

        val userApi = UserApi(slApplication)
        userApi.service.getFollowList(UserApi.GetFollowRequest(page, id))
            .doFinally {
                // doFinally clears the flag after success, error or disposal alike.
                resetFollowLoading()
            }
            .subscribe(object : Observer<UserApi.FollowListResponse> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: UserApi.FollowListResponse) {
                    followTotal.postValue(response.followTotal)
                    followerTotal.postValue(response.followerTotal)
                    // A cursor of 0 means the response replaces the list; otherwise it is appended
                    // to a copy, e.g. 20 items shown plus 20 received gives 40.
                    if (followPage.value!! == 0) {
                        followList.postValue(response.users)
                    } else {
                        val newList: ArrayList<UserApi.UserListItem> = arrayListOf()
                        followList.value?.let { newList.addAll(it) }
                        newList.addAll(response.users)
                        followList.postValue(newList)
                    }
                    // The server's nextPage becomes the cursor for the next paging call.
                    followPage.postValue(response.nextPage)
                }

                // Errors are only printed; the list and cursor keep their values.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                    // no-op
                }
            })
    }

    /**
     * Mirrors loadFollowList for the follower list, using followerPage and isLoadingFollower as
     * cursor and guard.
     */
    fun loadFollowerList(refresh: Boolean = false) {

        if (!refresh) {
            if (0 > followerPage.value!!) {
                return
            }

            if (isLoadingFollower.value!!) {
                return
            }
        }

        isLoadingFollower.postValue(true)

        val id = getApplication<SLApplication>().account.userId ?: return

        val page: Int = if (refresh) 0 else followerPage.value!!

        if (refresh) {
            followerPage.postValue(page)
            followerList.postValue(arrayListOf())
        }

        val userApi = UserApi(slApplication)

        userApi.service.getFollowerList(UserApi.GetFollowRequest(page, id))
            .doFinally {
                resetFollowerLoading()
            }
            .subscribe(object : Observer<UserApi.FollowListResponse> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: UserApi.FollowListResponse) {
                    followTotal.postValue(response.followTotal)
                    followerTotal.postValue(response.followerTotal)
                    // Same rule as the follow list: page 0 replaces, any other page appends to a
                    // copy.
                    if (followerPage.value!! == 0) {
                        followerList.postValue(response.users)
                    } else {
                        val newList: ArrayList<UserApi.UserListItem> = arrayListOf()
                        followerList.value?.let {
                            newList.addAll(it)
                        }
                        newList.addAll(response.users)
                        followerList.postValue(newList)
                    }
                    followerPage.postValue(response.nextPage)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                    // no-op
                }
            })
    }

    fun loadInviteMessage() {
        val userApi = UserApi(slApplication)
        userApi.service.getFriendsInviteMessage()
            .subscribe(object : Observer<UserApi.FriendsInviteMessageResponse> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: UserApi.FriendsInviteMessageResponse) {
                    // A null message is stored as an empty string.
                    inviteMessage.postValue(response.message ?: "")
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * The app-wide loading dialog shows on subscribe and is hidden in doFinally, whether the
     * request succeeds or fails.
     */
    fun loadSnsSettings() {
        val userApi = UserApi(slApplication)
        userApi.service.getSettingSns()
            .doFinally {
                hideLoadingDialog()
            }
            .doOnSubscribe {
                slApplication.applicationViewModel.isShowLoadingDialog().postValue(true)
            }
            .subscribe(object : Observer<UserApi.SettingSnsResponse> {
                override fun onSubscribe(d: Disposable) {
                    // no-op
                }

                // Both flags are replaced with the server's values.
                override fun onNext(response: UserApi.SettingSnsResponse) {
                    facebookSns.postValue(response.facebook)
                    twitterSns.postValue(response.twitter)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                    // no-op
                }
            })
    }

    private fun hideLoadingDialog() {
        slApplication.applicationViewModel.isShowLoadingDialog().postValue(false)
    }

    private fun resetFollowLoading() {
        isLoadingFollow.postValue(false)
    }

    private fun resetFollowerLoading() {
        isLoadingFollower.postValue(false)
    }

}

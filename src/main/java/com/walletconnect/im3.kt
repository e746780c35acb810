package com.walletconnect

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.webapi.appApi.UserApi
import jp.co.vellera.webapi.error.AppErrorResponse
import retrofit2.HttpException

/**
 * View model of the SNS friends screen: the user's Facebook or Twitter friends who use the app,
 * paged; [x] links the SNS account first when the server asks for it.
 */
class im3(application: Application) : vj3(application) {

    private val snsType = MutableLiveData<oh0.l0>()
    private val error = MutableLiveData<AppErrorResponse>()
    private val friends = MutableLiveData<List<UserApi.UserListItem>>()
    private val itemsChanged = MutableLiveData(false)
    val loading = MutableLiveData(false)
    val friendsCount = MutableLiveData(0)
    private var nextPage = 0

    private val userService: UserApi.UserApiService
        get() = UserApi(slApplication).service

    fun t(): MutableLiveData<oh0.l0> = snsType

    fun p(): MutableLiveData<AppErrorResponse> = error

    fun v(): MutableLiveData<List<UserApi.UserListItem>> = friends

    /** Becomes true when rows changed in place (follow status); the screen redraws and resets it. */
    fun u(): MutableLiveData<Boolean> = itemsChanged

    /**
     * Links the SNS account with the token of a fresh SNS login, then loads the friends again
     * from the first page.
     */
    fun x(accessToken: String, secret: String?) {
        // Any type other than TWITTER, including null, is sent as Facebook (1).
        val type = if (snsType.value == oh0.l0.TWITTER) SNS_TWITTER else SNS_FACEBOOK
        userService.updateSnsAUth(UserApi.UpdateSnsAuthRequest(type, accessToken, secret))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Paging is reset and the list emptied before j(), so the linked account's friends
                // replace the old list instead of being appended to it.
                nextPage = 0
                friends.postValue(emptyList())
                j()
            }, { e -> error.postValue(toErrorResponse(e)) })
    }

    /**
     * Loads the next page of friends; a negative next page means all are loaded.
     */
    fun j() {
        // loading is set on the main thread before subscribing, so a repeated call returns here
        // and does not fetch the same page twice.
        if (nextPage < 0 || loading.value == true) return
        val request = UserApi.GetSnsFriendsRequest(nextPage)
        val call = if (snsType.value == oh0.l0.TWITTER) userService.twitterFriends(request) else userService.facebookFriends(request)
        loading.value = true
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loading.postValue(false) }
            .subscribe({ response ->
                friendsCount.postValue(response.total)
                // Pages are appended: 20 friends already held plus a page of 20 gives 40. The
                // server's nextPage turns negative at the end and stops further calls.
                friends.postValue((friends.value ?: emptyList()) + response.users)
                nextPage = response.nextPage
            }, { e -> error.postValue(toErrorResponse(e)) })
    }

    override fun a(userId: Int, follow: Boolean, result: (success: Boolean) -> Unit) {
        // A user who is not in the loaded list is ignored, and result is never called.
        val item = friends.value?.firstOrNull { it.userId == userId } ?: return
        userService.follow(UserApi.FollowRequest(userId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                item.followStatus = response.status
                // The row object is changed in place, so the list itself stays the same. This flag
                // tells the screen to redraw.
                itemsChanged.postValue(true)
                result(true)
            }, { result(false) })
    }

    override fun b(userId: Long, result: (success: Boolean) -> Unit) {
        val item = friends.value?.firstOrNull { it.userId.toLong() == userId } ?: return
        userService.unblock(UserApi.UserUnblockRequest(userId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                item.blockStatus = false
                result(true)
            }, { result(false) })
    }

    /** An HTTP error's body carries the reason (for example AUTH_ERROR); anything else is a 500. */
    private fun toErrorResponse(e: Throwable): AppErrorResponse {
        // An empty or unparsable body falls back to the HTTP status code. A non-HTTP error, such
        // as no network, becomes 500.
        val body = (e as? HttpException)?.response()?.errorBody()?.string()
        val parsed = if (body != null) {
            try {
                Gson().fromJson(body, AppErrorResponse::class.java)
            } catch (ex: Exception) {
                null
            }
        } else {
            null
        }
        return if (parsed != null) {
            parsed
        } else {
            AppErrorResponse((e as? HttpException)?.code() ?: 500, null)
        }
    }

    companion object {
        private const val SNS_FACEBOOK = 1
        private const val SNS_TWITTER = 4
    }
}

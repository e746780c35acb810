/*
 * Handles the result of one follow request for a single user list item. On success it copies the
 * returned status onto the item in place, sends the follow or cancel analytics events, and then
 * passes true to the callback. On error it passes false. The item is the same object held in the
 * view model's user list, so that list shows the new status without reloading.
 */
package jp.co.vellera.mypage.myFriends

import com.amplitude.api.Amplitude as ch
import io.reactivex.disposables.Disposable
import com.walletconnect.oh0
import io.reactivex.Observer
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.webapi.appApi.UserApi
import org.json.JSONObject

class FollowObserver(
    private val item: UserApi.UserListItem,
    private val model: MySearchFriendsViewModel,
    private val result: (success: Boolean) -> Unit
) : Observer<UserApi.FollowResponse> {

    override fun onError(throwable: Throwable) {
        throwable.printStackTrace()
        result(false)
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onComplete() {
    }

    override fun onNext(value: UserApi.FollowResponse) {
        // Set before the events below, because both of them read followStatus to choose between
        // the follow and the cancel variant.
        item.followStatus = value.status
        val userId = item.userId.toString()

        // Send "tap follow" event to Firebase Analytics
        FireBaseAnalyticsUtils.sendEvent(
            model.slApplication,
            oh0.n.CATEGORY_MY_FRIENDS,
            if (item.followStatus) oh0.l.TAP_FOLLOW else oh0.l.TAP_FOLLOW_CANCEL,
            userId
        )

        // Send "tap follow" event to the event tracker
        val jObj = JSONObject()
        jObj.put(
            oh0.b.FOLLOW.c(),
            if (item.followStatus) oh0.c.TRUE.c() else oh0.c.FALSE.c()
        )
        jObj.put(oh0.b.USER_ID.c(), userId)
        ch.getInstance()
            .logEvent(oh0.d.MANAGE_FRIENDS_TAP_FOLLOW.c(), jObj)

        result(true)
    }

}

/*
 * Handles the reply to a follow toggle. It writes the returned status onto the tapped user, copies
 * it to the same user in the other list, reports the tap to Firebase and Amplitude analytics, then
 * signals success through result. On error it prints the stack trace and signals failure.
 */
package com.walletconnect

import com.walletconnect.oh0 as AnalyticsConstants
import androidx.lifecycle.MutableLiveData
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.webapi.appApi.UserApi
import org.json.JSONObject
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import com.amplitude.api.Amplitude as Analytics

// 成功時にbooleanを返す
class FollowCallback(
    private val user: UserApi.UserListItem,
    private val list: MutableLiveData<List<UserApi.UserListItem>>?,
    private val viewModel: FollowViewModel,
    private val result: (success: Boolean) -> Unit,
    private val userId: Int
) : Observer<UserApi.FollowResponse> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(response: UserApi.FollowResponse) {
        user.followStatus = response.status
        // もう一方のリストにいる同じユーザーのフォロー状態も更新する
        list?.value?.firstOrNull { it.userId == userId }?.followStatus = user.followStatus

        val userIdStr = user.userId.toString()
        FireBaseAnalyticsUtils.sendEvent(
            viewModel.slApplication,
            AnalyticsConstants.AnalyticsCategory2.CATEGORY_MY_FRIENDS,
            if (user.followStatus) {
                AnalyticsConstants.AnalyticsAction.TAP_FOLLOW
            } else {
                AnalyticsConstants.AnalyticsAction.TAP_FOLLOW_CANCEL
            },
            userIdStr
        )

        val bundle = JSONObject()
        bundle.put(
            AnalyticsConstants.AnalyticsKey.FOLLOW.value, if (user.followStatus) {
                AnalyticsConstants.AnalyticsValue.TRUE
            } else {
                AnalyticsConstants.AnalyticsValue.FALSE
            }.value
        )
        bundle.put(AnalyticsConstants.AnalyticsKey.USER_ID.value, userIdStr)
        Analytics.getInstance()
            .logEvent(AnalyticsConstants.AnalyticsEvent.MANAGE_FRIENDS_TAP_FOLLOW.value, bundle)

        // Called last, so the caller sees success only after the status and both analytics events
        // are handled.
        this.result.invoke(true)
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        this.result.invoke(false)
    }

    override fun onComplete() {
    }
}

/*
 * On a successful unblock, clears the item's block flag in place and emits Unit on the
 * application-wide block-status stream. It then passes true to the callback.
 */
package jp.co.vellera.mypage.myFriends

import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.appApi.UserApi

class UnblockSuccessHandler(
    private val item: UserApi.UserListItem,
    private val model: MySearchFriendsViewModel,
    private val result: (success: Boolean) -> Unit
) : (StatusEntity) -> Unit {

    override fun invoke(t: StatusEntity) {
        item.blockStatus = false
        model.getApplication<SLApplication>().applicationViewModel.onBlockStatusChanged.onNext(Unit)
        result(true)
    }

}

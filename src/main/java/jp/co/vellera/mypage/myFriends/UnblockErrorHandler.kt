/*
 * Reports a failed unblock to the callback and ignores the error's details.
 */
package jp.co.vellera.mypage.myFriends

class UnblockErrorHandler(
    private val result: (success: Boolean) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        result(false)
    }

}

/*
 * Shared provider login contract: login starts the flow, and Listener gets the token, secret and
 * ID, a cancellation or an error.
 */
package jp.co.vellera.utils.login

interface ThirdPartyLoginUtil {

    fun login()

    interface Listener {
        fun onSuccess(loginUtil: ThirdPartyLoginUtil, token: String?, secret: String?, id: String?)

        fun onCancel(loginUtil: ThirdPartyLoginUtil)

        fun onError(loginUtil: ThirdPartyLoginUtil, exception: Throwable?)
    }
}

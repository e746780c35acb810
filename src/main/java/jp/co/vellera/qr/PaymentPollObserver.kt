/*
 * Handles one response of the payment status poll that ShowOnetimeTokenActivity drives through its
 * handler and runnable. If the response succeeds and its first payment carries this shop's token,
 * it opens QrConfirmActivity with that payment and cancels further polls. If the response succeeds
 * without such a payment, it reposts the same runnable one second later, which runs the next
 * request. An unsuccessful status or any error shows a toast and reposts nothing, so the loop
 * stops until the activity posts the runnable again.
 */
package jp.co.vellera.qr

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import io.reactivex.rxjava3.disposables.Disposable
import com.google.gson.JsonParser
import io.reactivex.rxjava3.core.Observer as Observer2
import jp.co.vellera.R
import jp.co.vellera.entity.shop_crm.payment.BeforeApprovalEntity
import jp.co.vellera.utils.LogUtils
import retrofit2.HttpException

class PaymentPollObserver(
    private val shopToken: String,
    private val activity: ShowOnetimeTokenActivity,
    private val runnable: Runnable
) : Observer2<BeforeApprovalEntity> {

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(value: BeforeApprovalEntity) {
        if (value.status) {
            // Only the first payment is compared, so a list whose first entry belongs to another
            // shop is treated like an empty list and polling continues.
            if (value.payments.size > 0 && value.payments[0].shop_token == shopToken) {
                val payment = value.payments[0]
                val intent = Intent(
                    activity,
                    QrConfirmActivity::class.java
                )
                intent.putExtra(
                    "payment_token",
                    payment.payment_token
                )
                intent.putExtra("shop_token", shopToken)
                intent.putExtra("price", payment.price)
                activity.startActivity(intent)
                // Removes any pending repost of this same runnable instance, so no further poll
                // starts after navigating.
                activity.handler.removeCallbacks(runnable)
            } else {
                // No payment for this shop yet: ask again in a second
                activity.handler.postDelayed(runnable, 1000)
            }
        } else {
            // Status false shows the server message and leaves polling stopped, since nothing is
            // reposted on this branch.
            Toast.makeText(
                activity,
                value.message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onError(e: Throwable) {
        // Only a 401 is searched for a server message; every other failure gets the generic
        // network error text.
        if (e is HttpException) {
            if (e.code() == 401) {
                // A 401 body is expected as JSON with a string "message"; a missing body or field
                // falls back to the network error toast.
                val body = e.response()?.errorBody()?.string()
                val msg = runCatching {
                    JsonParser().parse(body).asJsonObject.get("message").asString
                }.getOrNull()
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(
                        activity,
                        msg,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    LogUtils.d(e.toString())
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.dialog_network_error_title),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                LogUtils.d(e.toString())
                Toast.makeText(
                    activity,
                    activity.getString(R.string.dialog_network_error_title),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            LogUtils.d(e.toString())
            Toast.makeText(
                activity,
                activity.getString(R.string.dialog_network_error_title),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

/*
 * Gates a feature behind membership of a named alliance. It loads the current user and reports
 * true at once if the user already belongs to that alliance. Otherwise it fetches a popup
 * description, preloads its main image, then opens the popup activity. A popup result that carries
 * a promotion code is sent to the server, and the server's status is reported. The completion
 * given to enableModeOfAlliance is kept in a field because the popup result arrives through a
 * launcher registered at construction, not through that call.
 */
package jp.co.vellera.utils

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.amplitude.api.Amplitude as ch
import com.bumptech.glide.request.transition.Transition
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import com.bumptech.glide.request.target.CustomTarget
import com.walletconnect.oh0
import io.reactivex.schedulers.Schedulers
import com.walletconnect.tc4
import com.walletconnect.z86
import jp.co.vellera.entity.user.UserEntity
import jp.co.vellera.qr.AlliancePopupActivity
import jp.co.vellera.webapi.appApi.AlliancesApi
import jp.co.vellera.webapi.appApi.TemporaryUserApi

class AllianceCoordinator(val activity: ComponentActivity) {

    /**
     * Each enableModeOfAlliance call overwrites this, so a popup result is reported to the most
     * recent caller.
     */
    private var completion: ((Boolean) -> Unit)? = null

    private val userApiService by lazy {
        z86(activity).service
    }

    private val temporaryUserApiService by lazy {
        TemporaryUserApi(activity).service
    }

    private val alliancesApiService by lazy {
        AlliancesApi(activity).service
    }
    private val promotionApiService by lazy {
        tc4(activity).service
    }

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so this coordinator
     * has to be created during the activity's setup, not on demand later.
     */
    private val openAlliancePopup = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::handleAlliancePopupResult
    )

    /**
     * When account.u() is true, the user is fetched by the id from account.r(); otherwise the
     * temporary user endpoint is used.
     */
    private fun getCurrentUser(callback: ((UserEntity?) -> Unit)) {
        val account = (activity.application as SLApplication).account

        if (account.u()) {
            val userId = account.r() ?: return
            return getUser(userId, callback)
        }

        getTemporaryUser(callback)
    }

    private fun getTemporaryUser(callback: (UserEntity?) -> Unit) {
        // The request runs on a new thread and the callback runs on the main thread; any error is
        // logged and becomes a null user.
        temporaryUserApiService.temporaryUserWithRx()
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .subscribe({
                callback(it)
            }, {
                Log.e("AllianceCoordinator", "Failed to get user.", it)
                callback(null)
            })
    }

    private fun getUser(userId: Long, callback: (UserEntity?) -> Unit) {
        userApiService.user(userId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .subscribe({
                callback(it)
            }, {
                Log.e("AllianceCoordinator", "Failed to get user.", it)
                callback(null)
            })
    }

    /**
     * A non-OK result or a missing PROMOTION_CODE extra reports false; otherwise sendPromotionCode
     * reports the outcome.
     */
    private fun handleAlliancePopupResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            completion?.invoke(false)
            return
        }

        val identifier = result.data?.getStringExtra("PROMOTION_CODE")

        if (identifier != null) {
            sendPromotionCode(identifier)
        } else {
            completion?.invoke(false)
        }
    }

    private fun sendPromotionCode(code: String) {
        promotionApiService.code(code)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe({
                (activity.application as SLApplication).alliances = it.alliances
                // The application's alliances are replaced before completion runs, so the caller
                // already sees the updated list; completion gets the server's status, which may be
                // false.
                completion?.invoke(it.status)

                // This analytics event is logged only on a successful response.
                ch.getInstance().logEvent(oh0.d.SEND_PROMOTION_CODE.c())

            }, {
                Log.e("AllianceCoordinator", "Failed to send promotion code.", it)
                completion?.invoke(false)
            })
    }

    fun enableModeOfAlliance(alliance: String, completion: ((Boolean) -> Unit)) {
        this.completion = completion

        getCurrentUser { user ->
            if (user == null) {
                return@getCurrentUser completion(false)
            }

            // An empty or null list yields null rather than false and leads to the popup. For
            // example, alliances A and B with alliance B gives true and skips the popup.
            val enabled =
                user?.alliances?.takeIf { it.isNotEmpty() }?.any { it.identifier == alliance }

            if (enabled == true) {
                return@getCurrentUser completion(true)
            }

            alliancesApiService.getAlliancePopup(AlliancesApi.AlliancePopupRequest(alliance))
                .subscribeOn(Schedulers.io())
                .observeOn(gi.mainThread())
                .subscribe({
                    // The popup is opened only once its main image has been loaded
                    GlideApp.with(activity)
                        .load(it.mainImage)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onLoadCleared(drawable: Drawable?) {
                            }

                            // If the image never loads, the popup is not launched and completion
                            // reports false.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                completion(false)
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                // The popup response is passed as the ALLIANCE_POPUP extra; its
                                // answer returns via handleAlliancePopupResult and the stored
                                // completion field.
                                openAlliancePopup.launch(
                                    Intent(
                                        activity,
                                        AlliancePopupActivity::class.java
                                    )
                                        .putExtra("ALLIANCE_POPUP", it)
                                )
                            }
                        })
                }, {
                    // A failed popup request reports false and launches nothing.
                    completion(false)
                    Log.e("AllianceCoordinator", "Failed to fetch alliance popup.", it)
                })
        }
    }
}

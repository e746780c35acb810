/*
 * Routes an incoming https link to an app screen and reports whether it did so. movePage rejects
 * links whose scheme is not https, whose host differs from the io_site_domain string resource, or
 * whose path is empty. It then dispatches on the first path segment and starts the matching
 * activity. A false result tells the caller the link was not consumed.
 */
package jp.co.vellera.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import jp.co.vellera.R
import jp.co.vellera.settings.AccountDeleteActivity
import jp.co.vellera.settings.SettingsActivity
import jp.co.vellera.shop.ShopDetailActivity

class HttpsSchemeDeepLinkUtil(val context: Context) {
    fun movePage(data: Uri): Boolean {
        val DEBUG_TAG = "HttpsSchemeDeepLinkUtil"
        Log.d(DEBUG_TAG, "*** data: " + data)

        val scheme: String? = data.scheme
        val host: String? = data.host
        val pathSegments = data.pathSegments

        // scheme の確認
        if (scheme != "https") {
            return false
        }
        // host の確認
        if (host != context.getString(R.string.io_site_domain)) {
            return false
        }
        // パス情報の確認
        if (pathSegments.isEmpty()) {
            return false
        }
        Log.d(DEBUG_TAG, "*** pathSegments: " + pathSegments)

        val firstPathSegment = pathSegments.first()
        // Example: /restaurant/42 opens the shop screen with shopId 42 as a Long. /restaurant
        // alone and /settings/other leave the when and return false below.
        when (firstPathSegment) {
            "restaurant" -> {
                if (pathSegments.size > 1) {
                    // A non-numeric segment is not a shop ID and returns false.
                    val shopId = pathSegments[1].toLongOrNull() ?: return false
                    val intent = Intent(context, ShopDetailActivity::class.java)
                    intent.putExtra("shopId", shopId)
                    context.startActivity(intent)
                    return true
                }
            }
            "settings" -> {
                if (pathSegments.size < 2) {
                    return false
                }
                if (pathSegments[1] == "accountdelete") {
                    // Settings is started first without animation and account deletion on top of
                    // it, so leaving the delete screen lands on settings.
                    context.startActivity(Intent(context, SettingsActivity::class.java).also {
                        it.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                    })
                    context.startActivity(
                        Intent(
                            context,
                            AccountDeleteActivity::class.java
                        )
                    )
                    return true
                }
            }
            else -> return false
        }

        return false
    }
}

/*
 * Sends user properties, screen names and events to Firebase Analytics through companion methods.
 * At login, setProfile sends each profile value and saves it into a private preferences file. At
 * logout, it reads that file back and re-sends the saved values, so analytics keeps describing the
 * last signed-in user. Kotlin picks among the sendEvent overloads by the static type of their
 * category or event argument. Some overloads build the event name or add label, details, action
 * and name entries to a caller's or a fresh Bundle before logging it. putTarget makes a one-entry
 * Bundle to pass in.
 */
package jp.co.vellera.utils

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.walletconnect.oh0
import java.util.Date
import jp.co.vellera.entity.user.UserEntity

class FireBaseAnalyticsUtils {
    companion object {
        /**
         * Passes no screen class override, so only the screen name is supplied by the caller.
         */
        fun setScreenName(activity: AppCompatActivity, screenName: oh0.w) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            firebaseAnalytics.setCurrentScreen(activity, screenName.c(), null)
        }

        /**
         * A null entity means logout: nothing in Firebase is cleared, and the values saved at the
         * last login are sent again. A non-null entity is sent and saved under the same keys that
         * the logout branch reads.
         */
        fun setProfile(context: Context, entity: UserEntity?) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            if (entity == null) {
                // Logout時、前回登録ユーザー情報を再設定
                val preferences = context.getSharedPreferences("firebase_analytics_profile_preferences", Context.MODE_PRIVATE)
                // -1 is the default when no ID was ever saved, and then the user ID is left
                // untouched.
                val prevUserId = preferences.getLong(oh0.t.PROFILE_USER_ID.c(), -1L)
                if (prevUserId != -1L) {
                    firebaseAnalytics.setUserId(prevUserId.toString())
                }

                // 会員登録の有無
                val isRegisterKey = oh0.t.PROFILE_REGISTRATION_STATUS
                // Each property falls back to false or 0 when nothing was stored and is sent in
                // string form, e.g. 0 becomes "0".
                val isRegister = preferences.getBoolean(isRegisterKey.c(), false)
                firebaseAnalytics.setUserProperty(isRegisterKey.c(), isRegister.toString())

                // レビュー数
                val reviewCountKey = oh0.t.PROFILE_REVIEWS
                val reviewCount = preferences.getInt(reviewCountKey.c(), 0)
                firebaseAnalytics.setUserProperty(reviewCountKey.c(), reviewCount.toString())

                // 称号
                val likeCountKey = oh0.t.PROFILE_TITLE_SHOGO
                val likeCount = preferences.getInt(likeCountKey.c(), 0)
                firebaseAnalytics.setUserProperty(likeCountKey.c(), likeCount.toString())

                // フォロワー数
                val followerCountKey = oh0.t.PROFILE_FOLLOWERS
                val followerCount = preferences.getInt(followerCountKey.c(), 0)
                firebaseAnalytics.setUserProperty(followerCountKey.c(), followerCount.toString())

                // 平均いいね数
                val averageLikesKey = oh0.t.PROFILE_AVERAGE_LIKES
                val averageLikes = preferences.getInt(averageLikesKey.c(), 0)
                firebaseAnalytics.setUserProperty(averageLikesKey.c(), averageLikes.toString())

                // 平均行きたい数
                val averageBookmarksKey = oh0.t.PROFILE_AVERAGE_BOOKMARKS_IKITAI
                val averageBookmarks = preferences.getInt(averageBookmarksKey.c(), 0)
                firebaseAnalytics.setUserProperty(averageBookmarksKey.c(), averageBookmarks.toString())

            } else {
                // All writes go through one editor and are committed together by apply() at the
                // end of this branch.
                val editor = context.getSharedPreferences(
                    "firebase_analytics_profile_preferences",
                    Context.MODE_PRIVATE
                ).edit()

                // ユーザーID
                val userId = entity.user_id
                // The same Long goes to Firebase as text and to preferences as a Long, matching
                // the getLong read in the logout branch.
                firebaseAnalytics.setUserId(userId.toString())
                editor.putLong(oh0.t.PROFILE_USER_ID.c(), userId)

                // 会員登録の有無: ログイン時はTRUE
                val isRegisterKey = oh0.t.PROFILE_REGISTRATION_STATUS
                // A logged-in user always counts as registered, so true is sent and saved without
                // reading the entity.
                firebaseAnalytics.setUserProperty(isRegisterKey.c(), "true")
                editor.putBoolean(isRegisterKey.c(), true)

                // レビュー数
                val reviewCountKey = oh0.t.PROFILE_REVIEWS
                firebaseAnalytics.setUserProperty(reviewCountKey.c(), entity.review_count.toString())
                editor.putInt(reviewCountKey.c(), entity.review_count)

                // 称号
                val likeCountKey = oh0.t.PROFILE_TITLE_SHOGO
                firebaseAnalytics.setUserProperty(likeCountKey.c(), entity.level.toString())
                editor.putInt(likeCountKey.c(), entity.level)

                // フォロワー数
                val followerCountKey = oh0.t.PROFILE_FOLLOWERS
                firebaseAnalytics.setUserProperty(followerCountKey.c(), entity.follower_count.toString())
                editor.putInt(followerCountKey.c(), entity.follower_count)

                // 平均いいね数
                // いいね数を計算で求める
                if (entity.review_count > 0) {
                    // 0 除算を回避
                    if (entity.received_like_count > 0) {
                        // Integer division drops the remainder, so 7 likes over 3 reviews gives 2.
                        // The enclosing review_count check keeps the divisor above zero.
                        val averageLikes = entity.received_like_count / entity.review_count
                        val averageLikesKey = oh0.t.PROFILE_AVERAGE_LIKES
                        firebaseAnalytics.setUserProperty(averageLikesKey.c(), averageLikes.toString())
                        editor.putInt(averageLikesKey.c(), averageLikes)
                    }

                    // 平均行きたい数
                    // 行きたい数を計算で求める
                    if (entity.received_want_count > 0) {
                        // The same integer average is used here, e.g. 10 over 4 reviews gives 2.
                        val averageBookmarks = entity.received_want_count / entity.review_count
                        val averageBookmarksKey = oh0.t.PROFILE_AVERAGE_BOOKMARKS_IKITAI
                        firebaseAnalytics.setUserProperty(averageBookmarksKey.c(), averageBookmarks.toString())
                        editor.putInt(averageBookmarksKey.c(), averageBookmarks)
                    }
                }

                // apply() writes asynchronously. The logout branch sees only defaults until some
                // login has stored values here.
                editor.apply()
            }
        }

        private fun setLoginFrequency(context: Context) {
            // 平均ログイン数の算出
            val preferences =
                context.getSharedPreferences("firebase_analytics_profile_preferences", Context.MODE_PRIVATE)

            // ログイン頻度に保存されている各ログイン日時を取得
            var loginFrequency: MutableSet<String> = preferences.getStringSet(
                oh0.t.PROFILE_LOGIN_FREQUENCY.c(),
                mutableSetOf()
            ) ?: mutableSetOf()

            val date = Date()

            // 当日のログインかどうかを確認し、ログイン頻度の配列に追加
            var isLoginToday = false
            loginFrequency.forEach {
                if (DateUtils.isToday(it.toLong())) {
                    // 当日のログイン有無を確認
                    isLoginToday = true
                    return@forEach
                }
            }
            if (!isLoginToday) {
                // 本日の初回ログイン時、ログイン日時を追加
                loginFrequency.add(date.time.toString())
            }

            // 30日 (ミリ秒) より前のログイン日時 → 削除用リストを作成
            var deleteDateList = mutableSetOf<String>()
            loginFrequency.forEach {
                if (it.toLong() < date.time - 2592000000L) {
                    deleteDateList.add(it)
                }
            }

            // ログイン日時をリストから削除
            deleteDateList.forEach {
                loginFrequency.remove(it)
            }

            // 平均ログイン数を保存
            val averageLoginNum = loginFrequency.size
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.setUserProperty(
                oh0.t.PROFILE_AVERAGE_BOOKMARKS_IKITAI.c(),
                averageLoginNum.toString()
            )

            // ログイン日時を保存
            preferences.edit()
                .putStringSet(oh0.t.PROFILE_LOGIN_FREQUENCY.c(), loginFrequency).apply()
        }

        /**
         * Logs the caller's bundle unchanged. FirebaseAnalytics.getInstance returns a shared
         * instance, so fetching it on each call does not create new clients.
         */
        fun sendEvent(context: Context, category: oh0.m, bundle: Bundle) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.logEvent(category.c(), bundle)
        }

        // feed: a category event with its own bundle (CATEGORY_FEED from the feed tabs)
        fun sendEvent(context: Context, category: oh0.n, bundle: Bundle) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.logEvent(category.c(), bundle)
        }

        fun sendEvent(
            context: Context,
            category: oh0.n,
            action: oh0.l,
            label: String? = null,
            bundle: Bundle = Bundle()
        ) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            // The name joins both parts after a fixed prefix: for parts A and B it is sl_A_B.
            val eventName = String.format("sl_%s_%s", category.c(), action.c())
            // The label entry is written even when label is null and replaces any label already in
            // the bundle. The default Bundle() is fresh per call, but a caller's bundle is changed
            // in place.
            bundle.putString(oh0.q.LABEL.c(), label)
            firebaseAnalytics.logEvent(eventName, bundle)
        }

        fun sendEvent(
            context: Context,
            event: oh0.v,
            bundle: Bundle = Bundle()
        ) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            // The details entry is added only when event.j() is non-null.
            event.j()?.let {
                bundle.putString(oh0.q.DETAILS.c(), it.c())
            }
            firebaseAnalytics.logEvent(event.c().c(), bundle)
        }

        fun sendEvent(
            context: Context,
            event: oh0.k,
            bundle: Bundle = Bundle()
        ) {
            // Adds action and name entries, then hands the bundle to whichever sendEvent overload
            // matches the static type of event.j(). That overload then adds its own entries and
            // chooses the event name.
            bundle.putString(oh0.q.ACTION.c(), event.c().c())
            bundle.putString(oh0.q.NAME.c(), event.k())
            sendEvent(context, event.j(), bundle)
        }

        // User and view events (oh0.UserEventName / ViewEventName) go out under their own name.
        fun sendEvent(
            context: Context,
            event: oh0.d,
            bundle: Bundle = Bundle()
        ) {
            // Logs the bundle unchanged, under the value of event.c() as the event name.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.logEvent(event.c(), bundle)
        }

        /**
         * Builds a new bundle holding only the target entry, ready to pass as the bundle argument
         * of sendEvent.
         */
        fun putTarget(value: String): Bundle {
            val params = Bundle()
            params.putString(oh0.q.TARGET.c(), value)
            return params
        }
    }

}

/*
 * Groups stateless static helpers: a local refresh broadcast, loading and labelling the country
 * dial-code list from a raw JSON resource, and formatting distances and months. Others resolve and
 * save device identifiers through the account held by SLApplication, read the version name and
 * check email syntax. The remaining helpers track closed banner ids in SharedPreferences and send
 * the push token to the server. The only shared state is the closed-banner preferences file, which
 * saveClosedBanner writes and loadClosedBanner reads.
 */
package jp.co.vellera.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.walletconnect.PushApiClient
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observer
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern
import jp.co.vellera.R
import jp.co.vellera.bean.CountryDetailBean
import jp.co.vellera.bean.CountryNameBean
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.entity.banners.BannersEntity

class SynchroUtils {

    companion object {

        fun broadcastRefreshMyPageFragment(context: Context) {
            // Only receivers registered through LocalBroadcastManager in this process for the
            // action "refreshMyPageFragment" receive this intent.
            val intent = Intent()
            intent.action = "refreshMyPageFragment"
            val manager = LocalBroadcastManager.getInstance(context)
            manager.sendBroadcast(intent)

        }

        fun getCountryDialInfoString(countryDetailBean: CountryDetailBean) : String {

            // Joins the emoji and the dial code with a single space.
            return countryDetailBean.emoji + " " + countryDetailBean.dial_code
        }


        fun getCountryList(context: Context): List<CountryDetailBean> {

            val inputStream: InputStream = context.resources.openRawResource(R.raw.country_dial_code)
            val reader = JsonReader(InputStreamReader(inputStream))
            // The TypeToken keeps the generic element type, so Gson builds CountryDetailBean
            // objects; the resource must contain a JSON array.
            val listType = object : TypeToken<List<CountryDetailBean>>() {}.type

            val gson = Gson()
                return gson.fromJson(reader, listType);
        }

        fun getCountryName(name: CountryNameBean, language: String): String {

            // Any other language code, including an empty one, falls back to the English name.
            return when (language) {
                "ja" -> name.ja
                "ko" -> name.ko
                "zh" -> name.zh
                else -> name.en
            }
        }

        fun getDistanceBetweenText(context: Context, lat: Double, lng: Double): String {


            // A zero or negative latitude or longitude yields an empty string without measuring
            // anything.
            if (!(lat > 0 && lng > 0)) {

                return ""
            }

            // distanceBetween writes the distance in metres into results[0] and bearings into the
            // other slots.
            val results = FloatArray(3)

            Location.distanceBetween(Settings.getLatitude(context),
                    Settings.getLongitude(context),
                    lat,
                    lng,
                    results
            )

            // For example, 57.8 m gives " ・ 57m", 456 m is floored to " ・ 400m", 1234 m gives " ・
            // 1.2km", and 20 km or more gives an empty string.
            if (results[0] < 100) {
                return " ・ " + results[0].toInt() + "m"

            } else if (results[0] < 1000) {
                return " ・ " + results[0].toInt() / 100 * 100 + "m"

            } else if (results[0] < 20000) {
                // String.format uses the default locale, so the decimal separator can be a comma
                // on some devices.
                return " ・ " + String.format("%.1f", results[0] / 1000) + "km"

            } else {
                return ""
            }

        }

        fun getMonthForTimestamp(timeStamp: Long):Int {

            val calendar = Calendar.getInstance()
            // timeStamp is in seconds and is converted to milliseconds; the month is taken in the
            // device's default time zone.
            calendar.time = Date(timeStamp*1000)
            val month: Int = calendar.get(Calendar.MONTH)
            //0~11
            return month
        }

        fun getMonthNameForMonth(month: Int): String {
            // Any number outside 0 to 11 falls to the else branch.
            return when (month) {
                0 -> "Dec."
                1 -> "Jan."
                2 -> "Feb."
                3 -> "Mar."
                4 -> "Apr."
                5 -> "May."
                6 -> "Jun."
                7 -> "Jul."
                8 -> "Aug."
                9 -> "Sep."
                10 -> "Oct."
                11 -> "Nov."
                else -> "Dec."
            }
        }

        // 直で触るとnullになりうるので注意
        fun getSuuid(context: Context): String {

            //一応存在しているか確認
            val account = (context.applicationContext as SLApplication).getAccount()
            // Sources are tried in order: the saved value, ANDROID_ID joined to the model name,
            // the telephony device id, and finally "0x". Each value found is saved through
            // setSuuid, so later calls return it directly.
            var suuid = account.getSuuid() ?: ""

            if (TextUtils.isEmpty(suuid)) {
                //保存値が無い場合、ANDROID_ID と端末モデル名から生成する
                try {
                    // The regex replacement applies only to Build.MODEL, so "Pixel 7" becomes
                    // "Pixel_7", while the ANDROID_ID part is used as returned.
                    suuid = android.provider.Settings.Secure.getString(
                        context.contentResolver,
                        android.provider.Settings.Secure.ANDROID_ID
                    ) + "_" + Build.MODEL
                        .replace("[^a-zA-Z0-9_-]".toRegex(), "_")
                    account.setSuuid(suuid)
                } catch (e: Exception) {
                    // The exception is only logged, which leaves suuid empty so the next source is
                    // tried.
                    LogUtils.d(e.toString())
                }
            }

            if (TextUtils.isEmpty(suuid)) {
                val telephonyManager = context
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    // Reached only after the READ_PHONE_STATE check passes, because reading
                    // deviceId without that permission throws a SecurityException.
                    suuid = telephonyManager.deviceId
                    account.setSuuid(suuid)
                }
            }

            if (TextUtils.isEmpty(suuid)) {
                // A fixed value is saved when no identifier could be obtained, so later calls skip
                // the lookups.
                suuid = "0x"
                account.setSuuid(suuid)
            }

            return suuid
        }

        fun getUuid(context: Context): String {

            //一応存在しているか確認
            val account = (context.applicationContext as SLApplication).getAccount()
            val uuid = account.uuid
            // Unlike getSuuid there is no fallback: a null or empty uuid throws, so callers may
            // use this only after the account's uuid has been set.
            if (uuid.isNullOrEmpty()) {

                throw RuntimeException("uuid is unexpectedly null.")
            }
            return uuid
        }

        fun getVersionName(context: Context): String {
            val packageManager = context.packageManager
            var versionName: String
            try {
                val packageInfo = packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
                // If the package is not found, the stack trace is printed and an empty string is
                // returned.
                versionName = packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                versionName = ""
            }
            return versionName
        }

        fun isEmailAddress(input: String): Boolean {
            return Pattern.compile("^[a-zA-Z0-9._\\-+]+@[a-zA-Z0-9_\\-]+\\.[a-zA-Z.]+[a-zA-Z]$").matcher(input).matches()
        }

        private const val PREFS_NAME = "closed_banner_prefs"
        private const val KEY_IDS = "ids"

        fun loadClosedBanner(banners: MutableList<BannersEntity.Banner>, context: Context?): BannersEntity.Banner? {

            if (context == null) return null

            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val idsSet = prefs.getStringSet(KEY_IDS, emptySet()) ?: return null
            val ids = idsSet.toList()
            // Removes in place, from the caller's list, the first banner matching each closed id,
            // so the caller also sees the shortened list.
            ids.asIterable().forEach { id ->
                val iterator = banners.iterator()
                while (iterator.hasNext()) {
                    val banner = iterator.next()

                    if (banner.id == id) {
                        iterator.remove()
                        break
                    }
                }
            }


            if (banners.isEmpty()) return null
            // Returns a random remaining banner, or null when every banner was closed or the list
            // was empty.
            return banners.random()
        }

        fun saveClosedBanner(context: Context?, id: String) {
            if (context == null) return

            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val idsSet = prefs.getStringSet(KEY_IDS, emptySet()) ?: return

            // The set returned by getStringSet must not be modified, so a copy is edited and then
            // written back as a new set.
            val ids = idsSet.toList().toMutableList()
            // At most five ids are kept: once five are saved, the id the set yields first is
            // dropped before the new one is added; converting to a set stops a re-closed id from
            // being stored twice.
            if (ids.size > 4) {
                ids.removeAt(0)
            }
            ids.add(id)
                // apply writes asynchronously and does not wait for the disk.
                prefs.edit().putStringSet(KEY_IDS, ids.toSet()).apply()
        }

        fun sendRegistrationToServer(context: Context, token: String?) {
            LogUtils.d("send push token token:" + token)
            val apiClient = PushApiClient(context)
            // A null token is logged and otherwise ignored.
            if (token != null) {
                // The request runs on a new thread, and its result is delivered on the main
                // thread, where the status or error is only logged.
                apiClient.service.registerPushToken(token).subscribeOn(Schedulers.newThread())
                    .observeOn(gi.mainThread())
                    .subscribe(object : Observer<StatusEntity> {
                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onNext(statusEntity: StatusEntity) {
                            LogUtils.d("send push token status:" + statusEntity.status)
                        }

                        override fun onError(e: Throwable) {
                            LogUtils.d(e.toString())
                        }

                        override fun onComplete() {}
                    })
            }
        }

    }
}

/*
 * Pushes the signed-in user's profile to Amplitude as user properties, sending only the values
 * that differ from the copy saved after the previous sync. setAmplitudeProfile first reads the
 * account from the application object and sets the Amplitude user id. It then loads the saved
 * profile from shared preferences and chains two requests: user detail first, then the user
 * record, each run on the io scheduler and observed on the main thread. In the inner onNext each
 * of seven properties is compared with its saved value, set or unset through Identify, and written
 * back; the profile is then saved as JSON and, if requested, a login event is logged. An error
 * from either request ends the chain with no saved changes and no event.
 */
package jp.co.vellera.utils

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import com.amplitude.api.Amplitude as Analytics
import com.walletconnect.oh0 as Constants
import io.reactivex.disposables.Disposable
import com.google.gson.Gson
import com.amplitude.api.Identify
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import com.walletconnect.z86 as UserApi
import jp.co.vellera.entity.user.UserDetailEntity
import jp.co.vellera.entity.user.UserEntity
import org.json.JSONArray
import java.io.Serializable

class AmplitudeUtils {

    /**
     * Snapshot of the values last sent, stored as Gson JSON. Its field names are the JSON keys, so
     * renaming a field drops that saved value and causes it to be sent again. An empty string
     * stands for a property that was unset or never sent.
     */
    data class AmplitudeProfile(
            var birthYear: String,
            var gender: String,
            var area: String,
            var genre: ArrayList<String>,
            var experience: String,
            var emblem: String,
            var level: String
    ) : Serializable

    companion object {
        /**
         * Returns before any network call while logged out. The LOGIN event is logged only after
         * both requests succeed, so a failure in either one also skips the event.
         */
        fun setAmplitudeProfile(context: Context, withLoginEvent: Boolean = false) {
            val account = (context.applicationContext as SLApplication).account
            if (!account.isLoggedIn) {
                return
            }
            // A missing userId falls back to -1, which is still used both as the Amplitude user id
            // "-1" and in the user request.
            val userId = account.userId ?: -1L
            val amplitude = Analytics.getInstance()
            amplitude.setUserId(userId.toString())

            // Profile sent on the last sync; only properties that changed since then are sent again.
            val amplitudeSharedPreference = context.getSharedPreferences("amplitude_shared_preferences", Context.MODE_PRIVATE)
            val profileString = amplitudeSharedPreference.getString("amplitude_profile", "")

            // With no saved JSON every field starts empty, so on the first sync each non-empty
            // value is sent. An empty one matches "" and is skipped. For example, with no frequent
            // area nothing is sent for area.
            var profile = AmplitudeProfile("", "", "", arrayListOf(), "", "", "")
            if (!profileString.isNullOrEmpty()) {
                profile = Gson().fromJson(profileString, AmplitudeProfile::class.java)
            }

            val userApi = UserApi(context)
            // The user request runs only inside this onNext, so both responses are available
            // before any comparison. Both callbacks run on the main thread, so profile and the
            // preferences are only touched there.
            userApi.service.detail().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<UserDetailEntity> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(userDetail: UserDetailEntity) {
                    userApi.service.user(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<UserEntity> {
                        override fun onComplete() {
                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(user: UserEntity) {
                            // Takes the text before the first "/" as the year, so "1990/04/01"
                            // gives "1990". A birthday with no "/" is used whole.
                            val birthdayParts = userDetail.birthday.split("/")
                            var birthYear: String
                            if (!birthdayParts.isNullOrEmpty()) {
                                birthYear = birthdayParts[0]
                            } else {
                                birthYear = ""
                            }
                            // Each property follows the same rule: on a change, unset it if empty,
                            // otherwise set it, then record the new value so the next call skips
                            // it.
                            if (profile.birthYear != birthYear) {
                                if (birthYear.isEmpty()) {
                                    amplitude.identify(Identify().unset(Constants.Profile.BIRTH_YEAR.value))
                                } else {
                                    amplitude.identify(Identify().set(Constants.Profile.BIRTH_YEAR.value, birthYear))
                                }
                                profile.birthYear = birthYear
                            }

                            // Only sex 0 maps to FEMALE; any other value, such as 1 or 2, maps to
                            // MALE. Gender is therefore always set and never unset.
                            var gender = "MALE"
                            if (userDetail.sex == 0) {
                                gender = "FEMALE"
                            }
                            if (profile.gender != gender) {
                                amplitude.identify(Identify().set(Constants.Profile.GENDER.value, gender))
                                profile.gender = gender
                            }

                            // A null frequent_area gives "", which unsets the property if a name
                            // was sent before.
                            var area = userDetail.frequent_area?.name ?: ""
                            if (profile.area != area) {
                                if (area.isEmpty()) {
                                    amplitude.identify(Identify().unset(Constants.Profile.AREA.value))
                                } else {
                                    amplitude.identify(Identify().set(Constants.Profile.AREA.value, area))
                                }
                                profile.area = area
                            }

                            // ArrayList equality compares elements in order, so the same genres in
                            // a different order count as a change and are resent. They are sent as
                            // a JSONArray so the property holds an array.
                            var genre = arrayListOf<String>()
                            userDetail.genre?.let {
                                it.forEach { item ->
                                    genre.add(item.name)
                                }
                            }
                            if (profile.genre != genre) {
                                if (genre.isEmpty()) {
                                    amplitude.identify(Identify().unset(Constants.Profile.GENRE.value))
                                } else {
                                    val array = JSONArray(genre)
                                    amplitude.identify(Identify().set(Constants.Profile.GENRE.value, array))
                                }
                                profile.genre = genre
                            }

                            // Compared as its string form; for example, 3 becomes "3".
                            var experience = userDetail.experience.toString()
                            if (profile.experience != experience) {
                                if (experience.isEmpty()) {
                                    amplitude.identify(Identify().unset(Constants.Profile.EXPERIENCE.value))
                                } else {
                                    amplitude.identify(Identify().set(Constants.Profile.EXPERIENCE.value, experience))
                                }
                                profile.experience = experience
                            }

                            // emblem_count and level come from UserEntity rather than the detail,
                            // which is why the second request is made.
                            var emblem = user.emblem_count.toString()
                            if (profile.emblem != emblem) {
                                if (emblem.isEmpty()) {
                                    amplitude.identify(Identify().unset(Constants.Profile.EMBLEM.value))
                                } else {
                                    amplitude.identify(Identify().set(Constants.Profile.EMBLEM.value, emblem))
                                }
                                profile.emblem = emblem
                            }

                            var level = user.level.toString()
                            if (profile.level != level) {
                                if (level.isEmpty()) {
                                    amplitude.identify(Identify().unset(Constants.Profile.LEVEL.value))
                                } else {
                                    amplitude.identify(Identify().set(Constants.Profile.LEVEL.value, level))
                                }
                                profile.level = level
                            }

                            // Saved only after all seven comparisons, so the next call diffs
                            // against exactly what was sent. apply writes asynchronously.
                            amplitudeSharedPreference.edit()
                                    .putString("amplitude_profile", Gson().toJson(profile))
                                    .apply()

                            // Logged after the identify calls, so the event follows the updated
                            // properties.
                            if (withLoginEvent) {
                                Analytics.getInstance().logEvent(Constants.AnalyticsEvent.LOGIN.value)
                            }
                        }

                        override fun onError(e: Throwable) {
                        }
                    })
                }

                override fun onError(e: Throwable) {
                }
            })
        }
    }
}

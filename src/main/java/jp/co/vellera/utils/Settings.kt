/*
 * Reads and writes app settings in the private shared preferences file "settings", one key per
 * value, through small typed helpers. Every write uses apply(), so a new value is visible in
 * memory at once while the disk write happens in the background. Strings read through getString
 * come back as "" when absent, and putString stores null as "", so the two cannot be told apart;
 * the push token keeps null instead. Booleans default to false and longs to 0.
 */
package jp.co.vellera.utils

import android.content.Context
import android.os.Build

/**
 * The app's stored settings (shared preferences "settings"): the last known location, the push
 * token, the server-provided page URLs and the flags of what the user has completed or hidden.
 */
object Settings {

    /**
     * Changing this name would read from a fresh, empty file and lose every stored value.
     */
    private const val PREFERENCES_NAME = "settings"

    /**
     * Looked up on each call; getSharedPreferences returns the same instance for one name within a
     * process, so reads see earlier writes.
     */
    private fun prefs(context: Context) =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * The default already gives "" for a missing key; the elvis only satisfies the nullable return
     * type.
     */
    private fun getString(context: Context, key: String): String =
        prefs(context).getString(key, "") ?: ""

    /**
     * A null URL becomes "", so clearing a value leaves the key present but empty.
     */
    private fun putString(context: Context, key: String, value: String?) =
        prefs(context).edit().putString(key, value ?: "").apply()

    private fun getBoolean(context: Context, key: String): Boolean =
        prefs(context).getBoolean(key, false)

    private fun putBoolean(context: Context, key: String, value: Boolean) =
        prefs(context).edit().putBoolean(key, value).apply()

    /**
     * The running device's platform API level, not a stored value.
     */
    @JvmStatic
    fun getSdkVersion(): Int = Build.VERSION.SDK_INT

    // location
    @JvmStatic
    fun getLatitude(context: Context): Double =
        java.lang.Double.longBitsToDouble(prefs(context).getLong("latitude", 0L))

    /**
     * SharedPreferences holds no double, so the value is stored as its raw 64-bit pattern in a
     * long and rebuilt by longBitsToDouble. An unset key reads as bits 0, i.e. 0.0, which cannot
     * be told apart from a stored 0.0.
     */
    @JvmStatic
    fun setLatitude(context: Context, latitude: Double) =
        prefs(context).edit().putLong("latitude", java.lang.Double.doubleToRawLongBits(latitude)).apply()

    /**
     * Same encoding as latitude; unset also reads 0.0.
     */
    @JvmStatic
    fun getLongitude(context: Context): Double =
        java.lang.Double.longBitsToDouble(prefs(context).getLong("longitude", 0L))

    @JvmStatic
    fun setLongitude(context: Context, longitude: Double) =
        prefs(context).edit().putLong("longitude", java.lang.Double.doubleToRawLongBits(longitude)).apply()

    // push and tokens
    @JvmStatic
    fun getPushToken(context: Context): String? = prefs(context).getString("push_token", null)

    /**
     * Unlike the URL setters, null is passed straight through, and SharedPreferences treats
     * putString with null as removing the key, so getPushToken then returns null.
     */
    @JvmStatic
    fun setPushToken(context: Context, token: String?) =
        prefs(context).edit().putString("push_token", token).apply()

    /**
     * Reads 0 until a time has been stored; the value is kept exactly as the caller gave it.
     */
    @JvmStatic
    fun getLatestIdTokenRegenerateTime(context: Context): Long =
        prefs(context).getLong("latest_id_token_regenerate_time", 0L)

    @JvmStatic
    fun setLatestIdTokenRegenerateTime(context: Context, time: Long) =
        prefs(context).edit().putLong("latest_id_token_regenerate_time", time).apply()

    // flags
    @JvmStatic
    fun isRegistrationComplete(context: Context) = getBoolean(context, "registration_complete")

    /**
     * Each flag is a single boolean key, so every is-getter returns false until its setter has run
     * once.
     */
    @JvmStatic
    fun setRegistrationComplete(context: Context, complete: Boolean) =
        putBoolean(context, "registration_complete", complete)

    @JvmStatic
    fun isProfileComplete(context: Context) = getBoolean(context, "profile_complete")

    @JvmStatic
    fun setProfileComplete(context: Context, complete: Boolean) =
        putBoolean(context, "profile_complete", complete)

    @JvmStatic
    fun isRewardSelectTutorialCompleted(context: Context) =
        getBoolean(context, "reward_select_tutorial_completed")

    @JvmStatic
    fun setRewardSelectTutorialCompleted(context: Context, completed: Boolean) =
        putBoolean(context, "reward_select_tutorial_completed", completed)

    @JvmStatic
    fun isRewardSelectWalkthroughCompleted(context: Context) =
        getBoolean(context, "reward_select_walkthrough_completed")

    @JvmStatic
    fun setRewardSelectWalkthroughCompleted(context: Context, completed: Boolean) =
        putBoolean(context, "reward_select_walkthrough_completed", completed)

    @JvmStatic
    fun isSynchroPayWalkthroughCompleted(context: Context) =
        getBoolean(context, "synchro_pay_walkthrough_completed")

    @JvmStatic
    fun setSynchroPayWalkthroughCompleted(context: Context, completed: Boolean) =
        putBoolean(context, "synchro_pay_walkthrough_completed", completed)

    @JvmStatic
    fun isTicketUseNoteHidden(context: Context) = getBoolean(context, "ticket_use_note_hidden")

    @JvmStatic
    fun setTicketUseNoteHidden(context: Context, hidden: Boolean) =
        putBoolean(context, "ticket_use_note_hidden", hidden)

    @JvmStatic
    fun isWalletHomeBeginnerCardHidden(context: Context) =
        getBoolean(context, "wallet_home_beginner_card_hidden")

    @JvmStatic
    fun setWalletHomeBeginnerCardHidden(context: Context, hidden: Boolean) =
        putBoolean(context, "wallet_home_beginner_card_hidden", hidden)

    // URLs from the server's system settings
    @JvmStatic fun getAboutCoinUrl(context: Context) = getString(context, "about_coin_url")
    /**
     * Each URL getter and setter share one key, and a getter returns "" until its setter has
     * stored a non-null value.
     */
    @JvmStatic fun setAboutCoinUrl(context: Context, url: String?) = putString(context, "about_coin_url", url)
    @JvmStatic fun getBeginnerGuideUrl(context: Context) = getString(context, "beginner_guide_url")
    @JvmStatic fun setBeginnerGuideUrl(context: Context, url: String?) = putString(context, "beginner_guide_url", url)
    @JvmStatic fun getCompanyUrl(context: Context) = getString(context, "company_url")
    @JvmStatic fun setCompanyUrl(context: Context, url: String?) = putString(context, "company_url", url)
    @JvmStatic fun getContactUrl(context: Context) = getString(context, "contact_url")
    @JvmStatic fun setContactUrl(context: Context, url: String?) = putString(context, "contact_url", url)
    @JvmStatic fun getExchangeForSycNotesUrl(context: Context) = getString(context, "exchange_for_syc_notes_url")
    /**
     * Keys are stored exactly as written, so a getter's key must match its setter's character for
     * character.
     */
    @JvmStatic fun setExchangeForSycNotesUrl(context: Context, url: String?) = putString(context, "exchange_for_syc_notes_url", url)
    @JvmStatic fun getFaqUrl(context: Context) = getString(context, "faq_url")
    @JvmStatic fun setFaqUrl(context: Context, url: String?) = putString(context, "faq_url", url)
    @JvmStatic fun getGuidelineUrl(context: Context) = getString(context, "guideline_url")
    @JvmStatic fun setGuidelineUrl(context: Context, url: String?) = putString(context, "guideline_url", url)
    @JvmStatic fun setMembershopUrl(context: Context, url: String?) = putString(context, "membershop_url", url)
    @JvmStatic fun getMetamaskSettingUrl(context: Context) = getString(context, "metamask_setting_url")
    @JvmStatic fun setMetamaskSettingUrl(context: Context, url: String?) = putString(context, "metamask_setting_url", url)
    @JvmStatic fun getOffersTermsUrl(context: Context) = getString(context, "offers_terms_url")
    @JvmStatic fun setOffersTermsUrl(context: Context, url: String?) = putString(context, "offers_terms_url", url)
    @JvmStatic fun getPrivacyUrl(context: Context) = getString(context, "privacy_url")
    @JvmStatic fun setPrivacyUrl(context: Context, url: String?) = putString(context, "privacy_url", url)
    @JvmStatic fun getRewardTermsUrl(context: Context) = getString(context, "reward_terms_url")
    @JvmStatic fun setRewardTermsUrl(context: Context, url: String?) = putString(context, "reward_terms_url", url)
    @JvmStatic fun setShareUrl(context: Context, url: String?) = putString(context, "share_url", url)
    @JvmStatic fun getTermsOfSaleUrl(context: Context) = getString(context, "terms_of_sale_url")
    @JvmStatic fun setTermsOfSaleUrl(context: Context, url: String?) = putString(context, "terms_of_sale_url", url)
    @JvmStatic fun getTermsUrl(context: Context) = getString(context, "terms_url")
    @JvmStatic fun setTermsUrl(context: Context, url: String?) = putString(context, "terms_url", url)
    @JvmStatic fun getVelleRaGiftTermsUrl(context: Context) = getString(context, "vellera_gift_terms_url")
    @JvmStatic fun setVelleRaGiftTermsUrl(context: Context, url: String?) = putString(context, "vellera_gift_terms_url", url)
    @JvmStatic fun setWalletTermsUrl(context: Context, url: String?) = putString(context, "wallet_terms_url", url)
    /**
     * If either side of a pair used a different key string, the getter would quietly return ""
     * forever.
     */
    @JvmStatic fun getWhatissycUrl(context: Context) = getString(context, "whatissyc_url")
    @JvmStatic fun setWhatissycUrl(context: Context, url: String?) = putString(context, "whatissyc_url", url)
}

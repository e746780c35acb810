package jp.co.vellera.utils

import android.content.Context
import java.util.Locale
import java.util.TimeZone

/**
 * The device's locale as the app sends it to its servers: language "ja" or another code, the
 * country code and the time zone id.
 */
object LocaleUtils {

    @JvmStatic
    fun getCurrentLocale(context: Context?): Locale {
        // A null context or an empty locale list falls back to the JVM default locale.
        val locales = context?.resources?.configuration?.locales
        // Only the first, preferred locale counts.
        return if (locales != null && !locales.isEmpty) locales[0] else Locale.getDefault()
    }

    @JvmStatic
    fun getCurrentLanguage(context: Context?): String = getCurrentLocale(context).language

    @JvmStatic
    fun getCountryCode(context: Context?): String = getCurrentLocale(context).country

    /**
     * The context is not used: this is always the device's default time zone.
     */
    @JvmStatic
    fun getCurrentTimezone(context: Context?): String = TimeZone.getDefault().id
}

/*
 * Defines keyed storage for strings, ints and longs; getInstance builds a new
 * SLEncryptedSharedPreferencesImpl on every call.
 */
package jp.co.vellera.utils

import android.content.Context

interface SLEncryptedSharedPreferences {

    fun putString(key: String, value: String?)
    fun getString(key: String): String?

    fun putInt(key: String, value: Int)
    fun getInt(key: String, defValue: Int): Int

    fun putLong(key: String, value: Long)
    fun getLong(key: String, defValue: Long): Long

    companion object {
        /**
         * The suffix is passed on as the file name and joined with the implementation's prefix.
         */
        fun getInstance(context: Context, fileNameSuffix: String): SLEncryptedSharedPreferences =
            SLEncryptedSharedPreferencesImpl(context, fileNameSuffix)
    }
}

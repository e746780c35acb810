/*
 * Backs the interface with an EncryptedSharedPreferences file. Its master key uses the AES256_GCM
 * scheme, keys are encrypted with AES256-SIV and values with AES256-GCM. Every put opens an editor
 * and commits at once, and every get reads straight from the same instance.
 */
package jp.co.vellera.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * Encrypted shared preferences storing primitive values as key/value pairs.
 */
internal class SLEncryptedSharedPreferencesImpl(context: Context, fileName: String) :
    SLEncryptedSharedPreferences {

    private val sharedPreferences: SharedPreferences

    init {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // The file name is the fixed prefix joined with the given name
        sharedPreferences =
            EncryptedSharedPreferences.create(
                context,
                "${FILE_NAME_PREFIX}_$fileName",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
    }

    /**
     * A null value removes the key, following SharedPreferences.Editor semantics.
     */
    override fun putString(key: String, value: String?) {
        sharedPreferences.edit().apply {
            putString(key, value)
            // commit writes synchronously and blocks the caller until the write finishes; its
            // boolean result is ignored.
            commit()
        }
    }

    /**
     * Returns null when the key is absent.
     */
    override fun getString(key: String): String? = sharedPreferences.getString(key, null)

    override fun putInt(key: String, value: Int) {
        sharedPreferences.edit().apply {
            putInt(key, value)
            commit()
        }
    }

    /**
     * Returns defValue when the key is absent.
     */
    override fun getInt(key: String, defValue: Int): Int = sharedPreferences.getInt(key, defValue)

    override fun putLong(key: String, value: Long) {
        sharedPreferences.edit().apply {
            putLong(key, value)
            commit()
        }
    }

    override fun getLong(key: String, defValue: Long): Long =
        sharedPreferences.getLong(key, defValue)

    companion object {
        // For a name of "user", the file becomes "vellera_encrypted_shared_preferences_user".
        const val FILE_NAME_PREFIX = "vellera_encrypted_shared_preferences"
    }
}

/*
 * Caches one user id string read from the app's default shared preferences and loads it at most
 * once. The load runs either on AppExecutors.executor through initStoreAsync or synchronously on
 * the first userId read. The volatile storeInitialized flag lets calls skip the lock once loaded,
 * and the check repeated inside the write lock stops concurrent callers from loading twice.
 */
package com.walletconnect

import android.preference.PreferenceManager
import android.util.Log
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

internal object AnalyticsUserIdStore {
    private val TAG = AnalyticsUserIdStore::class.java.simpleName
    private val lock = ReentrantReadWriteLock()

    @Volatile private var storeInitialized = false

    private var storedUserId: String? = null

    // return null if not set
    @JvmStatic
    val userId: String?
        get() {
            if (!storeInitialized) {
                Log.w(TAG, "initStore should have been called before calling setUserID")
                loadUserId()
            }
            // Null when the preference key holds no value.
            lock.read { return storedUserId }
        }

    @JvmStatic
    fun initStoreAsync() {
        if (storeInitialized) {
            return
        }
        AppExecutors.executor.execute { loadUserId() }
    }

    private fun loadUserId() {
        if (storeInitialized) {
            return
        }
        lock.write {
            if (!storeInitialized) {
                val sharedPref = PreferenceManager.getDefaultSharedPreferences(FacebookSdkInstance.getApplicationContext())
                storedUserId = sharedPref.getString("com.facebook.appevents.AnalyticsUserIDStore.userID", null)

                storeInitialized = true
            }
        }
    }
}

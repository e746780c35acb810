/*
 * Starts in-app purchase logging with either a newer logger or a legacy tracker. initialize sets
 * the initialized flag and then runs initializeIfEnabled, which does nothing until that flag is
 * set. Every entry point first checks CrashShield and hands any throwable to it.
 */
package com.walletconnect

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.annotation.RestrictTo
import java.util.concurrent.atomic.AtomicBoolean

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object IapLoggingInitializer {

  private val initialized = AtomicBoolean(false)

  @JvmStatic
  fun initialize() {
    if (CrashShield.isCrashing(IapLoggingInitializer::class.java)) {
      return
    }
    try {
      initialized.set(true)
      initializeIfEnabled()
    } catch (e: Throwable) {
      CrashShield.handleThrowable(e, IapLoggingInitializer::class.java)
    }
  }

  @JvmStatic
  fun initializeIfEnabled() {
    if (CrashShield.isCrashing(IapLoggingInitializer::class.java)) {
      return
    }
    try {
      if (!initialized.get()) {
        return
      }

      // The newer logger runs only when the billing library's major version is at least 2 and its
      // toggle is on. Otherwise the legacy tracker runs.
      if (isBillingVersionAtLeast2() && FeatureToggles.isEnabled(FeatureToggles.Toggle.IapLoggingLib2)) {
        IapLib2Logger.startLogging(FacebookSdkInstance.getApplicationContext())
      } else {
        IapLegacyTracker.startTracking()
      }
    } catch (e: Throwable) {
      CrashShield.handleThrowable(e, IapLoggingInitializer::class.java)
    }
  }

  fun isBillingVersionAtLeast2(): Boolean {
    if (CrashShield.isCrashing(this)) {
      return false
    }
    try {
      val ctx = FacebookSdkInstance.getApplicationContext()

      val app: ApplicationInfo =
          ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
      val bundle = app.metaData
      // A missing version key gives false.
      val value = bundle.getString("com.google.android.play.billingclient.version") ?: return false
      // For example, "3.0.1" yields a major of 3, so this returns true. A major part that is not a
      // number throws and gives false.
      val split = value.split(".", limit = 3)
      return split[0].toInt() >= 2
    } catch (e: Exception) {
      return false
    } catch (e: Throwable) {
      CrashShield.handleThrowable(e, this)
    }
    return false
  }
}

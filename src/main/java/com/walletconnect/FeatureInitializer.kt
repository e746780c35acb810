/*
 * Turns on optional features once app settings have been fetched. Each of six features is checked
 * on its own, and its manager is enabled only when the check reports true. Nothing is done while
 * CrashGuard flags this class, and a throwable raised during the call is handed to CrashGuard
 * instead of propagating.
 */
package com.walletconnect

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object FeatureInitializer {
  @JvmStatic
  fun enableFeatures() {
    if (CrashGuard.isCrashing(FeatureInitializer::class.java)) {
      return
    }

    // Callbacks that run after fetchSettingsAsync has returned are outside this try block.
    try {
      AppSettingsManager.fetchSettingsAsync(
        object : AppSettingsManager.Callback {
          // A failed settings fetch is ignored, so this call enables no feature.
          override fun onError() = Unit

          override fun onSuccess(params: AppSettings) {
            // The fetched settings are not read here. Each checkFeature answers through its own
            // callback, so the six enables are independent, and a false result for one does not
            // stop the others.
            FeatureManager.checkFeature(FeatureManager.Feature.AAM) { showEnabledIfChecked: Boolean ->
              if (showEnabledIfChecked) {
                AamManager.enable()
              }
            }
            FeatureManager.checkFeature(FeatureManager.Feature.RestrictiveDataFiltering) { showEnabledIfChecked: Boolean ->
              if (showEnabledIfChecked) {
                RestrictiveDataFilter.enable()
              }
            }
            FeatureManager.checkFeature(FeatureManager.Feature.PrivacyProtection) { showEnabledIfChecked: Boolean ->
              if (showEnabledIfChecked) {
                PrivacyProtectionManager.enable()
              }
            }
            FeatureManager.checkFeature(FeatureManager.Feature.EventDeactivation) { showEnabledIfChecked: Boolean ->
              if (showEnabledIfChecked) {
                EventDeactivationManager.enable()
              }
            }
            FeatureManager.checkFeature(FeatureManager.Feature.IapLogging) { showEnabledIfChecked: Boolean ->
              if (showEnabledIfChecked) {
                IapLoggingInitializer.initialize()
              }
            }
            FeatureManager.checkFeature(FeatureManager.Feature.CloudBridge) { showEnabledIfChecked: Boolean ->
              if (showEnabledIfChecked) {
                CloudBridgeManager.enable()
              }
            }
          }
        })
    } catch (e: Throwable) {
      CrashGuard.handleThrowable(e, FeatureInitializer::class.java)
    }
  }
}

/*
 * Shows the system biometric prompt over a FragmentActivity and reports whether the device can use
 * biometrics. biometricAuthenticate builds the prompt info with a cancel button from string
 * resources and starts authentication on a new single-thread executor; its callbacks are empty, so
 * the caller receives no outcome. canAuthenticate is independent and can be checked before showing
 * the prompt.
 */
package jp.co.vellera.utils

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import jp.co.vellera.R
import java.util.concurrent.Executors

class BiometricUtils {
    companion object {
        fun biometricAuthenticate(activity: FragmentActivity) {
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle("タイトル。設定必須項目")
                .setDescription("説明文")
                .setNegativeButtonText(activity.getString(R.string.common_cancel))
                .build()

            // Callbacks run on this executor's thread, not the main thread, so any UI work added
            // there must switch threads.
            val executor = Executors.newSingleThreadExecutor()

            val biometricPrompt = BiometricPrompt(activity, executor,
                object : BiometricPrompt.AuthenticationCallback() {

                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    }

                    override fun onAuthenticationFailed() {
                    }
                }
            )

            biometricPrompt.authenticate(promptInfo)
        }

        fun canAuthenticate(context: Context): Boolean {
            val biometricManager = BiometricManager.from(context)
            // Returns true only for BIOMETRIC_SUCCESS. Any other status, such as missing hardware
            // or no enrolled biometrics, gives false.
            return  biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
        }
    }
}

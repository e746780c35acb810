package com.walletconnect

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.wallet.preferense.WalletTwoFactorActivity

/**
 * Guards a wallet operation with the two-factor check: when the user turned two-factor
 * authentication on, it opens the code screen (WalletTwoFactorActivity, which answers RESULT_OK
 * once the code is verified) and returns true; otherwise it returns false and the caller goes on.
 */
class wm6 {
    fun a(activity: Activity, launcher: ActivityResultLauncher<Intent>?): Boolean {
        val settings = (activity.application as SLApplication).applicationViewModel.walletSettings.value
        // Settings that are not loaded yet (null) count as two-factor off, and the operation goes
        // on without the check.
        if (settings?.two_factor != true) {
            return false
        }
        val intent = Intent(activity, WalletTwoFactorActivity::class.java)
        // Only with a launcher does the caller receive the screen's result. startActivity() opens
        // the screen but returns no result.
        if (launcher != null) {
            launcher.launch(intent)
        } else {
            activity.startActivity(intent)
        }
        return true
    }
}

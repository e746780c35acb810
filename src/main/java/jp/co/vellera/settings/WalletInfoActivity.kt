/*
 * Shows a screen with one text view holding "userId:" followed by the value of account.r() from
 * the application.
 */
package jp.co.vellera.settings

import android.os.Bundle
import android.widget.TextView
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.SLApplication

class WalletInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_info)

        val AAI: TextView = findViewById<TextView>(R.id.wallet_info_text)
        // The text ends with the platform line separator read from system properties.
        AAI.text = "userId:" + (application as SLApplication).account.r() + System.getProperty("line.separator")

    }
}

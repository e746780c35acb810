package jp.co.vellera.synchropay

import androidx.annotation.Keep

/**
 * Settings of the card token API, read from res/raw/veri_trans_configuration.json.
 */
@Keep
data class VeriTransConfig(val tokenApiKey: String)

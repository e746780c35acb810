package com.walletconnect

import jp.co.vellera.utils.AllianceDesign

/**
 * A screen part that follows the sports-team alliance design (null: the app's own colours).
 */
interface AllianceDesignAware {
    /**
     * Null must bring back the app's own colours, even after a team design was applied.
     */
    fun applyAllianceDesign(design: AllianceDesign?)
}

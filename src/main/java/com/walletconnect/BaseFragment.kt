package com.walletconnect

import android.view.View
import androidx.fragment.app.Fragment
import jp.co.vellera.utils.AllianceDesign

/**
 * Base of the app's fragments. Subclasses that cache views clear them here; the alliance design
 * reaches them through applyAllianceDesign, which hands it to initAllianceDesign.
 */
open class BaseFragment : Fragment() {

    open fun clearViewCache() {}

    open fun clearViews() {}

    /** Called by a subclass with the root view that onCreateView returns. */
    open fun setupRootView(view: View) {}

    open fun initAllianceDesign(allianceDesign: AllianceDesign?) {}

    /**
     * Subclasses override initAllianceDesign. An override of this method that skips super never
     * reaches it.
     */
    open fun applyAllianceDesign(design: AllianceDesign?) {
        initAllianceDesign(design)
    }
}

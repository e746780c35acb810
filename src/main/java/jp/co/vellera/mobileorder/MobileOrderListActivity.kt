/*
 * Hosts the mobile order list. onCreate inflates the layout, adds a MobileOrderListFragment into
 * root_layout on first creation, then titles the toolbar through setToolbarTitle, which is public
 * and can retitle it later.
 */
package jp.co.vellera.mobileorder

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.walletconnect.ai4
import com.walletconnect.MobileOrderListFragment

import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity

class MobileOrderListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is added on first create only; after a configuration change the
        // restored one is kept.
        setContentView(R.layout.activity_mobile_order_list)

        if (savedInstanceState == null) {
            val fragment = MobileOrderListFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.root_layout, fragment)
            transaction.commit()
        }

        setToolbarTitle(getString(R.string.mobile_order_title))
    }

    fun setToolbarTitle(title: String) {
        // Hands the BaseActivity helper the toolbar view, 0 and true with the title; each call
        // re-runs that setup.
        setupToolbar(
                findViewById<Toolbar>(ai4.Y0),
                0,
                true,
                title)
    }
}

/*
 * Hosts the VIP offers list: it adds a VipOffersListFragment into root_layout and sets the toolbar
 * title.
 */
package jp.co.vellera.vipOffers

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import jp.co.vellera.R.id as ViewIds
import com.walletconnect.VipOffersListFragment
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity

class VipOffersListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_offers_list)

        // The fragment is added only on first creation; after recreation the manager restores it.
        if (savedInstanceState == null) {
            loadFragment(VipOffersListFragment())
        }

        setToolbarTitle(getString(R.string.vip_offers_list_title))
    }

    /**
     * Uses add rather than replace, so it relies on being called only once per fresh creation.
     */
    private fun loadFragment(fragment: Fragment) {
        supportFragmentManager.apply {
            beginTransaction().apply {
                add(R.id.root_layout, fragment)
                commit()
            }
        }
    }

    /**
     * Sets up the toolbar with the given title and no menu handler.
     */
    private fun setToolbarTitle(title: String) {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        initToolbar(toolbar, 0, true, title)
    }
}

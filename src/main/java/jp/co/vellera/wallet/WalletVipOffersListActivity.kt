/*
 * Shows the VIP offers list by placing a fragment in the root layout and setting the toolbar
 * title. The availability flag from the launching intent is passed on unchanged, under the same
 * key, as the fragment's argument.
 */
package jp.co.vellera.wallet

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.walletconnect.oz4 as BarMode
import com.walletconnect.VipOffersListFragment
import jp.co.vellera.R.id as ViewIds
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity

class WalletVipOffersListActivity : BaseActivity() {
  override val toolbarTheme = BarMode.WHITE

  companion object {}

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_wallet_vip_offers_list)
    // Defaults to false when the launching intent has no such extra.
    val isPresentOnRenewal = intent.getBooleanExtra("is_vip_offers_available", false)
    val fragment = VipOffersListFragment().apply {
      arguments = bundleOf("is_vip_offers_available" to isPresentOnRenewal)
    }
    if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
      // Added only on first creation; after recreation the restored fragment is kept.
      add(R.id.root_layout, fragment)
      commit()
    }
    val title = getString(R.string.vip_offers_list_title)
    setToolbarTitle(title)
  }

  /**
   * Looks the toolbar up by id on every call, so it only works after setContentView has inflated
   * the layout.
   */
  fun setToolbarTitle(title: String) {
    val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
    setupToolbar(toolbar, 0, true, title)
  }
}

/*
 * Hosts a tab pager with one page per Constants.TicketTab value, in declaration order, and keeps
 * the toolbar and colors in step with it. Each time the pager settles, the toolbar is rebuilt; the
 * coupon menu appears only on the COUPONS tab, and its add action opens PromotionCodeActivity.
 * Colors follow the application-wide sportsTeamAlliance LiveData, so the status bar, tabs and
 * navigation icon are recolored whenever it changes.
 */
package jp.co.vellera.wallet.ticket

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.walletconnect.oh0 as Constants
import com.walletconnect.MyTicketsBinding
import com.walletconnect.TabPagerAdapter
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.mypage.promotion.PromotionCodeActivity
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Utils

class MyTicketsActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key for the starting tab index; without extras the pager opens at index 0.
         */
        const val SELECTED_TAB_INDEX = "SELECTED_TAB_INDEX"
    }

    lateinit var binding: MyTicketsBinding
    lateinit var adapter: TabPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_tickets)
        binding.lifecycleOwner = this
        // Initialize activity tab pager.
        adapter = TabPagerAdapter(
            supportFragmentManager, this, Constants.TicketTab.values().toList()
        )
        // The pages are built from TicketTab.values(), so a page position equals the enum ordinal,
        // which the COUPONS.ordinal checks rely on.
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }
            override fun onPageSelected(position: Int) {
            }
            override fun onPageScrollStateChanged(state: Int) {
                // Reacting only when scrolling reaches idle updates the toolbar once per settled
                // page, for both swipes and tab taps.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    updateToolbar(binding.viewPager.currentItem == Constants.TicketTab.COUPONS.ordinal)
                }
            }
        })

        // Check the passed selected tab index.
        val selectedTabIndex: Int = intent.extras?.getInt(SELECTED_TAB_INDEX) ?: 0
        // Moves to the tab without animation; ViewPager clamps an out-of-range index to the first
        // or last page.
        binding.viewPager.setCurrentItem(selectedTabIndex, false)
        // The listener only reacts to scroll-state changes, so the toolbar for the initial tab is
        // set here directly.
        updateToolbar(binding.viewPager.currentItem == Constants.TicketTab.COUPONS.ordinal)

        observeTeamColors()
    }

    private fun updateToolbar(isCouponTab: Boolean) {
        initToolbar(
            binding.toolbar,
            0,
            true,
            getString(R.string.wallet_ticket_and_coupon),
            "",
            if (isCouponTab) R.menu.menu_coupon_list else 0,
            listener = { item ->
                when (item?.itemId) {
                    // Home closes the screen without setting a result.
                    android.R.id.home -> finish()
                    R.id.action_add_coupon ->
                        startActivity(Intent(this, PromotionCodeActivity::class.java))
                    else -> {}
                }
            }
        )
    }

    /**
     * With a null alliance, everything uses colorPrimary and unselected tabs use gray; otherwise
     * teamColor goes through Color.parseColor, which throws IllegalArgumentException on a
     * malformed string.
     */
    private fun observeTeamColors() {
        (this.application as SLApplication)
            .applicationViewModel
            .sportsTeamAlliance
            .observe(this, { alliance ->
                var primaryColor = Utils.getColor(this, R.color.colorPrimary)
                var toolbarIconColor = Utils.getColor(this, R.color.colorPrimary)
                // ColorStateList uses the first matching state, so the selected entry pairs with
                // colors[0] and every other tab with colors[1].
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf(-android.R.attr.state_selected)
                )
                var colors = intArrayOf(
                    Utils.getColor(this, R.color.colorPrimary),
                    Utils.getColor(this, R.color.gray)
                )
                var textColor = Utils.getColor(this, R.color.colorPrimary)

                if (alliance != null) {
                    primaryColor = Color.parseColor(alliance.teamColor)
                    toolbarIconColor = Utils.getColor(this, R.color.black)

                    // Get different colors according to selected state.
                    colors = intArrayOf(
                        Color.parseColor(alliance.teamColor),
                        Utils.getColor(this, R.color.gray)
                    )
                    // For example, with teamColor "#FF0000" the status bar and selected tab text
                    // are red, unselected tabs are gray, and the indicator and icon are black.
                    textColor = Utils.getColor(this, R.color.black)
                }

                this.window?.statusBarColor = primaryColor
                // The ripple reuses the text color list, so its color follows the tab's selected
                // state.
                binding.tabLayout.setTabRippleColor(ColorStateList(states, colors))
                // Change tab layout text color, according to the selected state.
                binding.tabLayout.setTabTextColors(ColorStateList(states, colors))
                binding.tabLayout.setSelectedTabIndicatorColor(textColor)
                // If the toolbar has no navigation icon, the safe call skips tinting.
                binding.toolbar.navigationIcon?.setTint(toolbarIconColor)
            })
    }
}

package jp.co.vellera.vipOffers

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.walletconnect.VipOffersListTabButton
import com.walletconnect.ah2
import com.walletconnect.ch2
import com.walletconnect.cs1
import com.walletconnect.eh6
import com.walletconnect.yg2
import jp.co.vellera.R
import jp.co.vellera.webapi.appApi.VipOffersApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VipOffersListBindingsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)
    private val parent = FrameLayout(context)

    private fun offer(ended: Boolean?) = VipOffersApi.VipOffersItemsListItem(
        id = 1, name = "Lunch set", image = "", stock = 3, isUnlimitedStock = false, validShopsCount = 2,
        bookmarkStatus = false, isMobileOrder = false,
        shop = VipOffersApi.VipOffersItemsListShop(2, "Shop", 35.0, 139.0, 0.0, "Sushi", "Ginza", 0, 0, emptyList(), emptyList()),
        rewardRates = null, isEndOfSale = ended
    )

    @Test
    fun offerRowShowsTheNameAndTheSalesEndedLabelOnlyForAnEndedOffer() {
        val binding = yg2(null, inflater.inflate(R.layout.item_vip_offers_list, parent, false))
        binding.bind(offer(true))
        assertEquals("Lunch set", binding.itemNameText.text.toString())
        assertEquals(View.VISIBLE, binding.salesEndedText.visibility)
        binding.bind(offer(null))
        assertEquals(View.GONE, binding.salesEndedText.visibility)
        assertEquals(R.id.sales_ended_text, binding.salesEndedText.id)
    }

    @Test
    fun listLayoutsBindTheirViews() {
        val fragment = cs1(null, inflater.inflate(R.layout.fragment_vip_offers_list, parent, false))
        assertEquals(R.id.list_tab_base, fragment.listTabBase.id)
        assertEquals(R.id.recycler_view, fragment.recyclerView.id)
        val header = ah2(null, inflater.inflate(R.layout.item_vip_offers_list_header, parent, false))
        assertEquals(R.id.header_click, header.headerClick.id)
        val section = ch2(null, inflater.inflate(R.layout.item_vip_offers_list_section_header, parent, false))
        assertEquals(R.id.title, section.title.id)
        val banner = eh6(null, inflater.inflate(R.layout.view_vip_offers_list_alliance_campaign_banner, parent, false))
        banner.d(VipOffersApi.VipOffersCampaign("alliance", System.currentTimeMillis() / 1000 + 3661, "", true))
        banner.executePendingBindings()
        assertEquals(View.VISIBLE, banner.c.visibility)
        assertEquals(R.id.campaign_countdown_seconds, banner.h.id)
    }

    @Test
    fun tabButtonForwardsTapsAndKeepsItsAllianceMark() {
        val tab = VipOffersListTabButton(context)
        var taps = 0
        tab.setOnClickListener { taps++ }
        tab.setText("All")
        tab.setAlliance(true)
        tab.findCachedViewById(R.id.tab_button)!!.performClick()
        assertEquals(1, taps)
        assertTrue(tab.isAllianceTab())
    }
}

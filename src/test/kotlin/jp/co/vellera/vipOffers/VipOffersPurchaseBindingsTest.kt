package jp.co.vellera.vipOffers

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.walletconnect.MyVipOffersDetailBindingImpl
import com.walletconnect.VipOfferDetailBinding
import com.walletconnect.VipOffersViewModel2
import com.walletconnect.bd
import com.walletconnect.dd
import com.walletconnect.fd
import com.walletconnect.zc
import com.walletconnect.zf4
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.appApi.VipOffersApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VipOffersPurchaseBindingsTest {
    private val application = RuntimeEnvironment.getApplication() as SLApplication
    private val context = ContextThemeWrapper(application, R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)
    private val parent = FrameLayout(context)

    private fun detail() = VipOffersApi.VipOffersItemDetail(
        id = 7, name = "Lunch set", image = "", originalPrice = 1200, price = 1000, stock = 3,
        isUnlimitedStock = false, expirationDate = "2030-01-31T23:59:59+0900", description = "",
        termOfUse = "", validShops = "", notes = "", bookmarkStatus = false, isMobileOrder = false,
        shop = VipOffersApi.VipOffersItemDetailShop(2, "Ginza shop", 35.0, 139.0, "Chuo", "Sushi", "Ginza", "", emptyList()),
        rewardRate = null, isPurchasable = true, purchasableAt = null,
        reservationType = VipOffersApi.VipOffersItemDetail.ReservationType.NONE, reservationText = null
    )

    @Test
    fun cardPurchaseBindingShowsTheItemAndRoutesTheRowTaps() {
        val binding = zc(null, inflater.inflate(R.layout.activity_vip_offers_purchase_by_credit_card, parent, false))
        assertEquals(R.id.header, binding.toolbar.id)
        assertEquals(R.id.use_some_point_input, binding.usedPointsInput.id)
        assertEquals(R.id.points_usage_divider, binding.pointsUsageDivider.id)
        assertEquals(R.id.purchase_price_text, binding.totalPriceText.id)
        assertTrue(binding.purchaseButton === binding.n)

        val viewModel = VipOffersPurchaseByCreditCardViewModel(application)
        viewModel.purchaseState.value = zf4(detail(), usedPoints = 300, pointsText = "300", pointUsed = true)
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        assertEquals("Lunch set", binding.S.text.toString())
        assertEquals("Ginza shop", binding.s.text.toString())
        // No card chosen yet: the card group is hidden.
        assertEquals(View.GONE, binding.g.visibility)

        // The no-points row clears the points; the points row opens the points dialog.
        binding.E5.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, viewModel.purchaseState.value!!.usedPoints)
        binding.J5.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.loadingEvent.value?.peekContent())
    }

    @Test
    fun offerDetailBindingShowsTheItemUnderTheActivitysNames() {
        val binding = VipOfferDetailBinding(null, inflater.inflate(R.layout.activity_vip_offers_item_detail, parent, false))
        assertEquals(R.id.bookmark_image, binding.bookmarkIcon.id)
        assertEquals(R.id.price_one_text, binding.priceText.id)
        assertEquals(R.id.price_text, binding.discountedPriceText.id)
        assertEquals(R.id.reward_rate_layout, binding.rewardLayout.id)
        assertEquals(R.id.standard_rate_layout, binding.rewardRateLayout.id)
        assertTrue(binding.shopDisplayArea === binding.shopArea)

        val viewModel = VipOffersViewModel2(application)
        viewModel.detail.value = detail()
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        assertEquals("Lunch set", binding.itemName.text.toString())
        assertEquals("Ginza", binding.shopDisplayArea.text.toString())
        assertTrue(binding.purchaseButton.isEnabled)
        // A purchasable item hides the purchase limit message.
        assertEquals(View.GONE, binding.purchaseLimitGroup.visibility)
    }

    @Test
    fun otherPurchaseLayoutsInflateIntoTheirBindings() {
        bd(null, inflater.inflate(R.layout.activity_vip_offers_purchase_by_point, parent, false))
        dd(null, inflater.inflate(R.layout.activity_vip_offers_purchase_complete, parent, false))
        fd(null, inflater.inflate(R.layout.activity_vip_offers_purchasing_procedure, parent, false))
        MyVipOffersDetailBindingImpl(null, inflater.inflate(R.layout.activity_my_vip_offers_item_detail, parent, false))
    }
}

package jp.co.vellera.synchropay

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.walletconnect.bc
import com.walletconnect.jc
import com.walletconnect.zb
import jp.co.vellera.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The pay screens' bindings find their views in their layouts (tags and ids as the Impls map them)
 * and bind with no view model yet.
 */
@RunWith(RobolectricTestRunner::class)
class SynchroPayBindingsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)
    private val parent = FrameLayout(context)

    @Test
    fun payTopBindsItsCarouselAndToolbar() {
        val binding = bc(null, inflater.inflate(R.layout.activity_synchro_pay, parent, false))
        binding.executePendingBindings()
        assertEquals(R.id.toolbar, binding.toolbar.id)
        assertEquals(R.id.carousel, binding.carousel.id)
        assertEquals(R.id.carousel_container, binding.carouselContainer.id)
        assertEquals(R.id.blur_view, binding.blurView.id)
        assertEquals(R.id.scroll_view, binding.scrollView.id)
        assertEquals(R.id.header, binding.header.id)
    }

    @Test
    fun barcodePaymentBindsItsCellsAndCodeViews() {
        val binding = zb(null, inflater.inflate(R.layout.activity_synchro_pay_barcode_payment, parent, false))
        binding.executePendingBindings()
        assertEquals(R.id.header, binding.header.id)
        assertEquals(R.id.barcode_placeholder, binding.barcodePlaceholder.id)
        assertEquals(R.id.qr_code_placeholder, binding.qrCodePlaceholder.id)
        assertEquals(R.id.barcode_image, binding.barcodeImage.id)
        assertEquals(R.id.qr_code_image, binding.qrCodeImage.id)
        assertEquals(R.id.credit_card_cell, binding.creditCardCell.id)
        assertEquals(R.id.scan_payment_button, binding.scanPaymentButton.id)
        assertEquals(R.id.barcode_payment_button, binding.barcodePaymentButton.id)
        assertTrue(binding.usedPointsInputText.parent is View)
    }

    @Test
    fun scanPaymentBindsItsCells() {
        val binding = jc(null, inflater.inflate(R.layout.activity_synchro_pay_scan_payment, parent, false))
        binding.executePendingBindings()
        assertEquals(R.id.header, binding.toolbar.id)
        assertEquals(R.id.credit_card_cell, binding.cardView.id)
        assertEquals(R.id.ticket_cell, binding.summaryCard.id)
        assertEquals(R.id.payment_amount_text, binding.totalText.id)
    }
}

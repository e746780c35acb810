/*
 * Hosts a tabbed pager of gift brands and keeps the app-wide wallet balance up to date. onCreate
 * binds the layout and reads a brand id and a publisher type from the launching link's query
 * string. It then starts observing two view-model streams. When the brand list arrives,
 * setupViewPager builds the adapter from those values and ties the tabs to the pager. Balance
 * responses are split into integer and fractional parts and posted into the shared application
 * view model, and back presses go to the current page's fragment once the adapter exists.
 */
package jp.co.vellera.wallet.gifts

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.walletconnect.cf3
import com.walletconnect.cr1
import com.walletconnect.oh0
import com.walletconnect.oz4
import com.walletconnect.vx1
import com.walletconnect.x7
import java.math.BigDecimal
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.ApplicationViewModel
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletUserApi

class GiftMainActivity : BaseActivity() {

    interface OnBackPressedListener {
        fun handleBack()
    }

    val viewModel: vx1 by viewModels()
    lateinit var binding: x7
    lateinit var appViewModel: ApplicationViewModel
    lateinit var adapter: cr1
    /**
     * Stays -1 unless the link supplies a numeric brand, and is handed to the adapter unchanged.
     */
    var brandId: Int = -1
    var publisherType: String? = null
    private val statusBarTheme = oz4.WHITE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gift_main)

        appViewModel = (application as SLApplication).getApplicationViewModel()

        binding.e(viewModel)
        binding.d(appViewModel)
        // Without a lifecycle owner the binding would not react to LiveData changes in the bound
        // view models.
        binding.lifecycleOwner = this

        if (intent.data != null) {
            var uri = intent.data
            val brandId = uri?.getQueryParameter(getString(R.string.query_brand_id))
            // A missing or non-numeric brand query parameter falls back to -1.
            this.brandId = if (brandId != null) {
                brandId.toIntOrNull() ?: -1
            } else {
                -1
            }
            uri = intent.data
            publisherType = uri?.getQueryParameter(getString(R.string.query_gift_publisher_type))
        }

        // brandId and publisherType are set before the brand observer can fire, because the
        // adapter reads them when it is built.
        observeBrands()
        observeBalance()

        setupToolbar()
    }

    override val toolbarTheme: oz4
        get() = statusBarTheme

    /**
     * The adapter is assigned only once brands have loaded, so a back press before that uses the
     * default back behaviour; the current page's fragment must implement OnBackPressedListener or
     * the cast fails.
     */
    override fun onBackPressed() {
        if (!::adapter.isInitialized) {
            super.onBackPressed()
            return
        }
        (adapter.a(binding.l) as OnBackPressedListener).handleBack()
    }

    fun observeBalance() {
        viewModel.b().observe(this, Observer { balance ->
            updateWalletBalance(this, balance)
        })
    }

    fun observeBrands() {
        viewModel.c().observe(this, Observer { brands ->
            onBrandsLoaded(this, brands)
        })
    }

    private fun updateWalletBalance(
        activity: GiftMainActivity,
        response: WalletUserApi.BalanceResponse
    ) {
        // Defaults leave the suffix empty when an amount has no decimal point, for example "12"
        // gives 12 and "".
        var sycP = 0
        var sycS = ""
        var pointP = 0
        var pointS = ""
        // Each amount is split into its integer part and its fractional suffix (".xxx")
        val sycBD = BigDecimal(response.syc)
        // For "12.50" this gives sycP 12 and sycS ".50", while sycBD keeps the exact value 12.50.
        response.syc.split(".").apply {
            if (isNotEmpty()) {
                sycP = get(0).toInt()
                if (size > 1) {
                    sycS = ".${get(1)}"
                }
            }
        }

        val pointBD = BigDecimal(response.point)
        response.point.split(".").apply {
            if (isNotEmpty()) {
                pointP = (get(0)).toInt()
                if (size > 1) {
                    pointS = ".${get(1)}"
                }
            }
        }

        (activity.application as SLApplication)
            .applicationViewModel.myWalletBalance.let { myWalletBalanceLiveData ->
                val myWalletBalance = myWalletBalanceLiveData.value ?: cf3.a.a()

            myWalletBalance.t(cf3.c(sycBD, sycP, sycS))
            myWalletBalance.s(cf3.d(pointBD, pointP, pointS))
            myWalletBalance.z(response.recentExpiringCampaignPoint)
            myWalletBalance.y(response.recentCampaignPointExpiresAt)
            myWalletBalance.p(response.campaignPointTotal)
            myWalletBalance.w(response.waitingForExchangePoint)
            myWalletBalance.q(response.campaignPoints)
            myWalletBalance.G(response.specialCampaignPoints)
                // postValue hands the updated object to observers on the main thread and does not
                // block.
                myWalletBalanceLiveData.postValue(myWalletBalance)
        }
    }

    private fun onBrandsLoaded(
        activity: GiftMainActivity,
        brands: ArrayList<oh0.z>
    ) {
        activity.setupViewPager(brands)
    }

    fun setupToolbar() {
        this.setupToolbar(
            binding.g,
            0,
            homeAsUp = true,
            mainTitle = this.getString(R.string.wallet_use_syc_button)
        ) {
            // The toolbar's up button takes the same path as the system back button.
            onBackPressed()
        }
    }

    fun setupViewPager(giftBrands: ArrayList<oh0.z>) {
        // Assigning the adapter here also switches onBackPressed from default behaviour to
        // fragment delegation.
        adapter =
            cr1(supportFragmentManager, this, giftBrands, brandId, publisherType)
        binding.l.adapter = adapter
        // Tabs are created from the pager's pages, so they follow the brand list's order.
        binding.j.setupWithViewPager(binding.l)
        // Keeps two pages on each side of the current one alive while the user swipes.
        binding.l.offscreenPageLimit = 2
    }

    override fun onResume() {
        // viewModel.a() runs on every resume, including the first one after onCreate, before the
        // superclass resume.
        viewModel.a()
        super.onResume()
    }
}

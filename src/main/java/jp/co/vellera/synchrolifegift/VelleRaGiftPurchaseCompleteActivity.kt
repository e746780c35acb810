/*
 * Shows the screen that confirms a finished gift purchase. onCreate inflates the layout, passes
 * the purchase response from the launching intent to the view model, sets up the toolbar and
 * starts watching the app-wide sports team alliance to choose the thank-you image. Leaving through
 * the toolbar home button or the tickets button goes through finish, which reports RESULT_OK to
 * the caller.
 */
package jp.co.vellera.synchrolifegift

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.walletconnect.av5
import com.walletconnect.oz4
import com.walletconnect.qc
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.wallet.ticket.MyTicketsActivity
import jp.co.vellera.webapi.walletApiService.WalletGiftPurchaseApi

class VelleRaGiftPurchaseCompleteActivity : BaseActivity() {

    companion object {}

    lateinit var binding: qc
    val viewModel: av5 by viewModels()
    private val edgeToEdgeMode = oz4.DEFAULT

    override val toolbarTheme: oz4
        get() = edgeToEdgeMode

    /**
     * Overridden so that every call to finish sets RESULT_OK first. setResult must run before
     * super.finish, or the result would not reach the caller.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_vellera_gift_purchase_complete)
        binding.lifecycleOwner = this
        binding.d(viewModel)

        // Launchers must always put this extra. If it is missing, the null value fails the cast to
        // a non-null type and onCreate throws.
        val responseData =
            intent.getSerializableExtra("VELLERA_GIFT_PURCHASE_COMPLETE_RESPONSE") as WalletGiftPurchaseApi.VelleRaGiftItemPurchaseResponse
        // postValue hands the response to the view model asynchronously on the main thread, so
        // bound views fill in after onCreate returns.
        viewModel.a().postValue(responseData)

        setupToolbar()

        // open my tickets page
        binding.d.setOnClickListener {
            startActivity(Intent(this, MyTicketsActivity::class.java))
            // Closing here removes this screen from the back stack under the tickets screen and
            // reports RESULT_OK through the override.
            finish()
        }

        // show the sports team alliance's thanks image if an alliance is set, otherwise the default thank-you logo
        observeSportsTeamAlliance()
    }

    fun setupToolbar() {
        initToolbar(
            binding.c,
            0,
            true,
            getString(R.string.wallet_use_finish_title)
        ) { item: MenuItem? ->
            when (item?.itemId) {
                android.R.id.home -> {
                    finish()
                }
            }
        }
    }

    /**
     * Observing with this activity as owner stops delivery once the activity is destroyed, and
     * re-runs the choice whenever the alliance value changes.
     */
    fun observeSportsTeamAlliance() {
        (application as SLApplication).applicationViewModel.sportsTeamAlliance.observe(this) { alliance ->
            if (alliance != null) {
                Glide.with(this).load(alliance.thanksImage).into(binding.g)
            } else {
                val defaultImage = AppCompatResources.getDrawable(this, R.drawable.ic_thankyou_logo)
                binding.g.setImageDrawable(defaultImage)
            }
        }
    }
}

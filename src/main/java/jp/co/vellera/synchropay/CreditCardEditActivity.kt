/*
 * Shows one credit card handed in by the caller and lets the user delete it after confirming. The
 * view model holds all state; this activity binds it to the layout and turns its one-shot events
 * into UI. A confirm event opens the dialog, a positive click calls deleteCreditCard, and the
 * finish event closes with RESULT_OK, while error events become long toasts.
 */
package jp.co.vellera.synchropay

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.walletconnect.ConfirmDialogFragment
import com.walletconnect.k7
import com.walletconnect.oz4
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi

class CreditCardEditActivity : BaseActivity(), ConfirmDialogFragment.ConfirmDialogListener {

    override val toolbarTheme = oz4.WHITE


    private val viewModel by viewModels<CreditCardEditViewModel>()
    /**
     * The layout becomes the content view on first access, which happens in onCreate before
     * setupToolbar reads its views.
     */
    val binding by lazy { DataBindingUtil.setContentView<k7>(this, R.layout.activity_credit_card_edit) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {
            // With an owner set, LiveData used in the layout refreshes while the activity is
            // active.
            lifecycleOwner = this@CreditCardEditActivity
            d(this@CreditCardEditActivity.viewModel)
            lifecycle.addObserver(this@CreditCardEditActivity.viewModel)
            // The caller must put a CreditCard under "CARD", because a missing extra makes this
            // cast throw. Posting it fills every field mapped from selectedCard.
            this@CreditCardEditActivity.viewModel.selectedCard.postValue(intent.getSerializableExtra("CARD") as WalletUserVt4gCreditCardsApi.CreditCard)
        }
        setupToolbar()

        viewModel.apply {
            errorMessage.observe(this@CreditCardEditActivity, Observer { event ->
                event.getContentIfNotHandled()?.let { message ->
                    Toast.makeText(this@CreditCardEditActivity, message, Toast.LENGTH_LONG).show()
                }
            })

            deleteConfirmEvent.observe(this@CreditCardEditActivity, Observer { event ->
                event.getContentIfNotHandled()?.let {
                    ConfirmDialogFragment.newInstance(getString(R.string.common_comfirm), getString(R.string.common_delete_confirm_message)
                    , getString(R.string.common_delete)).show(supportFragmentManager, null)
                }
            })

            finishEvent.observe(this@CreditCardEditActivity, Observer { event ->
                event.getContentIfNotHandled()?.let {
                    // Only this path sets OK. The toolbar's finish sets no result, so the caller
                    // then sees RESULT_CANCELED.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
        }
    }

    /**
     * A positive click is this screen's only route into deleteCreditCard.
     */
    override fun onPositiveClick(which: Int) {
        viewModel.deleteCreditCard()
    }

    override fun onNegativeClick(which: Int) {
    }

    private fun setupToolbar() {
        val title = getString(R.string.credit_card_title)
        this.setupToolbar(
            binding.q,
            0,
            homeAsUp = true,
            mainTitle = title,
            onOptionMenu = { finish() }
        )
    }


    companion object {

    }

}

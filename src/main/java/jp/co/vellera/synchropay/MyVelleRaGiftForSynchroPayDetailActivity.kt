/*
 * Shows the details of one item chosen by an integer ID. onCreate binds the layout to the view
 * model, registers it as a lifecycle observer, hands it the ID from the intent and sets up the
 * toolbar, whose navigation action closes the screen. Error messages published by the view model
 * appear as long toasts.
 */
package jp.co.vellera.synchropay

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.walletconnect.n9
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity

class MyVelleRaGiftForSynchroPayDetailActivity : BaseActivity() {

    private val viewModel: MyVelleRaGiftForSynchroPayDetailViewModel by viewModels()

    lateinit var binding: n9

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_vellera_gift_for_synchro_pay_detail)
        binding.lifecycleOwner = this
        binding.d(viewModel)
        lifecycle.addObserver(viewModel)

        // IDが渡されていなければ例外を投げる
        val id = intent.getIntExtra("ID", -1)
        // -1 marks a missing extra, so a caller that really passes -1 also gets this exception.
        if (id == -1) throw RuntimeException("ID is required.")
        viewModel.setSelectedItemId(id)

        setupToolbar()
        viewModel.errorMessage.observe(this) {
            val message = it.getContentIfNotHandled() ?: return@observe
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }

    private fun setupToolbar() {
        setupToolbar(binding.m, 0, true, getString(R.string.wallet_ticket)) { finish() }
    }

    companion object {
    }
}

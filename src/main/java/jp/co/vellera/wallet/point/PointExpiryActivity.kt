/*
 * Shows the point expiry screen. onCreate inflates the layout with data binding and makes the
 * activity its lifecycle owner, so LiveData bindings update. It then passes the p64 view model
 * through binding.d and sets up the toolbar.
 */
package jp.co.vellera.wallet.point

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.walletconnect.na
import com.walletconnect.p64
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity

class PointExpiryActivity : BaseActivity() {
    lateinit var binding: na

    private val viewModel: p64 by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_point_expiry)
        binding.lifecycleOwner = this
        binding.d(viewModel)
        setupToolbar()
    }

    private fun setupToolbar() {
        val title = getString(R.string.point_expiry)
        // The toolbar listener finishes the activity.
        initToolbar(binding.L, 0, true, title, listener = { finish() })
    }
}

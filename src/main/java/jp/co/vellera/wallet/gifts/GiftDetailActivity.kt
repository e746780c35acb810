/*
 * Opens a gift's detail screen. It binds the layout to its own GiftDetailViewModel and to the
 * application-wide view model. It then works out which gift to show, from a deep link query
 * parameter or else an intent extra, and hands that id to the view model to load.
 */
package jp.co.vellera.wallet.gifts

import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.walletconnect.ActivityGiftDetailBinding
import com.walletconnect.oz4 as BarMode
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.ApplicationViewModel
import jp.co.vellera.utils.SLApplication

class GiftDetailActivity : BaseActivity() {
    private val viewModel: GiftDetailViewModel by viewModels()
    lateinit var binding: ActivityGiftDetailBinding
    lateinit var appViewModel: ApplicationViewModel
    private val barColor: BarMode = BarMode.WHITE
    /**
     * Always returns the fixed barColor value, so the toolbar theme does not change while the
     * screen is open.
     */
    override val toolbarTheme: BarMode
        get() = barColor


    private fun setupToolbar() {
        val title = getString(R.string.wallet_ticket_detail_title)
        initToolbar(binding.toolbar, 0, true, title) { onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gift_detail)
        appViewModel = (application as SLApplication).applicationViewModel
        binding.setViewModel(viewModel)
        binding.setAppViewModel(appViewModel)
        binding.lifecycleOwner = this
        // Called before the id is posted below, so the view model's observers can turn that id
        // into a load.
        viewModel.observeLifecycle(lifecycle)

        val uri: Uri? = intent?.data

        // A query parameter that is missing or not an integer falls back to -1.
        val giftItemId = uri?.getQueryParameter(getString(R.string.query_item_id))?.toIntOrNull() ?: -1
        // For example, a link whose item parameter is "7" shows item 7. A value of "abc", or no
        // parameter, gives -1, so the "giftItemId" extra is used, and 0 if that extra is absent
        // too.
        val intentItemId = if (giftItemId == -1) intent?.getIntExtra("giftItemId", 0)
            ?: 0 else giftItemId        // DeepLinkにアイテムIDがない場合はintentのgiftItemIdを使う

        // postValue delivers the id on the main thread later, where the item id observer passes it
        // to loadItem.
        viewModel.getItemIdLiveData().postValue(intentItemId)

        setupToolbar()
    }


    companion object {
    }
}

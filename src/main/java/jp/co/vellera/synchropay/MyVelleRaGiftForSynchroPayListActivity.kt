/*
 * Lists the user's gifts that can be used for payment at one shop and returns the one the user
 * picks to the calling screen. onCreate binds the layout to the view model and registers the view
 * model as a lifecycle observer. It then requires a SHOP_KEY extra and applies an optional
 * preselected item id before setting up the toolbar and the list. The adapter reports three
 * actions: sending a promotion code, selecting an item, and clicking an item, which opens the
 * detail screen. The list contents come from the items LiveData, and errors appear as one-shot
 * toasts.
 */
package jp.co.vellera.synchropay

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.walletconnect.GiftForPaymentAdapter as MyVelleRaGiftForSynchroPayListAdapter
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.databinding.ActivityMyVelleraGiftForSynchroPayListBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MyVelleRaGiftForSynchroPayListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set Binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_vellera_gift_for_synchro_pay_list)
        // Set Binding Options
        binding.lifecycleOwner = this   // (LiveData 監視のため)
        binding.viewModel = viewModel   // (DataBinding で ViewModel経由のデータを参照するため)
        // ライフサイクルオブザーバーの設定
        lifecycle.addObserver(viewModel)

        // 初期データの設定
        val intent = intent
        // Without this extra the activity throws during onCreate, so callers must always supply
        // it.
        val shopKey = intent.getStringExtra("SHOP_KEY") ?: throw RuntimeException("SHOP_ID is required.")
        viewModel.setShopKey(shopKey)
        // -1 means that no item was preselected, so an item whose id is -1 cannot be preselected.
        intent.getIntExtra("INITIAL_SELECTED_ITEM_ID", -1).also { selectedItemId ->
            // GiftID を指定した場合は、レイアウト情報の選択情報も設定してあげる
            if (selectedItemId != -1) {
                viewModel.selectedGiftId.postValue(selectedItemId)
            }
        }

        // ツールバーの設定
        configureToolbar()
        // リスト向けの RecyclerView の設定
        configureRecyclerView()

        // 共通のエラーメッセージ監視
        viewModel.errorEvents.observe(this) { event ->
            val message = event.getContentIfNotHandled() ?: return@observe
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * viewModels() creates the view model lazily on first access, scoped to this activity, so it
     * survives configuration changes.
     */
    private val viewModel: MyVelleRaGiftForSynchroPayListViewModel by viewModels()
    /**
     * Assigned in onCreate. Any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMyVelleraGiftForSynchroPayListBinding

    private fun configureRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = MyVelleRaGiftForSynchroPayListAdapter(
            context = binding.recyclerView.context,
            onPromotionCodeButtonClicked = { code ->
                viewModel.sendPromotionCode(code)
            },
            onSelected = { id ->
                viewModel.selectedGiftId.postValue(id)
                // 500ms 待ってから選択結果を返して閉じる
                lifecycleScope.launch {
                    // The pause leaves time for the selection to show. lifecycleScope cancels the
                    // coroutine if the activity is destroyed first, and in that case no result is
                    // set.
                    delay(500L)
                    setResult(RESULT_OK, Intent().putExtra("RESULT_ITEM_ID", id))
                    finish()
                }
            },
            onItemClicked = { id ->
                val intent = Intent(this, MyVelleRaGiftForSynchroPayDetailActivity::class.java)
                intent.putExtra("ID", id)
                startActivity(intent)
            }
        )
        // The cast relies on the adapter assigned just above. Each new list from the view model
        // replaces the displayed items.
        viewModel.items.observe(this) { items ->
            val adapter = (binding.recyclerView.adapter as MyVelleRaGiftForSynchroPayListAdapter)

            adapter.submitList(items)
        }
    }

    private fun configureToolbar() {
        // ベースクラスに用意されたツールバーの設定メソッドを使って見た目を調整
        setupToolbar(binding.toolbar, 0, true, getString(R.string.wallet_my_ticket_button)) {
            finish()
        }
    }

    companion object
}

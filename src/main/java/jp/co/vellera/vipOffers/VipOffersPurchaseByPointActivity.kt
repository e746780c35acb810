package jp.co.vellera.vipOffers

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.walletconnect.ActivityVipOffersPurchaseByPointBinding
import com.walletconnect.oz4 as BarMode
import com.walletconnect.gk5 as FeedDialog
import com.walletconnect.ItemDetailState
import com.walletconnect.PurchaseViewModel
import com.walletconnect.wm6 as TwoFactorNavigator
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.ApplicationViewModel
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.error.ErrorWithDetail
import jp.co.vellera.webapi.walletApiService.WalletVipOffersApi

class VipOffersPurchaseByPointActivity : BaseActivity() {
    lateinit var binding: ActivityVipOffersPurchaseByPointBinding
    private val viewModel: PurchaseViewModel by viewModels()
    lateinit var appViewModel: ApplicationViewModel

    // 2FA処理用Launcher
    private var paymentResultLauncher: ActivityResultLauncher<Intent>? = null
    //購入完了画面用Launcher
    private var purchaseCompleteLauncher: ActivityResultLauncher<Intent>? = null
    private val purchaseAuthHelper = TwoFactorNavigator()

    companion object

    /**
     * 画面起動時の処理
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val itemState = intent.getSerializableExtra(
            "purchase_info",
        ) as ItemDetailState?

        binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_vip_offers_purchase_by_point,
            )

        // The item state is set before launchers and observers are registered; the itemState
        // observer still receives the current value when it is attached.
        viewModel.itemState.value = itemState

        val availablePoints = intent.getStringExtra("available_points")
        if (availablePoints != null) {
            viewModel.message.value = availablePoints
        }
        appViewModel = (application as SLApplication).applicationViewModel
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        //ウォレットが有効でなければ終了
        if (!appViewModel.isValidWallet()) {
            finish()
        }
        registerLaunchers()
        setupToolbar()
        observeViewModel()
    }

    /**
     * 画面表示時の処理
     */
    override fun onResume() {
        super.onResume()
        //商品詳細の更新
        viewModel.itemState.value?.let { viewModel.updateItemDetail(it) }
    }

    /**
     * 各Launcherと結果受取後の処理を登録
     */
    private fun registerLaunchers() {
        purchaseCompleteLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result -> handleResult(result) }
        paymentResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result -> handlePurchaseResult(result) }
    }

    /**
     * 購入完了画面からの結果を処理
     */
    private fun handleResult(result: ActivityResult) {
        handleActivityResult(result)
    }

    /**
     * ViewModelの変更を監視して対応する処理を実行
     */
    private fun observeViewModel() {
        // ローディング状態の変更を監視
        viewModel.processing.observe(this) { isLoading ->
            onLoadingChanged(isLoading)
        }
        //　画面ロック
        viewModel.loading.observe(this) { isLoading ->
            onEnabledChanged(isLoading)
        }
        // 商品情報の更新を監視
        viewModel.itemState.observe(this) { itemState ->
            onPurchaseInfoChanged(itemState)
        }
        // 購入成功時の完了画面表示を監視
        viewModel.purchaseResult.observe(this) { result ->
            openCompleteScreen(result)
        }
        // エラーイベントの監視
        viewModel.errorEvent.observe(this) { error ->
            showErrorEvent(error)
        }
        // 完了イベント（2FA後の処理）の監視
        viewModel.completedEvent.observe(this) { completed ->
            handlePurchaseEvent(completed)
        }
    }

    /**
     * ローディング状態の変更時にプログレスダイアログの表示/非表示を制御
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        showProgressDialog(isLoading)
    }

    /**
     * 購入ボタンの有効状態を切り替え
     */
    private fun onEnabledChanged(isLoading: Boolean) {
        // The observed value is passed straight to isEnabled, so true enables the button.
        binding.purchaseButton.isEnabled = isLoading
    }

    /**
     * 商品情報変更時に画面表示を更新
     */
    private fun onPurchaseInfoChanged(itemState: ItemDetailState?) {
        updateViewContent()
    }

    /**
     * 購入成功時の完了画面へ遷移
     */
    private fun openCompleteScreen(response: WalletVipOffersApi.PurchaseResponse) {
        val intent =
            Intent(
                this,
                VipOffersPurchaseCompleteActivity::class.java,
            )
        //購入結果
        intent.putExtra("VIP_OFFERS_PURCHASE_COMPLETE_RESPONSE", response)
        //モバイルオーダーかどうか
        val isMobileOrder = viewModel.itemState.value?.isMobileOrder ?: false
        intent.putExtra("IS_MOBILE_ORDER", isMobileOrder)
        purchaseCompleteLauncher?.launch(intent)
    }

    /**
     * エラーイベントをcontentIfNotHandledから取得して表示
     */
    private fun showErrorEvent(event: LiveDataEvent<*>) {
        // contentIfNotHandled yields the content only once; after it has been consumed this
        // returns early, so the same error is not shown again when the observer re-attaches.
        val errorWithDetail =
            event.contentIfNotHandled as ErrorWithDetail?
                ?: return
        val errorCode = errorWithDetail.detail?.errorCode
        if (errorCode != null) {
            // Codes not listed here, and errors without a detail code, fall through to the generic
            // network error toast.
            when (errorCode) {
                //商品の売り切れ
                "NO_STOCK" -> {
                    val errorMessage = getString(R.string.vip_offers_sold_out)
                    // Stock and price errors reload the item detail after the dialog is dismissed,
                    // so the screen shows current values before a retry.
                    showDialog(errorMessage) { viewModel.loadItemDetail() }
                    return
                }
                //購入ロック状態
                "USER_BALANCE_LOCKED" -> {
                    val errorMessage =
                        getString(R.string.vip_offers_user_balance_locked)
                    showDialog(errorMessage)
                    return
                }
                //販売価格の変更
                "CHANGED_PRICE" -> {
                    val errorMessage = getString(R.string.vip_offers_price_changed)
                    showDialog(errorMessage) { viewModel.loadItemDetail() }
                    return
                }
                //ポイント数が多すぎる
                "TOO_MANY_POINTS" -> {
                    val errorMessage = getString(R.string.vip_offers_too_many_points)
                    showDialog(errorMessage)
                    return
                }
                //ユーザーのポイント残高が足りない場合
                "INSUFFICIENT_POINT" -> {
                    val errorMessage = getString(R.string.wallet_use_detail_error_message_syc_not_enough)
                    showDialog(errorMessage)
                    return
                }
                //ポイントレートの変更
                "CHANGED_POINT_RATE" -> {
                    val errorMessage = getString(R.string.vip_offers_point_rate_changed)
                    showDialog(errorMessage)
                    return
                }
            }
        }
        // その他のエラー
        Toast.makeText(
            this,
            getString(R.string.dialog_network_error_title),
            Toast.LENGTH_SHORT,
        ).show()
    }

    /**
     * 完了イベントを取得し、2FAが必要なら2FA画面を起動、不要なら購入を実行
     */
    private fun handlePurchaseEvent(event: LiveDataEvent<*>) {
        val isCompleted: Boolean =
            event.contentIfNotHandled as Boolean?
                ?: return
        if (isCompleted) {
            // The loading flag drives the purchase button's enabled state; false disables it, so a
            // repeated tap cannot start a second purchase.
            viewModel.loading.postValue(false)
            // launchIfRequired returning false means no second factor is needed, so the purchase
            // runs at once; otherwise handlePurchaseResult continues after the 2FA screen returns.
            if (!purchaseAuthHelper.a(
                    this,
                    paymentResultLauncher,
                )
            ) {
                onPurchaseResult(true)
            }
        }
    }

    /**
     * 現在のダイアログを非表示し処理を実行
     */
    private fun dismissAndInvoke(
        callback: () -> Unit,
        dialog: DialogInterface,
        which: Int,
    ) {
        dialog.dismiss()
        callback()
    }

    /**
     * 購入結果を処理し対応する処理を実行
     */
    private fun onPurchaseResult(isApproved: Boolean) {
        if (isApproved) {
            viewModel.purchase()
        } else {
            // A rejected or cancelled 2FA posts false, which handlePurchaseEvent consumes without
            // acting, so no purchase is made.
            viewModel.completedEvent.postValue(LiveDataEvent(false))
        }
    }

    /**
     * 購入完了画面の結果がOKなら結果を返して画面を終了
     */
    private fun handleActivityResult(result: ActivityResult) {
        // Only an OK result from the complete screen is passed back to the caller; any other
        // result leaves this screen open.
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * 2FA画面の結果による処理
     */
    private fun handlePurchaseResult(result: ActivityResult) {
        onPurchaseResult(result.resultCode == RESULT_OK)
    }
    /**
     * ツールバーの設定
     */
    private fun setupToolbar() {
        val toolbar = binding.toolbar
        val titleText = getString(R.string.vip_offers_point_purchase_confirm)
        configureToolbar(
            toolbar,
            0,
            true,
            titleText,
        ) { item: MenuItem? ->
            if (item?.itemId == android.R.id.home) {
                finish()
            }
        }
    }

    /**
     * ダイアログを表示
     */
    private fun showDialog(
        message: String,
        callback: () -> Unit = {},
    ) {
        val dialog = FeedDialog()
        dialog.h("")
        dialog.g(message)
        dialog.e { di, i -> dismissAndInvoke(callback, di, i) }
        // The dialog is not added once the activity is destroyed; commitAllowingStateLoss lets it
        // be added after the state has been saved without throwing.
        if (!isDestroyed) {
            supportFragmentManager.beginTransaction().apply {
                add(dialog, "simple_dialog")
                commitAllowingStateLoss()
            }
        }
    }

    override val toolbarTheme = BarMode.DEFAULT

    /**
     * Purchase points are shown with a leading minus because they are deducted; remaining points
     * are shown without a sign.
     */
    private fun bindPurchaseInfo(item: ItemDetailState) {
        val enteredPointsString = item.purchasePoints
        formatPointText(
            enteredPointsString,
            binding.purchasePointIntegerText,
            binding.purchasePointDecimalText,
            binding.purchasePointUnitText,
            true,
        )

        val remainingPointsString = item.remainingPoints
        formatPointText(remainingPointsString, binding.purchaseRemainingPointIntegerText, binding.purchaseRemainingPointDecimalText, binding.purchaseRemainingPointUnitText)
    }

    private fun formatPointText(
        fullText: String,
        integerTextView: TextView,
        decimalTextView: TextView,
        unitTextView: TextView,
        isNegative: Boolean = false,
    ) {
        // Empty or blank text renders as "0" with the zero plural; a non-numeric integer part
        // makes toInt() throw, since no toIntOrNull is used here.
        if (fullText.isNotEmpty()) {
            val parts = fullText.split(".")
            val sign = if (isNegative) "-" else ""
            // split(".") always returns at least one element, even for a string with no dot, so
            // this branch never runs for non-empty input.
            if (parts.isEmpty()) {
                integerTextView.text = "0"
                decimalTextView.text = ""
                unitTextView.text = String.format(" %s", resources.getQuantityText(R.plurals.common_point_plural, 0))
                integerTextView.visibility = View.VISIBLE
                decimalTextView.visibility = View.GONE
                unitTextView.visibility = View.VISIBLE
            } else if (parts.size == 1) {
                val integerValue = parts[0].toInt()
                // The %,d pattern adds grouping separators for the default locale, e.g. "1234"
                // shows as "1,234", or "-1,234" when isNegative is set.
                integerTextView.text = String.format("%s%,d", sign, integerValue)
                decimalTextView.text = ""
                unitTextView.text = String.format(" %s", resources.getQuantityText(R.plurals.common_point_plural, integerValue))
                integerTextView.visibility = View.VISIBLE
                decimalTextView.visibility = View.GONE
                unitTextView.visibility = View.VISIBLE
            } else {
                // Any part after a second dot is dropped: "1.2.3" shows "1" and ".2". The sign is
                // prefixed only to the integer digits, e.g. "-1,234" then ".5".
                integerTextView.text = String.format("%s%,d", sign, parts[0].toInt())
                decimalTextView.text = String.format(".%s", parts[1])
                // With a fractional part the unit uses quantity 0 rather than the integer value,
                // so "1.5" picks the zero plural form.
                unitTextView.text = String.format(" %s", resources.getQuantityText(R.plurals.common_point_plural, 0))

                integerTextView.visibility = View.VISIBLE
                decimalTextView.visibility = View.VISIBLE
                unitTextView.visibility = View.VISIBLE
            }
        } else {
            integerTextView.text = "0"
            decimalTextView.text = ""
            unitTextView.text = String.format(" %s", resources.getQuantityText(R.plurals.common_point_plural, 0))
            integerTextView.visibility = View.VISIBLE
            decimalTextView.visibility = View.GONE
            unitTextView.visibility = View.VISIBLE
        }
    }

    /**
     * 画面表示内容を更新
     */
    private fun updateViewContent() {
        val item = viewModel.itemState.value ?: return
        val detail = item.itemDetail

        // 販売価格と購入数量
        binding.purchasePriceText.text = String.format(
            "%,d %s",
            detail.price,
            getString(R.string.wallet_card_yen),
        )
        // Quantity is always shown as one item on this screen.
        binding.purchaseQuantityText.text = "1"

        //決済金額
        val enteredPoints = viewModel.message.value
        val parts = enteredPoints?.split(".")
        // A missing or non-numeric integer part falls back to 0 instead of throwing, unlike
        // formatPointText, e.g. ".5" gives integer 0 and decimal ".5".
        val integer = parts?.firstOrNull()?.toIntOrNull() ?: 0
        val decimal = parts?.getOrNull(1)?.let { ".$it" } ?: ""

        binding.purchaseAmountIntegerText.text = String.format("%,d", integer)
        binding.purchaseAmountDecimalText.text = decimal

        // When the whole-number part is zero, quantity 2 is used only when there is a fractional
        // part, e.g. "0.5" picks the form for 2 while "0" picks the zero form.
        if (integer > 0) {
            binding.purchaseAmountUnitText.text = String.format(" %s", resources.getQuantityText(R.plurals.common_point_plural, integer))
        } else {
            //小数点以下の有無でポイント表記を変更
            val quantityRes = when {
                decimal.isEmpty() -> 0
                else -> 2
            }
            binding.purchaseAmountUnitText.text = String.format(" %s", resources.getQuantityText(R.plurals.common_point_plural, quantityRes))
        }

        // UI表示切り替え
        binding.purchaseDetailContainer.visibility = View.VISIBLE
        binding.purchaseAmountIntegerText.visibility = View.VISIBLE
        binding.purchaseAmountDecimalText.visibility = View.VISIBLE
        binding.purchaseAmountUnitText.visibility = View.VISIBLE

        // 残りポイント
        binding.purchaseRemainingContainer.visibility = View.VISIBLE
        bindPurchaseInfo(item)
    }
}

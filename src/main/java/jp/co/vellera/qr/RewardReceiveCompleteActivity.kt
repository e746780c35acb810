/*
 * Shows the reward-receive completion screen, binding its layout to RewardReceiveCompleteViewModel
 * and seeding the view model with the ReceiveRewardAmountData passed under "PARAMETER". Loading
 * state drives the app-wide loading dialog, message events become long toasts, the completion
 * event returns RESULT_OK and closes the screen, and icon ids set the reward image.
 */
package jp.co.vellera.qr

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import com.walletconnect.ReceiveRewardAmountData
import jp.co.vellera.databinding.ActivityRewardReceiveCompleteBinding
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication

class RewardReceiveCompleteActivity : BaseActivity() {

    companion object

    private val viewModel: RewardReceiveCompleteViewModel by viewModels()
    private lateinit var binding: ActivityRewardReceiveCompleteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // レイアウトとViewModelの紐付け
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reward_receive_complete)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // Registering the view model as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        lifecycle.addObserver(viewModel)

        // インテントからの値取得
        viewModel.shopLiveData.value = intent.getSerializableExtra("PARAMETER") as ReceiveRewardAmountData
        // ローディング表示
        viewModel.loadingLiveData.observe(this, {
            (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(it)
        })
        // メッセージ通知
        viewModel.messageEvent.observe(this, {
            // 未処理のメッセージがなければ何もしない
            val message: String = it.getContentIfNotHandled() ?: return@observe
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        })
        // 画面終了処理
        viewModel.completionEvent.observe(this, {
            // The content is read only to consume the event, so an already handled completion
            // delivered again does not close the screen twice.
            it.getContentIfNotHandled() ?: return@observe
            // 結果をOKにしてActivityを閉じる
            setResult(RESULT_OK)
            finish()
        })
        viewModel.iconId.observe(this, {
            binding.rewardIcon.setImageDrawable(ContextCompat.getDrawable(this, it))
        })
    }

}

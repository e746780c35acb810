/*
 * Holds the gift purchase screen's state and runs its network calls. Each value of selectedItemId
 * loads the item and the available points into LiveData; observation starts when the host reaches
 * ON_CREATE. Lock and purchase requests first go to activityGuard with a launcher from
 * registerResultLaunchers. If it does not redirect, the next step runs at once; otherwise the
 * launcher result decides. purchase2 builds the request from the loaded item and the note, and
 * WalletGiftPurchaseApi fills purchaseResult, purchasing and errorResult, which the host observes.
 */
package jp.co.vellera.wallet.gifts

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import com.walletconnect.oh0
import io.reactivex.schedulers.Schedulers
import com.walletconnect.wm6
import jp.co.vellera.R
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.error.ErrorResponse
import jp.co.vellera.webapi.walletApiService.WalletGiftApi
import jp.co.vellera.webapi.walletApiService.WalletGiftPurchaseApi
import jp.co.vellera.webapi.walletApiService.WalletUserApi

class GiftPurchaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Assumes the Application subclass is SLApplication; any other type throws at construction.
     */
    val slApplication = application as SLApplication

    val selectedItemId = MutableLiveData<Int>()
    val note = MutableLiveData<String>()
    val itemResponse = MutableLiveData<WalletGiftApi.ItemResponse>()
    val purchaseResult = MutableLiveData<WalletGiftPurchaseApi.PurchaseResponse>()
    val errorResult = MutableLiveData<ErrorResponse>()
    /**
     * Starts false, so the first value the host observes hides the progress dialog.
     */
    val purchasing = MutableLiveData(false)
    val availablePoints = MutableLiveData<String>()

    /**
     * Both launchers stay null until registerResultLaunchers runs and are passed to activityGuard
     * as they are.
     */
    private var lockResultLauncher: ActivityResultLauncher<Intent>? = null
    private var purchaseResultLauncher: ActivityResultLauncher<Intent>? = null

    private val activityGuard = wm6()

    fun observeLifecycle(lifecycle: Lifecycle) {
        // The annotated method receives the owner, which becomes the LifecycleOwner for
        // selectedItemId.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate(owner: LifecycleOwner) {
                observeSelectedItem(owner)
            }
        })
    }

    fun observeSelectedItem(owner: LifecycleOwner) {
        selectedItemId.observe(owner, ::onSelectedItemChanged)
    }

    fun onWalletLockRequested() {
        // With no current activity, the request is dropped without feedback.
        val activity = slApplication.currentActivity ?: return

        // アクティビティガードに、アクティビティとランチャーを引き渡して処理を依頼
        val didRedirect = activityGuard.a(activity, lockResultLauncher)

        // リダイレクトしなければ、そのままコールバックを呼ぶ
        if (!didRedirect) {
            // No redirect is treated like a RESULT_OK from the lock launcher.
            onLockResult(isLocked = true)
        }
    }

    fun onUsePoint(points: Int, syc: String) {
        // The points and syc arguments are not used; the request is built from itemResponse in
        // purchase2.
        val activity = slApplication.currentActivity ?: return

        val didRedirect = activityGuard.a(activity, purchaseResultLauncher)
        if (!didRedirect) {
            // No redirect means the purchase goes ahead as confirmed.
            purchase2(confirmed = true)
        }
    }

    /**
     * Must run before the caller is started; the host calls it from onCreate.
     */
    fun registerResultLaunchers(caller: ActivityResultCaller) {
        lockResultLauncher = caller.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onLockActivityResult(result) }

        purchaseResultLauncher = caller.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onPurchaseActivityResult(result) }
    }

    /**
     * Both loads start independently for every new id.
     */
    private fun onSelectedItemChanged(itemId: Int) {
        loadItem(itemId)
        loadAvailablePoints(itemId)
    }

    private fun onLockActivityResult(result: ActivityResult?) {
        // A null result or any code other than RESULT_OK, such as a cancel, gives false, which
        // onLockResult ignores.
        val isLocked = result?.resultCode == Activity.RESULT_OK
        onLockResult(isLocked)
    }

    private fun onPurchaseActivityResult(result: ActivityResult?) {
        val isConfirmed = result?.resultCode == Activity.RESULT_OK
        purchase2(isConfirmed)
    }

    fun onLockResult(isLocked: Boolean) {
        if (!isLocked) return

        // 残高表示時間を更新し、ウォレットの表示状態を切り替える
        val appViewModel = slApplication.applicationViewModel
        // Long.MAX_VALUE pushes the visibility deadline as far out as a Long allows.
        appViewModel.balanceVisibleUntil = Long.MAX_VALUE

        // postValue lets this run from any thread; observers see the change on the main thread.
        appViewModel.walletViewState.postValue(
            oh0.n0.REGISTERED_WALLET_LOCK_VISIBLE
        )
    }

    fun purchase2(confirmed: Boolean) {
        // A declined confirmation sends nothing and posts no error.
        if (!confirmed) return

        // Until the item has loaded with both id and syc, the call returns without a request or an
        // error.
        val itemId = itemResponse.value?.id ?: return
        val syc = itemResponse.value?.syc ?: return

        // send analytics. (start wallet use point)
        FireBaseAnalyticsUtils.sendEvent(
            slApplication,
            oh0.v.ACTION_WALLET_USE_POINT
        )

        // An unset note is sent as an empty string.
        val request = WalletGiftPurchaseApi.PurchaseRequest(
            itemId,
            syc,
            note.value.orEmpty()
        )

        WalletGiftPurchaseApi(slApplication).purchase(
            request,
            purchaseResult,
            purchasing,
            errorResult,
        )
    }

    fun loadAvailablePoints(itemId: Int) {
        // The request runs on the io scheduler and its result on the main thread; on failure a
        // toast shows and availablePoints keeps its old value.
        WalletUserApi(slApplication).availablePoints(oh0.c0.GIFTEE, itemId)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe(
                { availablePoints.postValue(it.point) },
                { Toast.makeText(slApplication, R.string.common_network_error, Toast.LENGTH_LONG).show() }
            )
    }

    fun loadItem(itemId: Int) {
        // Loading progress goes to the app-wide isShowLoadingDialog flag, not to purchasing.
        WalletGiftApi(slApplication).item(
            WalletGiftApi.ItemRequest(itemId),
            itemResponse,
            slApplication.applicationViewModel.isShowLoadingDialog,
            null,
        )
    }
}

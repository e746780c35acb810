/*
 * Screen for reporting errors in one shop's listing. The send action reads eight check boxes and a
 * comment field and posts them in one API call, then closes the screen on success. The shop id is
 * read from the intent once in onCreate and handed to send by the toolbar callback; a missing id
 * gives 0. The app-wide loading dialog is shown while the call runs.
 */
package jp.co.vellera.shop

import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.walletconnect.ApiManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.ApiService.ShopApiService

/**
 * Reports what is wrong in a shop's information ("shopId"): each checked item is sent as 1, with
 * an optional comment.
 */
class ShopEditActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_edit)
        val shopId = intent.getLongExtra("shopId", 0)

        initToolbar(findViewById<Toolbar>(R.id.toolbar), 0, true, getString(R.string.shop_detail_edit), "", R.menu.menu_send_button) { item ->
            if (item?.itemId == android.R.id.home) {
                finish()
            } else if (item?.itemId == R.id.action_send) {
                send(shopId)
            }
        }
    }

    /**
     * Maps a check box to the 1 or 0 the API takes, e.g. a checked address box sends 1 and an
     * unchecked one sends 0.
     */
    private fun flag(id: Int): Int = if (findViewById<CheckBox>(id).isChecked) 1 else 0

    private fun send(shopId: Long) {
        // The request runs on the io scheduler and its result on the main thread, so the toast and
        // finish touch the UI safely. postValue sets the loading flag from whatever thread the
        // hook runs on, and doFinally clears it after success and after error alike.
        ApiManager(this, ShopApiService::class.java).service
            .edit(
                shopId,
                flag(R.id.shop_edit_name),
                flag(R.id.shop_edit_tel),
                flag(R.id.shop_edit_address),
                flag(R.id.shop_edit_access),
                flag(R.id.shop_edit_open_hours),
                flag(R.id.shop_edit_closed_days),
                flag(R.id.shop_edit_closed),
                flag(R.id.shop_edit_take_out),
                findViewById<EditText>(R.id.shop_edit_comment).text.toString()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(true) }
            .doFinally { (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(false) }
            .subscribe({
                Toast.makeText(this, R.string.shop_edit_sent, Toast.LENGTH_SHORT).show()
                finish()
            }, { e ->
                LogUtils.d(e.toString())
                // On failure the screen stays open with its inputs intact, so sending can be
                // retried.
                Toast.makeText(this, R.string.common_network_error, Toast.LENGTH_LONG).show()
            })
    }
}

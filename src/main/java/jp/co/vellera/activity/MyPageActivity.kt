/*
 * Shows a user's profile page, either the user's own page or another user's, using values passed
 * in the launching intent. onCreate starts the user load in MyPageViewModel, hosts MyPageFragment
 * with the same arguments and sets the toolbar title. For another user, a more menu opens an
 * action sheet. The tapped index comes back through c(), which leads to report and block
 * confirmations that are answered in onPositiveClick. When the view model reports an event, a
 * user-not-found alert is shown, and closing that alert ends the activity.
 */
package jp.co.vellera.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.walletconnect.ai4
import com.walletconnect.ConfirmDialogFragment
import com.walletconnect.AlertDialogFragment
import com.walletconnect.oz4
import com.walletconnect.MyPageFragment
import com.walletconnect.xz3

import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication

class MyPageActivity : BaseActivity(), xz3.b,
    ConfirmDialogFragment.ConfirmDialogListener, AlertDialogFragment.DialogListener {

    private val viewModel by viewModels<MyPageViewModel>()
    var isMyPage = false
    /**
     * Stays -1 when the intent carries no user id, and it is still passed to the load and to the
     * fragment.
     */
    var userId: Long = -1

    override val toolbarTheme: oz4
        get() = oz4.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_mypage)

        // Registering the view model lets it react to this activity's lifecycle events.
        lifecycle.addObserver(viewModel)

        userId = intent.getLongExtra("userID", -1)
        isMyPage = intent.getBooleanExtra("isMyPage", false)
        val userName = intent.getStringExtra("userName") ?: ""

        viewModel.loadUser(userId)

        val bundle = Bundle()
        bundle.putLong("userId", userId)
        bundle.putString("userName", userName)
        bundle.putBoolean("isMyPage", isMyPage)

        // On recreation the fragment manager restores the fragment on its own, so the fragment is
        // only added on a fresh start, which avoids a duplicate.
        if (savedInstanceState == null) {
            val newFragment: Fragment = MyPageFragment()
            newFragment.arguments = bundle
            val transaction = supportFragmentManager.beginTransaction()

            transaction.add(R.id.root_layout, newFragment)
            transaction.commit()
        }

        // For another user the title is the name from the intent, which is empty if none was sent.
        val title: String = if (isMyPage) {
            getString(R.string.common_mypage)
        } else {
            userName
        }

        setupToolbar(title)

        // Events whose content is already handled give null and are skipped, so the dialog is not
        // shown again when observing restarts, for example after rotation.
        viewModel.getEvents().observe(this) { event ->
            event.contentIfNotHandled ?: return@observe
            showUserNotFoundDialog()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The own page gets no more menu, so the more branch of onOptionsItemSelected only runs
        // for other users.
        if (isMyPage) {
            return super.onCreateOptionsMenu(menu)
        }
        menuInflater.inflate(R.menu.menu_my_page, menu)
        return true
    }

    /**
     * メニューアイテムタップ
     *
     * @param item メニューアイテム
     * @return 処理した場合はtrue
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled = when (item.itemId) {
            R.id.more -> {
                //アクションシートを表示する
                val actionSheet = ArrayList(
                    listOf(getString(R.string.review_report))
                )

                //ブロック状態に応じてブロック／ブロック解除のメニューを追加する
                if ((application as SLApplication).account.u()) {
                    // Uses the last loaded user. If it has not loaded yet, block_status counts as
                    // not blocked and Block is offered.
                    val user = viewModel.getUser().value
                    actionSheet.add(
                        getString(
                            if (user?.block_status == true)
                                R.string.common_unblock
                            else
                                R.string.common_block
                        )
                    )
                }
                xz3.d.a(actionSheet).show(this.supportFragmentManager, null)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
        return handled
    }

    /**
     * Receives the tapped action sheet index. The order matches the list built above: 0 is report
     * and 1 is block or unblock, so index 1 only arrives when that item was added.
     */
    override fun c(index: Int) {
        when (index) {
            0 -> {
                ConfirmDialogFragment.newInstance(
                    getString(R.string.common_comfirm),
                    getString(R.string.user_report_confirm_message),
                    getString(R.string.review_report),
                    getString(R.string.common_cancel),
                    CODE_CONFIRM_REPORT_USER
                ).show(this.supportFragmentManager, null)
            }
            1 -> {
                val user = viewModel.getUser().value
                // Unblocking runs at once. Only blocking asks for confirmation first.
                if (user?.block_status == true) {
                    viewModel.unblockUser()
                } else {
                    ConfirmDialogFragment.newInstance(
                        getString(R.string.common_comfirm),
                        getString(R.string.block_confirm_message),
                        getString(R.string.common_block),
                        getString(R.string.common_cancel),
                        CODE_CONFIRM_BLOCK_USER
                    ).show(this.supportFragmentManager, null)
                }
            }
        }
    }

    /**
     * requestCode tells which confirmation dialog was accepted. Any other code is ignored.
     */
    override fun onPositiveClick(requestCode: Int) {
        when (requestCode) {
            CODE_CONFIRM_BLOCK_USER -> {
                viewModel.blockUser()
            }
            CODE_CONFIRM_REPORT_USER -> {
                viewModel.reportUser2()
            }
        }
    }

    override fun onNegativeClick(requestCode: Int) {
        //Do nothing
    }

    /**
     * The only alert shown here is the user-not-found dialog, so the page closes whether that
     * alert is confirmed or dismissed.
     */
    override fun onConfirmed(requestCode: Int?) {
        finish()
    }

    override fun onDismissedWithoutButton(requestCode: Int?) {
        finish()
    }

    private fun setupToolbar(title: String) {
        setupToolbar(
            findViewById<Toolbar>(ai4.Y0),
            0,
            true,
            title
        )
    }

    private fun showUserNotFoundDialog() {
        AlertDialogFragment.newInstance(
            getString(R.string.common_error), getString(R.string.user_not_found_message)
        ).show(this.supportFragmentManager, null)
    }

    /**
     * Request codes that tell the two confirmation dialogs apart in onPositiveClick. They only
     * need to differ from each other.
     */
    companion object {
        private const val CODE_CONFIRM_BLOCK_USER = 2
        private const val CODE_CONFIRM_REPORT_USER = 1
    }
}

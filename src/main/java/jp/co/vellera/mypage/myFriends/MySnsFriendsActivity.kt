/*
 * Shows a friend list for one social network, Facebook or Twitter, chosen by the serializable
 * intent extra under "snsType"; any other value finishes the screen. onCreate binds the layout to
 * the screen view model and the application view model, then sets up the toolbar, the list and the
 * observers. Error messages posted to the view model's p() stream are turned into dialogs, and
 * "AUTH_ERROR" lets the user start the matching network login. Login results reach the view model
 * through x(). Activity results are forwarded to the login code only while isLoginPending is true.
 */
package jp.co.vellera.mypage.myFriends

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.FacebookException
import com.facebook.FacebookCallback
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.walletconnect.gk5
import com.walletconnect.im3
import com.facebook.login.LoginResult
import com.walletconnect.l9
import com.facebook.AccessToken
import com.walletconnect.oh0
import com.walletconnect.ud0
import com.walletconnect.UserListAdapter
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.ApplicationViewModel
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.login.ThirdPartyLoginUtil
import jp.co.vellera.utils.login.TwitterLoginUtil
import jp.co.vellera.webapi.error.AppErrorResponse
import jp.co.vellera.webapi.appApi.UserApi.UserListItem

class MySnsFriendsActivity : BaseActivity(), ThirdPartyLoginUtil.Listener {
    lateinit var binding: l9
    val viewModel by viewModels<im3>()
    lateinit var appViewModel: ApplicationViewModel
    /**
     * Set once in onCreate from the intent extra and read by the toolbar, the error dialogs, the
     * login choice and result forwarding.
     */
    private lateinit var snsType: oh0.l0

    /**
     * Facebookのログインで必要
     */
    private val callbackManager = CallbackManager.Factory.create()
    private val twitterLoginUtil = TwitterLoginUtil()

    /**
     * Created in setupRecyclerView and fed by onFriendsLoaded.
     */
    lateinit var adapter: UserListAdapter

    /**
     * isLoginPendingをフラグにしてログイン処理中であることを表す
     */
    private var isLoginPending = false

    companion object {
        /**
         * The caller must put an oh0.l0 value under this key.
         */
        private const val INTENT_LOG_IN_SNS_TYPE = "snsType"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_sns_friends)
        appViewModel = (application as SLApplication).applicationViewModel
        binding.e(viewModel)
        binding.d(appViewModel)
        binding.lifecycleOwner = this

        snsType = intent.getSerializableExtra(INTENT_LOG_IN_SNS_TYPE) as oh0.l0
        when (snsType) {
            oh0.l0.FACEBOOK -> {
            }
            oh0.l0.TWITTER -> {
            }
            else -> finish()
        }

        // Gives the view model the chosen network before the observers are attached and before j()
        // is first called.
        viewModel.t().value = snsType
        binding.l.setColorSchemeResources(R.color.synchroRed)

        setupToolbar()
        setupRecyclerView()
        observeViewModel()

        // Twitter設定
        twitterLoginUtil.configure(this, this)
    }

    private fun startFacebookLogin() {
        AccessToken.refreshCurrentAccessTokenAsync()
        val accessToken = AccessToken.getCurrentAccessToken()
        // If a valid token is already present, the user is logged out, so the login below starts
        // with no existing session.
        if (accessToken != null && !accessToken.isExpired) {
            LoginManager.getInstance().logOut()
        }

        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    // Facebook gives only a token, so the second argument is null. Twitter passes
                    // a token and a secret instead.
                    viewModel.x(
                        result.accessToken.token,
                        null,
                    )
                    isLoginPending = false
                }

                // A Facebook cancel is reported like an error, and handleAppError shows the
                // verification error dialog.
                override fun onCancel() {
                    viewModel.p().postValue(AppErrorResponse(400, "CONNECTION_FAIL"))
                    isLoginPending = false
                }

                override fun onError(e: FacebookException) {
                    viewModel.p().postValue(AppErrorResponse(400, "CONNECTION_FAIL"))
                    isLoginPending = false
                }
            })

        // Set before the login starts, because the result comes back through onActivityResult,
        // which ignores results while this flag is false.
        isLoginPending = true
        LoginManager.getInstance()
            .logInWithReadPermissions(
                this,
                listOf("email", "public_profile", "user_friends")
            )
    }

    private fun startTwitterLogin() {
        twitterLoginUtil.login()
        isLoginPending = true
    }

    private fun setupToolbar() {
        val title = getString(
            if (snsType == oh0.l0.TWITTER) R.string.find_friends_twitter_friend_list_title
            else R.string.find_friends_facebook_friend_list_title
        )
        initToolbar(binding.c, 0, true, title) { finish() }
    }

    private fun observeViewModel() {
        // Attached before j() is invoked, so errors from that first call reach handleAppError.
        viewModel.p()?.observe(this, this::handleAppError)

        // Called once here, and again from the scroll listener when the list nears its end.
        viewModel.j()

        viewModel.v()?.observe(this, this::onFriendsLoaded)

        viewModel.u().observe(this) { b: Boolean -> onLoadingChanged(b) }
    }

    private fun setupRecyclerView() {
        adapter = UserListAdapter(this, viewModel, true)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.d.layoutManager = layoutManager
        binding.d.adapter = adapter
        binding.e.setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            val lastChild = v.getChildAt(v.childCount - 1)
            // The threshold sits 500 pixels above the bottom of the scrollable content. For
            // example, with content 3000 tall and a view 1000 tall, diff is 1500, so scrollY must
            // reach 1500.
            val diff: Int = lastChild.measuredHeight - v.measuredHeight - 500
            if (scrollY >= diff) {
                val adapterItemCount = layoutManager.itemCount
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val loadMoreThreshold = 5
                // This is true when the last visible row is within 5 of the item count. With 20
                // items and last visible position 15, 20 - 20 = 0 passes, but position 14 gives 1
                // and does not. An empty list never calls j().
                if (adapterItemCount - (lastVisibleItemPosition + loadMoreThreshold) <= 0) {
                    if (adapterItemCount != 0) {
                        viewModel.j()
                    }
                }
            }
        }
    }

    private fun showSimpleDialog(title: String, message: String) {
        val dialog = gk5().apply {
            h(title)
            g(message)
            // The button handler dismisses the dialog and then finishes the activity, so every
            // simple dialog shown here ends the screen.
            e { dialog, _ ->
                dialog.dismiss()
                finish()
            }
        }
        dialog.show(supportFragmentManager, "simpleDialogFragment")
    }

    private fun showConfirmDialog(
        title: String,
        message: String,
        positive: String,
        negative: String,
        onOk: () -> Unit,
        onNo: () -> Unit,
    ) {
        val alertDialogFragment = ud0
            .g
            .a(
                title,
                message,
                null,
                positive,
                negative,
            )

        // The listener forwards its two callbacks to the onOk and onNo lambdas given by the
        // caller.
        alertDialogFragment.k(object : ud0.b {
            override fun b() = onOk()
            override fun d() = onNo()
        })

        alertDialogFragment.show(supportFragmentManager, "dialog")
    }

    private fun handleAppError(response: AppErrorResponse) {
        // Messages are matched as exact strings. Any unmatched message, including the ones posted
        // as server errors, only shows a short network error toast.
        when (response.message) {
            "REGISTERED_ACCOUNT" -> {
                val message = if (snsType == oh0.l0.TWITTER) {
                    getString(R.string.find_friends_twitter_account_already_used)
                } else {
                    getString(R.string.find_friends_facebook_account_already_used)
                }
                // An empty title is passed, so only the network-specific message is shown.
                showSimpleDialog("", message)
            }

            "AUTH_NOT_MATCH" -> {
                val message = if (snsType == oh0.l0.TWITTER) {
                    getString(R.string.find_friends_twitter_account_not_match)
                } else {
                    getString(R.string.find_friends_facebook_account_not_match)
                }
                showSimpleDialog("", message)
            }

            "AUTH_ERROR" -> {
                val message = if (snsType == oh0.l0.TWITTER) {
                    getString(R.string.find_friends_confirm_connect_twitter)
                } else {
                    getString(R.string.find_friends_confirm_connect_facebook)
                }

                // OK restarts the login for the current network. No, the trailing lambda, finishes
                // the activity.
                showConfirmDialog(
                    title = "",
                    message = message,
                    positive = getString(R.string.common_ok),
                    negative = getString(R.string.common_no),
                    onOk = {
                        if (snsType == oh0.l0.TWITTER) startTwitterLogin()
                        else startFacebookLogin()
                    }) {
                    finish()
                }
            }

            "CONNECTION_FAIL" -> {
                val message = this.getString(R.string.dialog_verification_error_message)
                showSimpleDialog("", message)
            }

            else -> Toast.makeText(
                this,
                this.getString(R.string.dialog_network_error_title),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onFriendsLoaded(userDataList: List<UserListItem>) {
        // The adapter receives the whole list each time, not only the newly added page.
        adapter.submitList(userDataList)
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        // When the value is true, the list is redrawn and false is posted back. The observer then
        // runs again with false and returns here, so each true value triggers exactly one refresh.
        if (!isLoading) return
        adapter.notifyDataSetChanged()
        viewModel.u().postValue(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // ログイン処理中のみACTIVITY_RESULTをハンドリング
        if (isLoginPending) {
            if (snsType == oh0.l0.TWITTER) twitterLoginUtil.onActivityResult(requestCode, resultCode, data)
            else callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onSuccess(loginUtil: ThirdPartyLoginUtil, accessToken: String?, accessSecret: String?, uid: String?) {
        // Only results from this activity's own Twitter helper are handled. Facebook results come
        // through the FacebookCallback instead.
        if (loginUtil == twitterLoginUtil) {
            // Twitter passes both a token and a secret, and the uid is not used.
            viewModel.x(accessToken!!, accessSecret!!)
            isLoginPending = false
        }
    }

    override fun onError(loginUtil: ThirdPartyLoginUtil, e: Throwable?) {
        if (loginUtil == twitterLoginUtil) {
            // Posted on the same stream as the Facebook failures, so both networks show the same
            // dialog.
            viewModel.p().postValue(AppErrorResponse(400, "CONNECTION_FAIL"))
            isLoginPending = false
        }
    }

    override fun onCancel(loginUtil: ThirdPartyLoginUtil) {
        if (loginUtil == twitterLoginUtil) {
            // Unlike the Facebook cancel path, a Twitter cancel posts no error. It only clears the
            // pending flag, and the screen stays as it is.
            isLoginPending = false
        }
    }
}

/*
 * Shows the user's follow list as a paged RecyclerView and lets them connect Twitter or Facebook,
 * scan a friend's QR code or share an invite message, logging analytics for each tap. onCreateView
 * gets the activity-scoped FollowViewModel, starts loading SNS settings and the invite message,
 * attaches observers and click handlers, then builds the list. The view model's LiveData decides
 * whether the SNS friend rows react to taps and which error is shown. connectingSnsType is shared
 * state: a login call sets it, onActivityResult uses it to route results to the Facebook
 * CallbackManager or the Twitter helper, and the error observer uses it to choose a message before
 * resetting it to NONE.
 */
package com.walletconnect

import com.walletconnect.oh0 as AnalyticsConstants
import com.walletconnect.oh0.AnalyticsAction
import com.walletconnect.oh0.AnalyticsLabel
import com.facebook.AccessToken
import com.facebook.CallbackManager as ActivityResultHandler
import com.facebook.FacebookCallback as FacebookLoginCallback
import com.facebook.login.LoginManager as FacebookLoginHolder
import com.facebook.login.LoginResult as FacebookLoginResult
import com.walletconnect.oh0.AnalyticsCategory2
import com.walletconnect.oh0.AnalyticsEvent
import com.walletconnect.oh0.AnalyticsKey
import com.walletconnect.oh0.AnalyticsValue
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.facebook.FacebookException

import org.json.JSONObject

import jp.co.vellera.R
import jp.co.vellera.mypage.myFriends.MyFriendsActivity
import jp.co.vellera.mypage.myFriends.MyFriendsQrCodeScannerActivity
import jp.co.vellera.mypage.myFriends.MySnsFriendsActivity
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.Utils
import jp.co.vellera.utils.login.ThirdPartyLoginUtil
import jp.co.vellera.utils.login.TwitterLoginUtil
import jp.co.vellera.webapi.error.AppErrorResponse
import com.amplitude.api.Amplitude as Analytics

/**
 * Implements ThirdPartyLoginUtil.Listener so the Twitter helper, configured with this fragment in
 * onViewCreated, reports back through onSuccess, onCancel and onError below.
 */
class MyFriendsFollowFragment : BaseFragment(), ThirdPartyLoginUtil.Listener {
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMyFollowBinding
    /**
     * Scoped to the host activity, so every fragment that asks the same activity's
     * ViewModelProvider gets this same instance.
     */
    private lateinit var viewModel: FollowViewModel
    /**
     * One instance per fragment: loginWithFacebook registers the login callback on it and
     * onActivityResult feeds it results.
     */
    private val callbackManager = ActivityResultHandler.Factory.create()
    /**
     * NONE means no login is in progress, and onActivityResult then forwards results to neither
     * helper.
     */
    private var connectingSnsType = AnalyticsConstants.SnsType.NONE
    /**
     * Compared by identity in the listener callbacks to ignore results from any other
     * ThirdPartyLoginUtil.
     */
    private val twitterLoginUtil = TwitterLoginUtil()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView =
            DataBindingUtil.inflate<FragmentMyFollowBinding>(
                inflater,
                R.layout.fragment_my_follow,
                container,
                false
            )

        binding = rootView
        // The fragment must be attached here: viewModel is only assigned when activity is
        // non-null, and every later step reads it.
        binding.also { v ->
            v.lifecycleOwner = this
            activity?.run {
                viewModel = ViewModelProvider(this).get(FollowViewModel::class.java)
                v.viewModel = viewModel
            }
            binding.O.setColorSchemeResources(R.color.synchroRed)
            // LiveData hands its latest value to new observers, so results of these loads still
            // arrive after observeViewModel subscribes.
            viewModel.loadSnsSettings()
            viewModel.loadInviteMessage()
            observeViewModel()
            setupClickListeners()
        }

        // Runs after viewModel is set because the adapter and the scroll listener both use it.
        setupRecyclerView()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes this fragment as the listener, so Twitter login results arrive in onSuccess and
        // onError below.
        twitterLoginUtil.configure(requireActivity(), this)
    }

    fun setupClickListeners() {
        // Starts the Twitter login first; the analytics event is skipped if the fragment is
        // detached, but the login still runs.
        binding.l.setOnClickListener {
            loginWithTwitter()
            context?.also {
                FireBaseAnalyticsUtils.sendEvent(
                    it,
                    AnalyticsCategory2.CATEGORY_MY_FRIENDS,
                    AnalyticsAction.TAP_CONNECT_SNS,
                    AnalyticsLabel.LABEL_TWITTER.value
                )
            }
        }
        binding.e.setOnClickListener {
            loginWithFacebook()
            context?.also {
                FireBaseAnalyticsUtils.sendEvent(
                    it,
                    AnalyticsCategory2.CATEGORY_MY_FRIENDS,
                    AnalyticsAction.TAP_CONNECT_SNS,
                    AnalyticsLabel.LABEL_FACEBOOK.value
                )
            }
        }
        // With camera permission it opens the scanner and logs to Firebase and Amplitude; without
        // it, this tap only requests CAMERA and opens nothing.
        binding.S.setOnClickListener {
            if (Utils.checkCameraPermission(requireContext())) {
                context?.also {
                    startActivity(Intent(it, MyFriendsQrCodeScannerActivity::class.java))
                    FireBaseAnalyticsUtils.sendEvent(
                        it,
                        AnalyticsCategory2.CATEGORY_MY_FRIENDS,
                        AnalyticsAction.TAP_QR_CODE
                    )
                    Analytics.getInstance().logEvent(AnalyticsEvent.MANAGE_FRIENDS_FOLLOW.value, JSONObject(
                        mapOf(
                            AnalyticsKey.FOLLOW_METHOD.value to AnalyticsValue.QR.value)
                    ))
                }
            } else {
                ActivityCompat.requestPermissions(context as Activity,
                    arrayOf(Manifest.permission.CAMERA),
                    AnalyticsConstants.CAMERA_PERMISSION_REQUEST_CODE)
            }
        }
        binding.L.setOnClickListener {
            // Sends whatever inviteMessage holds at tap time as plain text through a system
            // chooser.
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, viewModel.inviteMessage.value)
            startActivity(Intent.createChooser(shareIntent, getString(R.string.common_share)))
            // Called as soon as the chooser opens, whether or not the user actually shares.
            viewModel.requestInvitedFriends()
            context?.also {
                FireBaseAnalyticsUtils.sendEvent(
                    it,
                    AnalyticsCategory2.CATEGORY_MY_FRIENDS,
                    AnalyticsAction.TAP_SHARE_APP
                )
                Analytics.getInstance().logEvent(AnalyticsEvent.MANAGE_FRIENDS_SHARE.value)
            }

        }
    }

    override fun onResume() {
        // Rebinds every list row on each resume so they redraw from the adapter's current data.
        binding.z.adapter?.notifyDataSetChanged()
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun observeViewModel() {
        viewModel.apply {
            // True makes the Twitter friends row tappable with the theme's ripple background;
            // false removes both the listener and the background so the row is inert.
            twitterSns.observe(viewLifecycleOwner) {
                if (it) {
                    binding.m.setOnClickListener {
                        context?.also { context ->
                            startActivity(Intent(context, MySnsFriendsActivity::class.java).apply {
                                putExtra("snsType", AnalyticsConstants.SnsType.TWITTER)
                            })
                            FireBaseAnalyticsUtils.sendEvent(
                                context,
                                AnalyticsCategory2.CATEGORY_MY_FRIENDS,
                                AnalyticsAction.TAP_SNS_FRIENDS,
                                AnalyticsLabel.LABEL_TWITTER.value
                            )
                            Analytics.getInstance().logEvent(AnalyticsEvent.MANAGE_FRIENDS_FOLLOW.value, JSONObject(
                                mapOf(
                                    AnalyticsKey.FOLLOW_METHOD.value to AnalyticsValue.TWITTER.value
                                )
                            ))
                        }
                    }
                    val outValue = TypedValue()
                    // With resolveRefs true, resourceId holds the theme's selectable background;
                    // if context is null it stays 0 and setBackgroundResource(0) clears the
                    // background.
                    context?.theme?.resolveAttribute(android.R.attr.selectableItemBackground,
                        outValue,
                        true)
                    binding.m.setBackgroundResource(outValue.resourceId)
                } else {
                    binding.m.setOnClickListener(null)
                    binding.m.background = null
                }
            }
            // Same pattern as the Twitter observer, but opens MySnsFriendsActivity with
            // SnsType.FACEBOOK and logs the Facebook follow method.
            facebookSns.observe(viewLifecycleOwner) {
                if (it) {
                    binding.g.setOnClickListener {
                        context?.also { context ->
                            startActivity(Intent(context, MySnsFriendsActivity::class.java).apply {
                                putExtra("snsType", AnalyticsConstants.SnsType.FACEBOOK)
                            })
                            FireBaseAnalyticsUtils.sendEvent(
                                context,
                                AnalyticsCategory2.CATEGORY_MY_FRIENDS,
                                AnalyticsAction.TAP_SNS_FRIENDS,
                                AnalyticsLabel.LABEL_FACEBOOK.value
                            )
                            Analytics.getInstance().logEvent(AnalyticsEvent.MANAGE_FRIENDS_FOLLOW.value, JSONObject(
                                mapOf(
                                    AnalyticsKey.FOLLOW_METHOD.value to AnalyticsValue.FACEBOOK.value)
                            ))
                        }
                    }
                    val outValue = TypedValue()
                    context?.theme?.resolveAttribute(android.R.attr.selectableItemBackground,
                        outValue,
                        true)
                    binding.g.setBackgroundResource(outValue.resourceId)
                } else {
                    binding.g.setOnClickListener(null)
                    binding.g.background = null
                }
            }

            // Maps the error message to user feedback; for AUTH_NOT_MATCH and REGISTERED_ACCOUNT
            // only TWITTER picks the Twitter text, so FACEBOOK and NONE both get the Facebook
            // text. Any unlisted message shows a short network error toast.
            errorResponse?.observe(viewLifecycleOwner) {
                when (it.message){
                    "CONNECTION_FAIL" -> {
                        val title = ""
                        val message = getString(R.string.dialog_verification_error_message)
                        showErrorDialog(title, message)
                    }
                    "AUTH_NOT_MATCH" -> {
                        val title = ""
                        val message = if (connectingSnsType == AnalyticsConstants.SnsType.TWITTER) {
                            getString(R.string.find_friends_twitter_account_not_match)
                        } else {
                            getString(R.string.find_friends_facebook_account_not_match)
                        }
                        showErrorDialog(title, message)
                    }
                    "REGISTERED_ACCOUNT" -> {
                        val title = ""
                        val message = if (connectingSnsType == AnalyticsConstants.SnsType.TWITTER) {
                            getString(R.string.find_friends_twitter_account_already_used)
                        } else {
                            getString(R.string.find_friends_facebook_account_already_used)
                        }
                        showErrorDialog(title, message)
                    }
                    else -> {
                        Toast.makeText(activity, getString(R.string.dialog_network_error_title), Toast.LENGTH_SHORT).show()
                    }
                }
                // Resetting after every error means a later activity result is not routed to a
                // login helper until a new login sets the type again.
                connectingSnsType = AnalyticsConstants.SnsType.NONE
            }

        }
    }


    fun setupRecyclerView() {
        val followAdapter = UserListAdapter(context, viewModel, true)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.z.layoutManager = layoutManager
        binding.z.adapter = followAdapter
        // The listener gets the same layoutManager so it can read the item count and last visible
        // position while the enclosing scroll view moves.
        binding.C.setOnScrollChangeListener(
            ScrollLoadListener(
                layoutManager,
                this
            )
        )
        // Requests the first page, then replaces the adapter's contents with each list emitted; if
        // getFollowList returns null nothing is observed.
        viewModel.loadFollowList()
        viewModel.getFollowList()?.observe(viewLifecycleOwner) { users ->
            followAdapter.submitList(users)
        }
    }

    // Loads the next page when the scroll view nears its bottom and few list items remain.
    class ScrollLoadListener(
        val manager: LinearLayoutManager,
        val fragment: MyFriendsFollowFragment
    ) : NestedScrollView.OnScrollChangeListener {

        override fun onScrollChange(
            v: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            // Fires within 500 pixels of the bottom: with content 3000 tall and viewport 1800,
            // scrollY must reach 700. Then with 20 items and last visible position 15, diff is 20
            // - 20 = 0, so the next page loads; total 0 blocks loading on an empty list.
            if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight - 500) {
                val total = manager.itemCount
                val last = manager.findLastVisibleItemPosition()
                val diff = total - (last + 5)
                if (diff <= 0 && total != 0) {
                    fragment.viewModel.loadFollowList()
                }
            }
        }
    }


    /**
     * The type is set before any result can come back, since the result arrives later through
     * onActivityResult.
     */
    fun loginWithTwitter() {
        twitterLoginUtil.login()
        connectingSnsType = AnalyticsConstants.SnsType.TWITTER
    }

    fun loginWithFacebook() {
        // The refresh runs asynchronously, so the token read next is the one held before it
        // finishes; a still-valid token is cleared with logOut before a new login starts.
        AccessToken.refreshCurrentAccessTokenAsync()
        val accessToken = AccessToken.getCurrentAccessToken()
        if (accessToken != null && !accessToken.isExpired) {
            FacebookLoginHolder.getInstance().logOut()
        }

        FacebookLoginHolder.getInstance().run {
            // Success passes the Facebook token with a null secret to updateSnsAuth; cancel and
            // error both post CONNECTION_FAIL, which postValue allows from any thread.
            registerCallback(callbackManager, object : FacebookLoginCallback<FacebookLoginResult> {
                override fun onSuccess(loginResult: FacebookLoginResult) {
                    viewModel.updateSnsAuth(AnalyticsConstants.SnsType.FACEBOOK, loginResult.accessToken.token, null)
                }

                override fun onCancel() {
                    viewModel.errorResponse.postValue(AppErrorResponse(400, "CONNECTION_FAIL"))
                }

                override fun onError(exception: FacebookException) {
                    viewModel.errorResponse.postValue(AppErrorResponse(400, "CONNECTION_FAIL"))
                }
            })
            // Set before logging in so onActivityResult forwards the login result to
            // callbackManager.
            connectingSnsType = AnalyticsConstants.SnsType.FACEBOOK
            // Passing the fragment makes the login screen start through this fragment's
            // startActivityForResult below.
            logInWithReadPermissions(this@MyFriendsFollowFragment, listOf("email", "public_profile", "user_friends"))
        }
    }

    /**
     * When nested, the activity is started through the parent fragment instead of this one.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        if (parentFragment != null) {
            parentFragment!!.startActivityForResult(intent, requestCode)
        } else {
            super.startActivityForResult(intent, requestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the helper for the login in progress receives the result; with NONE the result is
        // dropped here.
        if (connectingSnsType == AnalyticsConstants.SnsType.FACEBOOK) {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        } else if (connectingSnsType == AnalyticsConstants.SnsType.TWITTER){
            twitterLoginUtil.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Both token and tokenSecret are force-unwrapped, so a null in either throws
     * NullPointerException.
     */
    override fun onSuccess(loginUtil: ThirdPartyLoginUtil, token: String?, tokenSecret: String?, userID: String?) {
        if (loginUtil == twitterLoginUtil){
            viewModel.updateSnsAuth(AnalyticsConstants.SnsType.TWITTER, token!!, tokenSecret!!)
        }
    }

    /**
     * A cancelled Twitter login posts no error and leaves connectingSnsType unchanged.
     */
    override fun onCancel(loginUtil: ThirdPartyLoginUtil) { }

    /**
     * The posted CONNECTION_FAIL reaches the error observer, which shows the verification error
     * dialog and resets connectingSnsType.
     */
    override fun onError(loginUtil: ThirdPartyLoginUtil, throwable: Throwable?) {
        if (loginUtil == twitterLoginUtil){
            viewModel.errorResponse.postValue(AppErrorResponse(400, "CONNECTION_FAIL"))
        }
    }

    /**
     * The dialog is shown only when the host is MyFriendsActivity; under any other host nothing
     * appears.
     */
    fun showErrorDialog(title: String, message: String) {
        val dialog = gk5().apply {
            h(title)
            g(message)
            e { dialogInterface, _ -> dialogInterface.dismiss() }
        }
        (activity as? MyFriendsActivity)?.run {
            dialog.show(this.supportFragmentManager, "simpleDialogFragment")
        }
    }

}

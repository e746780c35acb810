/*
 * Shows the signed-in user's follow and follower lists as pages of a pager, with a search box that
 * opens a search screen. onCreate binds the layout, then sets up the toolbar, the pager and the
 * LiveData observers in that order, and finally jumps to the page given by the "followType" extra.
 * Changes to the follow and follower totals in FollowViewModel only trigger an adapter refresh.
 * The followMode flag is shared between onCreate and the page listener so that a page selection
 * caused by the initial jump can be kept out of analytics, while searches and later tab changes
 * are logged to Firebase Analytics and searches also to Amplitude.
 */
package jp.co.vellera.mypage.myFriends

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.amplitude.api.Amplitude as ch
import com.walletconnect.FollowViewModel
import com.walletconnect.f9
import com.walletconnect.MyFriendsFollowFragment
import com.walletconnect.oh0
import com.walletconnect.qj3
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.ApplicationViewModel
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.SLApplication
import org.json.JSONObject

class MyFriendsActivity : BaseActivity() {
    /**
     * The same FollowViewModel instance is handed to the pager adapter in setupViewPager as well
     * as observed here.
     */
    val viewModel by viewModels<FollowViewModel>()

    // false の間は次のタブ選択時のイベント送信を一度だけスキップする
    var followMode: Boolean = false
    lateinit var binding: f9
    lateinit var appViewModel: ApplicationViewModel
    companion object {}


    /**
     * 各種オブザーバー
     */
    // フォロー数
    private fun onFollowCountChanged(followCount: Int?) {
        // The new total itself is not read; a count change only asks the adapter to rebuild what
        // it shows, so both observers behave the same.
        if (adapter != null)
            adapter.notifyDataSetChanged()
    }

    // フォロワー数
    private fun onFollowerCountChanged(followerCount: Int?) {
        if (adapter != null)
            adapter.notifyDataSetChanged()
    }

    // 各種リスナー
    // ユーザー検索_編集状態の更新
    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        // Only gaining focus is logged, so each entry into the search box sends one tap event and
        // leaving it sends nothing.
        if (hasFocus) {
            FireBaseAnalyticsUtils.sendEvent(
                this,
                oh0.n.CATEGORY_MY_FRIENDS,
                oh0.l.TAP_SEARCH_VIEW
            )
        }
    }

    // ユーザー検索_アクション管理
    private fun onSearchEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Example: with "abc" typed and the search key pressed, MySearchFriendsActivity starts
        // with extra keyword="abc" and the search is logged; with an empty box or any other
        // action, false is returned so the default editor handling runs.
        val keyword = v.text.toString()
        //アクションバーエンター押下
        return if (actionId == EditorInfo.IME_ACTION_SEARCH && keyword.isNotEmpty()) {
            val intent = Intent(this, MySearchFriendsActivity::class.java)
            intent.putExtra("keyword", keyword)
            startActivity(intent)

            FireBaseAnalyticsUtils.sendEvent(
                this,
                oh0.n.CATEGORY_MY_FRIENDS,
                oh0.l.SEARCHED,
                keyword
            )

            // The Amplitude event carries the keyword in a JSON object under the key from
            // oh0.b.TEXT.
            val value = JSONObject()
            value.put(oh0.b.TEXT.c(), keyword)
            ch.getInstance().logEvent(
                oh0.d.MANAGE_FRIENDS_SEARCH.c(), value
            )
            true
        } else
            false
    }

    /**
     * オブザーバーの登録
     * フォロー数
     * フォロワー数
     */
    fun observeViewModel() {
        // フォロ―数Countを監視する
        viewModel.followTotal.observe(this) { followCount ->
            onFollowCountChanged(followCount)
        }

        // フォロワー数Countを監視する
        viewModel.followerTotal.observe(this) { followCount ->
            onFollowerCountChanged(followCount)
        }
    }

    /**
     * Set up Toolbar
     */
    fun setupToolbar() {
        initToolbar(
            binding.a,
            0,
            true,
            ""
        ) {
            finish()
        }
        binding.c.setOnFocusChangeListener { v, hasFocus -> onSearchFocusChanged(v, hasFocus) }
        binding.c.setOnEditorActionListener { v, actionId, event ->
            onSearchEditorAction(v, actionId, event)
        }
    }
    /**
     * Set only in setupViewPager, which onCreate runs before observeViewModel because the
     * observers and onActivityResult read this field.
     */
    lateinit var adapter: qj3
    fun setupViewPager() {
        adapter = qj3(
            supportFragmentManager,
            this@MyFriendsActivity,
            viewModel
        )
        binding.e.adapter = adapter
        binding.e.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // While followMode is false, the first selection only flips the flag and sends
                // nothing; every later selection is logged.
                if (!followMode) {
                    followMode = true
                    return
                }

                // The label is LABEL_FOLLOW only when the new position equals the FOLLOW type
                // value, which also serves as its page index, and LABEL_FOLLOWER for any other
                // page.
                FireBaseAnalyticsUtils.sendEvent(
                    this@MyFriendsActivity,
                    oh0.n.CATEGORY_MY_FRIENDS,
                    oh0.l.CHANGED_TAB,
                    if (position == oh0.x.FOLLOW.c())
                        oh0.o.LABEL_FOLLOW.c()
                    else
                        oh0.o.LABEL_FOLLOWER.c()
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.d.setupWithViewPager(binding.e)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only request code 140 is routed on: the result goes to the fragment the adapter
            // returns for page 0, and only if it is a MyFriendsFollowFragment.
            140 -> {
                if (adapter.count > 0) {
                    val fragment = adapter.instantiateItem(binding.e, 0)
                    if (fragment is MyFriendsFollowFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data)
                    }
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_friends)
        appViewModel = (application as SLApplication).applicationViewModel
        binding.e(viewModel)
        binding.d(appViewModel)
        // The lifecycle owner lets LiveData used in the layout's bindings update the views while
        // this activity is active.
        binding.lifecycleOwner = this

        if (!(application as SLApplication).account.isLoggedIn()) {
            finish()
        }

        // 表示モード
        val followType = intent.getIntExtra(
            "followType",
            oh0.x.FOLLOW.c()
        )
        // The extra doubles as the starting page index and defaults to FOLLOW; followMode starts
        // true only for the FOLLOW type, so a selection event raised by the jump below for another
        // page is swallowed.
        followMode = followType == oh0.x.FOLLOW.c()

        // 各種Viewのセットアップ
        setupToolbar()
        setupViewPager()
        observeViewModel()
        // Jumps without smooth scrolling; this comes last so the adapter and page listener are
        // already attached.
        binding.e.setCurrentItem(followType, false)

    }

}

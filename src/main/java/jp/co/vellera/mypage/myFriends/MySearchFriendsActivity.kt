/*
 * Shows friend search results for a keyword passed in the intent, and lets the user run new
 * searches and page through results. onCreate binds the layout to this activity's search view
 * model and the app-wide view model, seeds the query, then sets up the search field, the list and
 * the observers in that order. A keyboard search writes the query and calls refresh, scrolling
 * near the bottom calls loadUsers, and each published list goes to the adapter.
 */
package jp.co.vellera.mypage.myFriends

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amplitude.api.Amplitude as ch
import com.walletconnect.j9
import com.walletconnect.oh0
import com.walletconnect.UserListAdapter
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.ApplicationViewModel
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.SLApplication
import org.json.JSONObject

class MySearchFriendsActivity : BaseActivity() {
    /**
     * Holds only the intent's value; later searches go straight into the view model and do not
     * update it.
     */
    private var keyword: String? = null

    lateinit var appViewModel: ApplicationViewModel
    lateinit var binding: j9

    /**
     * Scoped to this activity, so it outlives configuration changes; the adapter and scroll
     * listener share it.
     */
    private val searchViewModel: MySearchFriendsViewModel by viewModels()

    lateinit var adapter: UserListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_search_friends)

        val app = application as SLApplication
        appViewModel = app.applicationViewModel

        binding.e(searchViewModel)
        lifecycle.addObserver(searchViewModel)
        binding.d(appViewModel)
        // Needed so LiveData bound in the layout updates while this activity is active.
        binding.lifecycleOwner = this

        keyword = intent.getStringExtra("keyword")

        // Finish if no keyword was passed
        if (keyword.isNullOrEmpty()) finish()

        // Seeds the query before observeViewModel calls loadUsers, so the first page uses the
        // intent's keyword.
        searchViewModel.searchQuery.setValue(keyword)

        binding.h.setColorSchemeResources(R.color.synchroRed)

        // Must run before observeViewModel, because the users observer calls the lateinit adapter
        // and would throw if it were unassigned.
        setupSearchBar()
        setupRecyclerView()
        observeViewModel()
    }

    private fun setupSearchBar() {
        // Set up toolbar
        setupToolbar(binding.a, 0, true, "") { finish() }
        binding.g.setOnFocusChangeListener { v, hasFocus ->
            onSearchFocusChange(v, hasFocus)
        }
        binding.g.setOnEditorActionListener { v, actionId, _ ->
            onSearchEditorAction(v, actionId)
        }
    }

    private fun onSearchFocusChange(v: View, hasFocus: Boolean) {
        // Fires only when the field gains focus.
        if (hasFocus) FireBaseAnalyticsUtils.sendEvent(this, oh0.n.CATEGORY_MY_FRIENDS, oh0.l.TAP_SEARCH_VIEW)
    }

    /**
     * Consumes only a search action with non-empty text; anything else returns false and nothing
     * is searched or logged.
     */
    private fun onSearchEditorAction(v: TextView, actionId: Int): Boolean {
        var keyword = v.text.toString()
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (keyword.isNotEmpty()) {
                // Set keyword
                searchViewModel.searchQuery.value = keyword

                // Search
                searchViewModel.refresh()

                // Close keyboard
                val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)

                // Enter analytics
                FireBaseAnalyticsUtils.sendEvent(this, oh0.n.CATEGORY_MY_FRIENDS, oh0.l.SEARCHED, keyword)
                val params = JSONObject()
                params.put(oh0.b.TEXT.c(), keyword)
                ch.getInstance().logEvent(oh0.d.MANAGE_FRIENDS_SEARCH.c(), params)

                return true
            }
        }
        return false
    }

    private class ScrollListener(private val manager: LinearLayoutManager, private val activity: MySearchFriendsActivity) :
        NestedScrollView.OnScrollChangeListener {
        override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // Largest scroll offset, the last child's height minus the viewport: a 3000 px child
            // in a 1000 px view gives 2000, so checks start at scrollY 1500.
            val viewHeight = v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight
            if (scrollY >= viewHeight - 500) {
                // Load more once the last visible item is within 5 of the end
                val itemCount = manager.itemCount
                val lastPosition = manager.findLastVisibleItemPosition() + 5
                val shortage = itemCount - lastPosition

                // With 20 items and item 15 last visible, shortage is 0 and a page loads; with
                // item 10, shortage is 5 and nothing loads. An empty list never pages.
                if (shortage <= 0 && itemCount != 0) {
                    activity.searchViewModel.loadUsers()
                }
            }
        }
    }

    /**
     * LiveData hands the latest list to an observer once registered, so a page loaded before
     * observation is still shown.
     */
    private fun observeViewModel() {
        //Observation regarding errors
        searchViewModel.error.observe(this) {
            // Shows the same toast whatever the error value is.
            Toast.makeText(this, getString(R.string.dialog_network_error_title), Toast.LENGTH_SHORT).show()
        }

        //Friend search
        searchViewModel.loadUsers()

        //Display list of friends
        searchViewModel.users.observe(this) { list -> adapter.submitList(list) }
    }

    private fun setupRecyclerView() {
        adapter = UserListAdapter(this, searchViewModel, true)

        // The scroll listener reads this manager's item count and last visible position to decide
        // on paging.
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.c.layoutManager = manager
        binding.c.adapter = adapter

        // Load more friends when scrolled near the bottom
        binding.d.setOnScrollChangeListener(ScrollListener(manager, this))
    }

    companion object
}

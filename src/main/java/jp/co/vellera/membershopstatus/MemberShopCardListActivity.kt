/*
 * Lists member shop cards with paging, pull-to-refresh and a blurred background, and opens a
 * detail screen with a shared-element animation. onCreate sets up window transitions before any
 * content, binds the view model and registers it as a lifecycle observer, wires the views, then
 * requests the first page. Later pages are requested when a scroll reaches the last item. Each
 * emission of combinedItems replaces the whole adapter list.
 */
package jp.co.vellera.membershopstatus

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.Fade
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.walletconnect.ActivityMemberShopCardListBinding
import eightbitlab.com.blurview.RenderScriptBlur as BlurListener
import com.walletconnect.CardListAdapter
import com.walletconnect.CardSpacingDecoration
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity

class MemberShopCardListActivity : BaseActivity() {
    private lateinit var binding: ActivityMemberShopCardListBinding
    val viewModel by viewModels<MemberShopCardListViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature has to run before setContentView, otherwise Android throws.
        setupWindowTransitions()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_shop_card_list)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        lifecycle.addObserver(viewModel)
        setupToolbar()
        setupBlurBackground()
        setupCardList()
        setupSwipeRefresh()
        viewModel.loadMore()
    }

    fun setupWindowTransitions() {
        val w = window
        w.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        w.exitTransition = Fade()
        w.sharedElementExitTransition = ChangeBounds()
    }

    fun setupBlurBackground() {
        val targetView = window.decorView
        val rootView = targetView.findViewById<View>(android.R.id.content) as ViewGroup
        val windowBackground = targetView.background
        // Blurs the content root behind the blur view and clears each frame with the window
        // background. Auto update keeps the blur current while content moves.
        binding.blurView.setupWith(rootView)
            .setFrameClearDrawable(windowBackground)
            .setBlurAlgorithm(BlurListener(this))
            .setBlurRadius(14.0f)
            .setBlurAutoUpdate(true)
            .setHasFixedTransformationMatrix(true)
    }

    fun setupToolbar() {
        val title = getString(R.string.member_shop_status_card_list_title)
        setupToolbar(binding.toolbar, 0, true, title) { finish() }
    }

    fun setupSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeResources(R.color.synchroRed)
        val appBarSize = 56
        // Converts the 56 dp app bar to pixels, which is 168 px at density 3.0. This offset pushes
        // the spinner's start position below the toolbar.
        val appBarOffset = (appBarSize * resources.displayMetrics.density).toInt()
        binding.swipeRefresh.setProgressViewOffset(
            false,
            binding.swipeRefresh.progressViewStartOffset + appBarOffset,
            binding.swipeRefresh.progressViewEndOffset
        )
        // Any emission hides the spinner, whatever the emitted value is.
        viewModel.isRefreshing.observe(this, {
            binding.swipeRefresh.isRefreshing = false
        })
    }

    fun setupCardList() {
        val typedValue = TypedValue()
        // Action bar height in pixels from the theme, or 0 when the attribute does not resolve.
        val hasValue = theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        val actionBarHeight = if (hasValue) TypedValue.complexToDimensionPixelSize(
            typedValue.data,
            resources.displayMetrics
        ) else 0
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = CardListAdapter(this)
        // The clicked row's card view is the shared element. The detail screen's view needs the
        // same transition name, "member_shop_card_view", for the animation to link them.
        adapter.onItemClickListener = { view, item ->
            val cardView = view.findViewById<View>(R.id.card_view)
            val intent = Intent(this, MemberShopStatusDetailActivity::class.java)
            intent.putExtra("MEMBER_SHOP_STATUS_CARD", item)
            startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(this, cardView, "member_shop_card_view").toBundle()
            )
        }
        binding.recyclerView.adapter = adapter
        // The first spacing value converts the action bar height back to dp and adds 8. For
        // example, 168 px at density 3 gives 56 + 8 = 64.
        binding.recyclerView.addItemDecoration(
            CardSpacingDecoration(
                this,
                actionBarHeight / resources.displayMetrics.density + 8.0f,
                8.0f,
                72.0f
            )
        )
        // Loads the next page once the last item becomes visible
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // This runs on every scroll callback while the last item is visible, not once per
                // page. With an empty list, findLastVisibleItemPosition returns -1 and -1 >= -1
                // would pass, so the zero check blocks that case.
                if (totalItemCount != 0 && lastVisibleItem >= totalItemCount - 1) {
                    viewModel.loadMore()
                }
            }
        })
        viewModel.combinedItems.observe(this, { items ->
            adapter.items = items
            // The whole list is replaced, so every visible row rebinds.
            adapter.notifyDataSetChanged()
        })
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        val displayDensity = resources.displayMetrics.density
        // Height of the card area derived from the screen width
        val cardHeight =
            (screenWidth - 24 * displayDensity * 2) * 0.6605505f -
                    72 * displayDensity
        binding.cardSpacer.layoutParams.height = cardHeight.toInt()
    }
}

/*
 * Shows a scrollable list of VIP offers with a row of filter tabs above it, pull-to-refresh and
 * paging as the user scrolls. The fragment builds the fixed tabs and the alliance tabs and keeps
 * them in step with the app-wide alliance list. Tab clicks and activity results are turned into
 * view-model calls, and the view model's LiveData drives the list, the empty view, tab selection
 * and page loads. Item-detail and area-picker screens are started through result launchers that
 * are registered while the view is created, and their results are passed back into the view model.
 */
package com.walletconnect

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.core.view.iterator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.walletconnect.oh0.VipOffersTabType
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.entity.PostAreaEntity
import jp.co.vellera.entity.alliance.Alliance
import jp.co.vellera.login.SelectFrequentAreasActivity
import jp.co.vellera.utils.DeepLinkUtil
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Utils
import jp.co.vellera.vipOffers.VipOffersItemDetailActivity
import jp.co.vellera.webapi.appApi.VipOffersApi
import com.walletconnect.oh0 as AnalyticsConstants
import jp.co.vellera.R.id as ViewIds

class VipOffersListFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so it must not be touched before the view is inflated.
     */
    private lateinit var binding: FragmentVipOffersListBinding
    private val viewModel: VipOffersViewModel by viewModels()
    /**
     * Null until setupRecyclerView runs, which is why the callbacks and observers reach it through
     * safe calls.
     */
    private var adapter: VipOffersAdapter? = null
    private var areaPickerLauncher: ActivityResultLauncher<Intent>? = null
    private var itemDetailLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vip_offers_list, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // Pull-to-refresh setup
        binding.swipeRefresh.setColorSchemeResources(R.color.synchroRed)
        binding.swipeRefresh.setOnRefreshListener { onRefreshRequested() }

        arguments?.let {
            if (it.getBoolean("isFeedTab")) {
                binding.feedHeader.visibility = View.VISIBLE
            } else {
                binding.feedHeader.visibility = View.GONE
            }
            // Must be set before configureLayout below, because addFixedTabs adds no fixed tabs at
            // all when isPending is false.
            val isPending = it.getBoolean("is_vip_offers_available", false)
            viewModel.isPending = isPending
        }

        binding.recyclerView.addItemDecoration(TopSpacingItemDecoration.create())
        // Registration happens before any tab or item click can reach the launchers; the calls
        // that follow depend on the binding and on isPending already being set.
        registerActivityResultLaunchers()
        configureLayout()
        setupRecyclerView()
        observeViewModel()
        observeTeamColors()
        // Chooses the first filter. If campaigns exist, it filters on the first campaign's
        // alliance. If there are none and isPending is true, it uses the all filter. Otherwise it
        // uses the first alliance whose hasVipOffersTab is true. If no alliance qualifies, no
        // filter is applied here.
        viewModel.fetchCampaigns { campaigns ->
            if (!campaigns.isNullOrEmpty()) {  // Check if campaigns list is not empty
                viewModel.applyFilter(FilterType(campaigns.first().alliance, true))
            } else {
                if (viewModel.isPending) {
                    viewModel.applyAllFilter()
                } else {
                    // Apply the filter for the default alliance
                    val applicationViewModel =
                        requireContext().applicationContext as SLApplication
                    val alliance =
                        applicationViewModel.applicationViewModel.alliances.value?.find { it.hasVipOffersTab }
                    if (alliance != null) {
                        viewModel.applyFilter(FilterType(alliance.identifier, true))
                    }
                }
            }
        }

        return binding.root
    }

    override fun onResume() {
        // The feed-tab observer is attached only when hosted by MainActivity, and onPause removes
        // it, so it is active only while resumed.
        when (val activity = this.activity) {
            is MainActivity -> {
                activity.mainViewModel.feedTab.observe(viewLifecycleOwner, feedTabObserver)
            }
        }
        // send event
        val params = Bundle().apply {
            putString(
                AnalyticsConstants.AnalyticsKey2.NAME.key,
                AnalyticsConstants.FeedCategory.VIP_OFFERS.id.toString()
            )
        }
        FireBaseAnalyticsUtils.sendEvent(
            requireContext(),
            AnalyticsConstants.AnalyticsCategory.CATEGORY_FEED,
            params
        )
        val nowMilli = System.currentTimeMillis()
        // timestamp is compared in seconds, so campaigns are refetched only when more than 60
        // seconds have passed. For example, with a timestamp of 1000, a time of 1061 s refetches
        // and 1060 s does not.
        if (nowMilli / 1000 > viewModel.timestamp + 60) {
            viewModel.fetchCampaigns(nowMilli / 1000) {
            }
        }
        // The app bar is expanded again so the tab row is visible on every resume.
        binding.appBar.setExpanded(true)
        super.onResume()
    }

    override fun onPause() {
        when (val activity = this.activity) {
            is MainActivity -> {
                activity.mainViewModel.feedTab.removeObserver(feedTabObserver)
            }
        }
        super.onPause()
    }

    /**
     * Treated as selected whenever the parent is not a FeedTopFragment. Inside one, it is selected
     * only if the current feed id equals the VIP offers category id.
     */
    private fun isVipOffersTabSelected(): Boolean {
        val parentFragment = parentFragment
        if (parentFragment !is FeedTopFragment) {
            return true
        }
        return parentFragment.currentFeedId == AnalyticsConstants.FeedCategory.VIP_OFFERS.id
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sends the timeline view event and sets the screen name only when the timeline tab is shown
     * and the VIP offers feed is the selected one. It does nothing once the fragment is detached
     * and has no context.
     */
    private val feedTabObserver: Observer<AnalyticsConstants.FeedTab> =
        Observer { feedTab: AnalyticsConstants.FeedTab ->
            context?.let { context ->
                if (feedTab == AnalyticsConstants.FeedTab.TIME_LINE && isVipOffersTabSelected()) {
                    val screenName = AnalyticsConstants.AnalyticsScreen.FEED_VIP_OFFERS_TIMELINE
                    FireBaseAnalyticsUtils.sendEvent(
                        context,
                        AnalyticsConstants.AnalyticsEvent2.VIEW_TIMELINE_VIP_OFFERS
                    )
                    (activity as? AppCompatActivity?)?.let {
                        FireBaseAnalyticsUtils.setScreenName(it, screenName)
                    }
                }
            }
        }

    /**
     * Re-tints the tab buttons that already exist whenever the team changes. Tabs added later get
     * the same tint in updateAllianceTabs.
     */
    private fun observeTeamColors() {

        val applicationViewModel = context?.applicationContext as SLApplication
        applicationViewModel.applicationViewModel.sportsTeamAlliance.observe(viewLifecycleOwner) { team ->
            val states = arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_selected)
            )
            // Index 0 pairs with state_selected and index 1 with its negation. A selected tab
            // therefore takes the primary or team colour, and any other tab is white.
            var colorTint = intArrayOf(
                Utils.getColor(context, R.color.colorPrimary),
                Utils.getColor(context, R.color.white)
            )
            // With a team set, its teamColor string replaces the primary colour for the selected
            // state.
            if (team != null) {
                colorTint = intArrayOf(
                    Color.parseColor(team.teamColor),
                    Utils.getColor(context, R.color.white)
                )
            }
            // Set the selected colors
            for (v in binding.listTabBase.children) {
                // Only VipOffersListTabButton children are tinted, through their inner tab_button
                // view.
                if (v is VipOffersListTabButton) {
                    val materialButton = v.findViewById<MaterialButton>(ViewIds.tab_button)
                    materialButton.backgroundTintList =
                        ColorStateList(states, colorTint)
                }
            }


        }
    }

    /**
     * Passing true requests a reload from the first page rather than the next page.
     */
    private fun onRefreshRequested() { viewModel.loadPage(true) }

    /**
     * Merges alliance tabs into the tab row in two passes. The first pass adds a tab for each
     * alliance with hasVipOffersTab whose identifier is not yet a child's tag. The second pass
     * removes alliance tabs whose tag matches no alliance in the list.
     */
    private fun updateAllianceTabs(alliances: List<Alliance>) {
        for (alliance in alliances) {
            if (alliance.hasVipOffersTab) {
                var allInd = -1
                var isAdd = true
                // Rescans the children for each alliance because earlier iterations may have
                // inserted tabs.
                for (iChild in 0 until binding.listTabBase.childCount) {
                    val childView2 : View = binding.listTabBase.getChildAt(iChild)
                    // If no All tab exists, allInd stays at -1, so the insert below goes to index
                    // 0.
                    if (VipOffersTabType.ALL.type == childView2.tag) allInd = iChild
                    if (alliance.identifier == childView2.tag) isAdd = false // The same identifier already exsits
                }
                if (isAdd) {
                    val tabButton = VipOffersListTabButton(requireContext())
                    tabButton.tag = alliance.identifier
                    tabButton.setText(alliance.name)
                    tabButton.setAlliance(true)
                    tabButton.setOnClickListener(View.OnClickListener { v: View ->
                        onAllianceTabClicked(
                            alliance,
                            v
                        )
                    })

                    // Add selected colors
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf(-android.R.attr.state_selected)
                    )
                    var colorTint = intArrayOf(
                        Utils.getColor(context, R.color.colorPrimary),
                        Utils.getColor(context, R.color.white)
                    )
                    val applicationViewModel =
                        context?.applicationContext as SLApplication
                    val team =
                        applicationViewModel.applicationViewModel.sportsTeamAlliance.value
                    if (team != null) {
                        colorTint = intArrayOf(
                            Color.parseColor(team.teamColor),
                            Utils.getColor(context, R.color.white)
                        )
                    }
                    val materialButton = tabButton.findCachedViewById(ViewIds.tab_button) as MaterialButton
                    materialButton.backgroundTintList =
                        ColorStateList(states, colorTint)
                    // Each new tab goes directly after the All tab. Alliances added in one call
                    // therefore end up in reverse order; for alliances A then B, the row reads
                    // All, B, A.
                    binding.listTabBase.addView(tabButton, allInd + 1)
                }
            }
        }
        // Check if matches
        val tabIterator = binding.listTabBase.iterator()
        while (tabIterator.hasNext()) {
            // Every child is cast to VipOffersListTabButton, so only such buttons may be added to
            // listTabBase.
            val listTabButton = tabIterator.next() as VipOffersListTabButton
            // Fixed tabs are never removed here, because only tabs flagged as alliance tabs are
            // checked.
            if (listTabButton.isAllianceTab()) {
                var isSame = false
                for (alliance in alliances) {
                    // The match is against the whole list, not only alliances with
                    // hasVipOffersTab, so an existing tab stays while its alliance is present at
                    // all.
                    if (alliance.identifier == listTabButton.tag) {
                        isSame = true
                        break
                    }
                }
                if (!isSame) {
                    // Removes the current child from listTabBase through the view-group iterator.
                    tabIterator.remove()
                }
            }
        }
    }

    /**
     * Adds the four fixed tabs in the order All, current location, area and bookmark. The tags set
     * here are what the filterType observer compares against filter identifiers.
     */
    private fun addFixedTabs() {
        if (!viewModel.isPending) {
            return
        }
        // 1. All あらゆる
        run {
            val tabButton = VipOffersListTabButton(requireContext())
            tabButton.tag = VipOffersTabType.ALL.type
            tabButton.setText(getString(R.string.common_all))
            tabButton.setLeftIconWithDrawableId(R.drawable.vip_offers_list_tab_image_all)
            tabButton.setOnClickListener(View.OnClickListener { v: View ->
                onAllTabClicked(
                    v
                )
            })
            binding.listTabBase.addView(tabButton)
        }

        // 2. Current location  現在地
        run {
            val tabButton = VipOffersListTabButton(requireContext())
            tabButton.tag = VipOffersTabType.CURRENT_LOCATION.type
            tabButton.setText(getString(R.string.common_current_location))
            tabButton.setLeftIconWithDrawableId(R.drawable.vip_offers_list_tab_image_current_location)
            tabButton.setOnClickListener(View.OnClickListener { v: View ->
                onCurrentLocationClicked(
                    v
                )
            })
            binding.listTabBase.addView(tabButton)
        }

        // 3. Area 地域
        run {
            val tabButton = VipOffersListTabButton(requireContext())
            tabButton.tag = VipOffersTabType.AREA.type
            tabButton.setText(getString(R.string.common_area))
            tabButton.setLeftIconWithDrawableId(R.drawable.vip_offers_list_tab_image_area)
            tabButton.setOnClickListener(View.OnClickListener { v: View ->
                onAreaTabClicked(
                    v
                )
            })
            binding.listTabBase.addView(tabButton)
        }

        // 4. Favorites お気に入り
        run {
            val tabButton = VipOffersListTabButton(requireContext())
            tabButton.tag = VipOffersTabType.BOOKMARK.type
            tabButton.setText(getString(R.string.common_favorite))
            tabButton.setLeftIconWithDrawableId(R.drawable.vip_offers_list_tab_image_bookmark)
            tabButton.setOnClickListener(View.OnClickListener { v: View ->
                onBookmarkTabClicked(
                    v
                )
            })
            binding.listTabBase.addView(tabButton)
        }
    }

    /**
     * Every setFilterType call leads to the filterType observer, which updates the tab highlight
     * and reloads the list.
     */
    private fun onAllianceTabClicked(alliance: Alliance, view: View) {
        viewModel.setFilterType(FilterType(alliance.identifier, true))
    }

    private fun onCurrentLocationClicked(view: View) {
        viewModel.setFilterType(FilterType(VipOffersTabType.CURRENT_LOCATION.type))
    }

    /**
     * Unlike the other tabs, this one does not change the filter. It raises the refresh event,
     * which opens the area picker, and the filter changes only through handleAreaResult.
     */
    private fun onAreaTabClicked(view: View) {
        viewModel.setRefreshEvent(true)
    }

    private fun onBookmarkTabClicked(view: View) {
        viewModel.setFilterType(FilterType(VipOffersTabType.BOOKMARK.type))
    }

    private fun onAllTabClicked(view: View) {
        viewModel.setFilterType(FilterType(VipOffersTabType.ALL.type))
    }

    /**
     * Area-picker results go to handleAreaResult and item-detail results go to
     * applyBookmarkResult.
     */
    private fun registerActivityResultLaunchers() {
        areaPickerLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult -> this.handleAreaResult(result) }

        itemDetailLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                applyBookmarkResult(
                    result
                )
            }
    }

    private fun observeViewModel() {
        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter?.submitList(items)
            when {
                // A list with only an Empty placeholder also counts as empty for the empty view.
                items.isEmpty() -> binding.emptyView.visibility = View.VISIBLE
                items.size == 1 && items[0] is VipListItem.Empty -> binding.emptyView.visibility =
                    View.VISIBLE

                else -> binding.emptyView.visibility = View.GONE
            }
        }
        viewModel.isRefreshing.observe(viewLifecycleOwner) { refreshing ->
            binding.swipeRefresh.isRefreshing = refreshing
        }
        viewModel.refreshEvent.observe(viewLifecycleOwner) { event ->
            val selectAreaPicker = event.getContentIfNotHandled() ?: return@observe
            // Only a true event launches the picker. The false values sent from handleAreaResult
            // are ignored here.
            if (selectAreaPicker) {
                val intent = Intent(
                    requireContext(),
                    SelectFrequentAreasActivity::class.java
                )
                // These extras configure SelectFrequentAreasActivity; the result is read in
                // handleAreaResult.
                intent.putExtra("add_shop", true)
                intent.putExtra("fixed_country_code", "JP")
                intent.putExtra("minimum_tier", 1)
                intent.putExtra("maximum_tier", 2)
                intent.putExtra("is_minimum_tier_strict", true)
                areaPickerLauncher?.launch(intent)
            }
        }
        viewModel.filterType.observe(viewLifecycleOwner) { filterType ->
            // Update tab selected states: set selected on tab matching identifier
            var tabButton: VipOffersListTabButton? = null
            // Exactly the tabs whose tag equals the identifier are marked selected, and all others
            // are cleared.
            for (i in 0 until binding.listTabBase.childCount) {
                val view = binding.listTabBase.getChildAt(i)
                if (view.tag == filterType.identifier) {
                    val btn = view.findViewById<MaterialButton>(ViewIds.tab_button)
                    btn.isSelected = true
                    tabButton = view as VipOffersListTabButton
                } else {
                    val btn = view.findViewById<MaterialButton>(ViewIds.tab_button)
                    btn.isSelected = false
                }
            }
            // Reloads only when some tab matches. A filter set before its tab exists, such as an
            // alliance tab not yet added, does not load a page here.
            if (tabButton != null) viewModel.loadPage(true)
        }
        // Only redraws matching rows; it does not change the item data itself.
        viewModel.bookmarkUpdate.observe(viewLifecycleOwner) { detailItem ->
            val items = viewModel.items.value
            // A row matches only when both the offer id and the shop id agree with the updated
            // detail.
            items?.forEachIndexed { index, item ->
                if (item is VipListItem.Item &&
                    item.offerItem.id == detailItem.id &&
                    item.offerItem.shop.id == detailItem.shop.id
                ) {
                    adapter?.notifyItemChanged(index)
                }
            }
        }
        (requireContext().applicationContext as SLApplication).applicationViewModel.alliances.observe(
            viewLifecycleOwner
        ) { alliances -> updateAllianceTabs(alliances) }
    }

    private fun setupRecyclerView() {
        // The three callbacks are for opening an item's detail screen, dismissing a campaign row
        // and following a link through DeepLinkUtil.
        adapter = VipOffersAdapter(
            context,
            viewModel,
            { itemId, shopId ->
                val intent = Intent(context, VipOffersItemDetailActivity::class.java)
                intent.putExtra("vip_offers_item_id", itemId)
                intent.putExtra("vip_offers_shop_id", shopId)
                itemDetailLauncher?.launch(intent)
            }, { selectedCampaign: VipOffersApi.VipOffersCampaign ->
                val newList = viewModel.items.value?.toMutableList() ?: return@VipOffersAdapter
                val itemToReplace = newList
                    .firstOrNull { (it as? VipListItem.Campaign)?.campaign == selectedCampaign }
                    ?: return@VipOffersAdapter
                newList.remove(itemToReplace)
                // postValue delivers the new list asynchronously, and the items observer then
                // submits it to the adapter.
                viewModel.items.postValue(newList)
            }, { url ->
                DeepLinkUtil(requireContext()).movePage(Uri.parse(url))
            }
        )
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (binding.recyclerView.itemAnimator as DefaultItemAnimator?)?.supportsChangeAnimations =
            false
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val scrollY = recyclerView.scrollY
                val lastChild: View? = recyclerView.getChildAt(recyclerView.childCount - 1)
                // The result is -1 when there are no children, which skips paging. Otherwise the
                // 1500 px term makes the check pass well before the end. For example, with scrollY
                // 0, a last child of 300 px and a list of 1800 px, the value is 0 - (300 - 1800 -
                // 1500) = 3000.
                val scrollPositionDown = if (lastChild == null) -1 else
                    scrollY - (lastChild.measuredHeight -
                            recyclerView.measuredHeight - 1500)
                if (scrollPositionDown >= 0) {
                    val totalItemCount = layoutManager.itemCount
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    // Loads more once the last visible position is within five of the end. With 20
                    // items, position 15 gives 20 - 20 = 0 and loads, while position 14 gives 1
                    // and does not.
                    val isLoadMore = totalItemCount - (lastVisibleItemPosition + 5) <= 0
                    if (isLoadMore && totalItemCount != 0) viewModel.loadPage()
                }
                // Pull-to-refresh
                if (!binding.swipeRefresh.isRefreshing) {
                    // Pull-to-refresh is enabled only at scrollY 0 or less. The setting is left
                    // unchanged while a refresh is running so the spinner is not cut off.
                    binding.swipeRefresh.isEnabled = (scrollY <= 0)
                }
            }
        })
    }

    private fun configureLayout() {
        binding.appBar.visibility = View.VISIBLE
        // The 72 dp top padding and 48 dp bottom padding keep the first and last rows clear of the
        // tab row and the bottom area.
        binding.recyclerView.setPadding(
            0,
            DisplayUtils.dpToPx(72),
            0,
            DisplayUtils.dpToPx(48)
        )
        // Clears every tab before adding the fixed ones. Alliance tabs come back only through the
        // alliances observer calling updateAllianceTabs.
        binding.listTabBase.removeAllViews()
        addFixedTabs()

        val swipeLayout = binding.swipeRefresh
        val rawLp = swipeLayout.layoutParams
        if (rawLp is ViewGroup.MarginLayoutParams) {
            // Changes the margins on the existing layout params object in place instead of
            // assigning new params.
            rawLp.setMargins(
                0,
                swipeLayout.resources.getDimensionPixelSize(R.dimen.vip_offers_list_swipe_layout_margin_top),
                0,
                0
            )
        }
        // The spinner's end offset equals the tab view height, so it comes to rest below the tab
        // row.
        swipeLayout.setProgressViewOffset(
            false,
            0,
            swipeLayout.resources.getDimensionPixelSize(R.dimen.vip_offers_list_tab_view_height)
        )
    }

    /**
     * Every path ends by setting the refresh event to false. A cancelled result or a missing area
     * or name leaves the filter unchanged.
     */
    private fun handleAreaResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            viewModel.setRefreshEvent(false)
            return
        }
        val areas =
            result.data?.getSerializableExtra("frequentAreaEntity") as PostAreaEntity?
        val areaName = result.data?.getStringExtra("areaName")
        if (areas == null || areaName.isNullOrEmpty()) {
            viewModel.setRefreshEvent(false)
            return
        }
        // applyArea receives both the display name and the selected area entity.
        viewModel.applyArea(areaName, areas)
        viewModel.setRefreshEvent(false)
    }

    /**
     * Applies a bookmark change from the detail screen. It copies bookmarkStatus into each row
     * whose offer id and shop id both match, then redraws that row. A cancelled result or a
     * missing extra makes no changes.
     */
    private fun applyBookmarkResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        (result.data?.getSerializableExtra("vip_offers_detail_item") as VipOffersApi.VipOffersItemDetail?
            ?: return)
            .also { detailItem ->
                val items = viewModel.items.value
                items?.forEachIndexed { index, item ->
                    if (item is VipListItem.Item &&
                        item.offerItem.id == detailItem.id &&
                        item.offerItem.shop.id == detailItem.shop.id
                    ) {
                        // The item object is changed in place, so notifyItemChanged is needed for
                        // the adapter to redraw the row.
                        item.offerItem.bookmarkStatus = detailItem.bookmarkStatus
                        adapter?.notifyItemChanged(index)
                    }
                }
            }
    }

    companion object
}

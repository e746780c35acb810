/*
 * Shows recommended feed entries for one area in a RecyclerView and sends analytics as the user
 * moves between screens and tabs. onCreateView inflates the binding and wires the adapter. When an
 * activity is attached, it also passes the area id and tier from the arguments into the view model
 * and observes its feeds LiveData, and each update replaces the adapter's items. onActivityCreated
 * then empties the feed and resets the view model. While resumed, the fragment observes
 * MainActivity's feedTab LiveData so that selecting the timeline tab under the home category logs
 * a view event, and onPause removes that observer.
 */
package com.walletconnect

import com.walletconnect.oh0 as Constants
import com.walletconnect.oh0.AnalyticsCategory
import com.walletconnect.oh0.AnalyticsEvent
import com.walletconnect.oh0.AnalyticsParam
import com.walletconnect.oh0.AnalyticsScreen
import com.walletconnect.oh0.FeedCategory
import com.walletconnect.oh0.FeedTab
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.vellera.R
import jp.co.vellera.webapi.appApi.FeedApi
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.utils.FireBaseAnalyticsUtils

class FeedRecommendFragment : BaseFragment() {
    private val viewModel: FeedRecommendViewModel by viewModels()
    lateinit var binding: FeedRecommendBinding
    lateinit var adapter: FeedRecommendAdapter
    /**
     * Held in one field so onPause removes the same instance that onResume registered.
     */
    private val feedObserver = Observer<Constants.FeedTab> { sendTimelineAnalytics(it) }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        resetFeed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_feed_recommend_list, container, false
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = FeedRecommendAdapter(activity, childFragmentManager, this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            FeedRecommendAdapter.SpacingItemDecoration.create(requireContext())
        )
        binding.swipeRefresh.setColorSchemeResources(R.color.synchroRed)
        binding.lifecycleOwner = this

        if (activity != null) {
            // requireArguments throws when no bundle was set, and a missing key reads as 0.
            viewModel.setAreaId(requireArguments().getLong(ARG_AREA_ID))
            viewModel.setAreaTier(requireArguments().getInt(ARG_AREA_TIER))
            viewModel.feeds()
                .observe(viewLifecycleOwner) {
                    updateFeed(it)
                }
            binding.setViewModel(viewModel)
            // The spinner's end position is pushed down by the tab bar height so it stops below
            // the tabs.
            binding.swipeRefresh.setProgressViewOffset(
                false,
                0,
                activity!!.resources.getDimensionPixelSize(R.dimen.feed_tab_view_height)
            )
        }
        return binding.root
    }

    override fun onPause() {
        if (activity is MainActivity) {
            FireBaseAnalyticsUtils.setScreenName(
                activity as AppCompatActivity,
                Constants.AnalyticsScreen.FEED_HOME_TIMELINE
            )
            (activity as MainActivity).mainViewModel.feedTab().removeObserver(feedObserver)
        }
        super.onPause()
    }

    override fun onResume() {
        if (activity is MainActivity) {
            (activity as MainActivity).mainViewModel.feedTab().observe(
                viewLifecycleOwner, feedObserver
            )
        }
        // Sent on every resume with a fixed name value, whether or not the host is MainActivity.
        val bundle = Bundle()
        bundle.putString(Constants.AnalyticsParam.NAME.key, "997")
        FireBaseAnalyticsUtils.sendEvent(
            requireContext(), Constants.AnalyticsCategory.CATEGORY_FEED, bundle
        )
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun resetFeed() {
        // postValue applies on a later main-thread pass, so the observer clears the adapter after
        // reset has already run.
        viewModel.feeds().postValue(mutableListOf())
        viewModel.reset()
    }

    private val isHomeTab: Boolean
        get() = if (parentFragment is FeedTopFragment) {
            val parentFragment = parentFragment as FeedTopFragment
            val feedId = parentFragment.getCurrentFeedId()
            val home = Constants.FeedCategory.HOME.id
            !(feedId == null || feedId != home)
        } else {
            true
        }

    private fun sendTimelineAnalytics(tab: Constants.FeedTab) {
        val context = context
        // All three conditions must hold: attached context, the timeline tab and the home
        // category.
        if (context != null && tab == Constants.FeedTab.TIME_LINE && isHomeTab) {
            val event = Constants.AnalyticsEvent2.VIEW_TIMELINE_HOME
            val screen = Constants.AnalyticsScreen.FEED_HOME_TIMELINE
            FireBaseAnalyticsUtils.sendEvent(context, event)
            if (activity is AppCompatActivity) {
                FireBaseAnalyticsUtils.setScreenName(activity as AppCompatActivity, screen)
            }
        }
    }

    private fun updateFeed(items: List<Any?>) {
        // Entries that are not FeedRecommendList, nulls included, are dropped, and then the whole
        // list is redrawn.
        adapter.setItems(items.filterIsInstance<FeedApi.FeedRecommendList>())
        adapter.notifyDataSetChanged()
    }

    companion object {
        private const val ARG_AREA_ID = "areaId"
        private const val ARG_AREA_TIER = "areaTier"
    }
}

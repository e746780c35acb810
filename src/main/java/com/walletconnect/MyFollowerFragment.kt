/*
 * Shows a paged follower list. onCreateView inflates the layout and takes a FollowViewModel from
 * the host activity, then setupRecyclerView attaches the adapter, requests the first page and
 * observes the list. Later pages come from a scroll listener, onResume rebinds the rows, and
 * onDestroyView empties the view cache.
 */
package com.walletconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.vellera.R

class MyFollowerFragment : BaseFragment() {

	lateinit var binding: FragmentMyFollowerBinding
	private lateinit var viewModel: FollowViewModel

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DataBindingUtil.inflate<FragmentMyFollowerBinding>(inflater, R.layout.fragment_my_follower, container, false)
		binding.apply {
			lifecycleOwner = this@MyFollowerFragment
			activity?.let{
				// Scoping the provider to the activity returns the same instance to every fragment
				// of that activity, and it outlives this view.
				this@MyFollowerFragment.viewModel = ViewModelProvider(it).get(FollowViewModel::class.java)
				this.viewModel = this@MyFollowerFragment.viewModel
			}
			g.setColorSchemeResources(R.color.synchroRed)
		}

		setupRecyclerView()
		return binding.root
	}

	override fun onResume() {
		// Rebinds every row on return so item views show the adapter's current data.
		binding.c.adapter?.notifyDataSetChanged()
		super.onResume()
	}

	fun setupRecyclerView() {
		val adapter = UserListAdapter(context, viewModel, false)
		val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
		binding.c.layoutManager = layoutManager
		binding.c.adapter = adapter

		// Load the next page once the scroll nears the bottom and few items remain below the visible ones
		binding.d.setOnScrollChangeListener { v: NestedScrollView, _, scrollY, _, _ ->
			if (scrollY >= (v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight - 500)) {
				layoutManager.apply {
					val itemCount = itemCount
					// With 20 items and last visible position 15, 20 minus 20 is 0, so a page
					// loads; an empty list is left to the initial load.
					val pastItemsCount = findLastVisibleItemPosition() + 5
					val remainingItemCount = itemCount - pastItemsCount
					if (remainingItemCount <= 0 && itemCount != 0){
						viewModel.loadFollowerList()
					}
				}
			}
		}

		viewModel.loadFollowerList()
		// Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
		// recreated view does not add a second one.
		viewModel.getFollowerList().observe(viewLifecycleOwner) { response -> adapter.submitList(response) }
	}


	private val viewCache = mutableMapOf<Int, View>()

	override fun clearViewCache() {
		viewCache.clear()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		clearViewCache()
	}

}

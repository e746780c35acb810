/*
 * Loads, page by page, the repeater shops of the user named in the fragment arguments and shows
 * them in a ShopListAdapter. onCreateView resets the paging state, fetches page 0 and adds a
 * scroll listener that requests the next page once the last row is visible. loadShops appends each
 * result to shops and hands the whole list to the adapter. isLoading and isLastPage gate the
 * listener, and disposables ties requests to the view's lifetime.
 */
package com.walletconnect

import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.entity.shop.ShopDigestEntity
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.R.id as ViewIds

/**
 * The repeater tab of the user page (MyPagePagerAdapter): the shops the user ("userId" argument)
 * is a regular of (/user/repeater), a page at a time as the list scrolls to its end.
 */
class UserRepeaterListFragment : BaseFragment() {
    lateinit var adapter: ShopListAdapter
    private val shops = mutableListOf<ShopDigestEntity>()
    private var currentPage: Int = 0
    private var isLastPage = false
    private var isLoading = false
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fields outlive the view, so without this reset a recreated view would start from the old
        // page counter and shop list.
        isLastPage = false
        currentPage = 0
        shops.clear()
        val rootView = inflater.inflate(R.layout.fragment_user_repeater_list, container, false)

        adapter = ShopListAdapter(requireContext(), childFragmentManager)
        val layoutManager = LinearLayoutManager(requireContext())
        val recyclerView = rootView.findViewById<RecyclerView>(ViewIds.repeaterRecyclerView)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With 20 shops loaded, index 19 becoming visible triggers the next page.
                // isLoading stops repeated scroll events from sending that request twice.
                if (!isLastPage && !isLoading && layoutManager.findLastVisibleItemPosition() >= shops.size - 1) {
                    ++currentPage
                    loadShops()
                }
            }
        })

        loadShops()
        return rootView
    }

    private fun loadShops() {
        isLoading = true
        // Bundle.getLong returns 0 when the "userId" argument is missing.
        val userId = requireArguments().getLong("userId")
        // doFinally also runs when the request is disposed, so isLoading is reset even if the view
        // is destroyed mid-request. If page 0 fails, the counter drops to -1 and the next scroll
        // raises it back to 0.
        val disposable = z86(requireContext()).service.repeater(userId, currentPage)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doFinally { isLoading = false }
            .subscribe({ response ->
                // An empty page ends paging.
                if (response.isEmpty()) {
                    isLastPage = true
                }
                shops.addAll(response)
                adapter.setShops(shops)
            }, {
                // Step the counter back so the next scroll asks for this page again.
                --currentPage
                LogUtils.d(it.toString())
            })
        disposables.add(disposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose cancels pending requests but leaves the container usable for
        // the loads started by the next onCreateView.
        disposables.clear()
    }
}

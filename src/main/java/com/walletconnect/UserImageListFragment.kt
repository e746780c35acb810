/*
 * Shows a user's images as a paged list. Pages come from UserImageApi through RxJava on the IO
 * scheduler, and the results are handled on the main thread. currentPage, isLastPage and isLoading
 * are shared by the scroll listener, loadUserImages and reload. A non-empty page advances the
 * counter and appends its images, and an empty page marks the end. The first load starts in
 * onActivityCreated. A block-status change from the application view model resets the list and
 * loads it again.
 */
package com.walletconnect

import com.walletconnect.oh0 as AnalyticsConstants
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.R.id as ViewIds

class UserImageListFragment : BaseFragment() {
    lateinit var adapter: UserImageAdapter
    private var currentPage: Int = 0
    private var isLastPage = false
    private var isLoading = false
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment instance can outlive its view, so the counters are reset each time the view
        // is created.
        isLastPage = false
        currentPage = 0
        isLoading = false
        val rootView = inflater.inflate(R.layout.fragment_user_image_list, container, false)

        // A new adapter per view starts empty, which matches the counters just reset to page 0.
        adapter = UserImageAdapter(requireContext())
        rootView.findViewById<RecyclerView>(ViewIds.userImageRecyclerView).apply {
            setHasFixedSize(true)
        }

        val layoutManager = LinearLayoutManager(requireContext())
        rootView.findViewById<RecyclerView>(ViewIds.userImageRecyclerView)
            .layoutManager = layoutManager

        rootView.findViewById<RecyclerView>(ViewIds.userImageRecyclerView).adapter = adapter
        rootView.findViewById<RecyclerView>(ViewIds.userImageRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Together with isLoading, this keeps a scroll from sending a second request while
                // one is pending or after the last page.
                if (isLastPage || isLoading) {
                    return
                }

                // Load the next page once the visible rows (three images each) near the end of the loaded images.
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // Each visible row holds three images, plus a six-image margin. Example: last
                // visible row 10 gives 36, so fewer than 36 loaded images triggers the next page.
                // No further page is requested until the pending response arrives.
                if (adapter.items.size < (lastVisibleItemPosition * 3 + 6)) {
                    loadUserImages()
                }
            }
        })

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        loadUserImages()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Subscriptions are disposed with the view and again when the fragment is destroyed.
        disposables.clear()
    }

    override fun onResume() {
        val userId = requireContext().applicationContext.let {
            it as SLApplication
        }.account.userId
        // getLong returns 0 when the argument is absent, so a missing userId matches no signed-in
        // user.
        val argumentUserId = requireArguments().getLong("userId")
        // The analytics event is sent only when the viewed user is the signed-in account.
        if (userId != null && userId == argumentUserId) {
            FireBaseAnalyticsUtils.sendEvent(requireContext(), AnalyticsConstants.AnalyticsEvent2.VIEW_MY_PAGE_PHOTOS)
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val application = requireContext().applicationContext as SLApplication
        // The error handler is empty, so an error ends this subscription without reloading.
        val disposable = application.applicationViewModel.onBlockStatusChanged.subscribe({
            reload()
        }, {})
        disposables.add(disposable)
    }

    private fun loadUserImages() {
        val application = requireContext().applicationContext as SLApplication
        // When signed out, nothing is requested and isLoading stays false.
        if (!application.account.isLoggedIn()) {
            return
        }
        val userId = requireArguments().getLong("userId")
        // Set before the request so that scroll events during the call don't start another one.
        isLoading = true
        val disposable = requireContext().let {
            ApiServiceFactory4(it).service as UserImageApi
        }.getUserImages(userId, currentPage)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe({ response ->
                isLoading = false
                // The page counter advances only on a non-empty response, so an empty response
                // leaves it unchanged.
                if (response.isNotEmpty()) {
                    ++currentPage
                    adapter.items.addAll(response)
                    adapter.notifyDataSetChanged()
                    // The view is looked up again in the callback; requests are disposed with
                    // the view, so no response arrives after it is gone.
                    requireView().findViewById<TextView>(ViewIds.emptyText).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(ViewIds.userImageRecyclerView).visibility = View.VISIBLE
                } else {
                    isLastPage = true
                    // The empty message appears only when no images exist at all; an empty later
                    // page leaves the loaded list on screen.
                    if (adapter.items.isEmpty()) {
                        requireView().findViewById<TextView>(ViewIds.emptyText).visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(ViewIds.userImageRecyclerView).visibility = View.GONE
                    }
                }
            }, {
                // Errors are only logged; the page counter stays, so the page is requested again.
                isLoading = false
                LogUtils.d(it.toString())
            })
        disposables.add(disposable)
    }

    private fun reload() {
        // Resets paging so that loadUserImages fetches from page 0 into the now-empty adapter.
        currentPage = 0
        isLastPage = false
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        loadUserImages()
    }

    companion object {
    }
}

/*
 * Shows the shop's coupons in a pull-to-refresh list that reloads on every resume and on every
 * swipe. fetchCoupons builds the request, and loadCoupons subscribes to it. On success,
 * showCoupons fills the adapter, toggles the empty state and zeroes the coupon badge count. On
 * failure, showNetworkError records the exception and shows a toast. Views are found through a
 * cache that onDestroyView clears, and onViewCreated must create the adapter before a load result
 * reaches showCoupons.
 */
package com.walletconnect

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityOptionsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorLogger
import io.reactivex.Observable as AsyncResult
import io.reactivex.android.schedulers.AndroidSchedulers as UiSchedulers
import io.reactivex.schedulers.Schedulers as WorkerSchedulers
import jp.co.vellera.R
import jp.co.vellera.R.id as ViewIds
import jp.co.vellera.entity.shop_crm.coupon.ShopCouponEntity
import jp.co.vellera.mypage.promotion.CouponDetailActivity
import jp.co.vellera.utils.DeepLinkUtil
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.ShopCrmApiService.ShopCouponApi

class CouponListFragment : BaseFragment() {
    /**
     * Maps view ids to views already found; entries stay until clearViews runs.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private lateinit var binding: FragmentCouponListBinding
    /**
     * Assigned in setupRecyclerView; showCoupons dereferences it.
     */
    lateinit var adapter: CouponAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_coupon_list, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated, so the adapter already exists when this first load starts.
        loadCoupons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.swipeRefreshLayout.setOnRefreshListener { loadCoupons() }
        setupRecyclerView()
    }

    /**
     * The request runs on the io scheduler, and results plus doFinally arrive on the main thread,
     * so touching binding there happens on the UI thread.
     */
    private fun fetchCoupons(): AsyncResult<List<ShopCouponEntity>> {
        val app = requireActivity().application as SLApplication
        val api = ShopCouponApi(app)
        // Stops the pull-to-refresh indicator once the request has finished
        return api.fetchCoupons(false, false, "")
            .subscribeOn(WorkerSchedulers.io()).observeOn(UiSchedulers.mainThread())
            .doFinally { if (binding.swipeRefreshLayout.isRefreshing) binding.swipeRefreshLayout.isRefreshing = false }
    }

    private fun loadCoupons() {
        // Each call starts an independent request, so a swipe during a resume load issues a second
        // one.
        fetchCoupons().subscribe({ showCoupons(it) }, { showNetworkError(it) })
    }

    private fun showNetworkError(e: Throwable) {
        val l = ErrorLogger.getInstance()
        l.recordException(e)
        // If the fragment has lost its context, the toast is skipped but the exception is still
        // recorded.
        context?.also {
            Toast.makeText(it, R.string.common_network_error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showCoupons(list: List<ShopCouponEntity>) {
        adapter.setCoupons(list)
        adapter.notifyDataSetChanged()
        // An empty list sets the empty flag to true, and any nonempty list sets it to false.
        binding.setEmpty(list.isEmpty())

        (activity?.application as? SLApplication)?.also {
            // Resets the badge only after a successful load; if the activity is gone, the cast
            // yields null and nothing is posted.
            it.applicationViewModel.shopCouponBadgeCount.postValue(0)
        }
    }

    private fun setupRecyclerView() {
        adapter = CouponAdapter(requireContext()).also { adapt ->
            adapt.setOnCouponClickListener { v, shopCouponEntity ->
                // Coupons without a deep link open the detail screen; others follow their link
                if (shopCouponEntity.deepLink.isNullOrEmpty()) {
                    val intent = Intent(requireActivity(), CouponDetailActivity::class.java)
                    // The entity goes into the intent as an extra, so it must be a type putExtra
                    // accepts.
                    intent.putExtra("couponDetail", shopCouponEntity)
                    intent.putExtra("couponUniqueId", shopCouponEntity.uniqueId)

                    // The transition name must match the shared element name the detail screen
                    // uses for the animation to link the views.
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        requireActivity(),
                        v,
                        "transition_coupon")
                    startActivity(intent, options.toBundle())
                } else {
                    DeepLinkUtil(requireContext()).movePage(Uri.parse(shopCouponEntity.deepLink))
                }
            }
        }
        // The cast throws if the layout has no view yet, because getCachedView then returns null.
        val recyclerView = getCachedView(ViewIds.couponRecyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
    }

    // Finds a view in the fragment's layout and caches it until the view is destroyed
    fun getCachedView(viewId: Int): View? {
        var resultView = viewCache[viewId]
        if (resultView == null) {
            // view is null before onCreateView and after the view is destroyed; then nothing is
            // cached and null is returned.
            resultView = view?.findViewById(viewId)
            resultView?.also { viewCache[viewId] = it }
        }
        return resultView
    }

    override fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views of the destroyed layout so the next view creation looks them up again.
        clearViews()
    }
}

/*
 * Shows one gift list tab in a RecyclerView, choosing brands, gifts or wants from the tab argument
 * and an optional deep-linked brand. onCreateView reads the arguments and posts a ScreenState to
 * the view model for every tab except WANTS, whose state is posted in onResume instead. The
 * tabState observer calls renderState. renderState installs a matching adapter, detaches observers
 * from the other lists, starts the load and feeds the loaded list into the adapter. Back steps out
 * of a nested brand view through the view model and otherwise closes the activity.
 */
package com.walletconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.walletconnect.oh0 as Constants
import jp.co.vellera.R
import jp.co.vellera.wallet.gifts.GiftMainActivity
import jp.co.vellera.webapi.walletApiService.WalletGiftApi

class GiftListFragment : BaseFragment(), GiftMainActivity.OnBackPressedListener {
    private lateinit var tab: Constants.GiftListTabs
    private var deepLinkBrandId = -1 // ディープリンクで拝領ブランドを直接指定するための変数
    private var deepLinkPublisherType: String? = null // ディープリンクで指定されたギフト発行元タイプ

    lateinit var binding: GiftListBinding
    private val viewModel: GiftListViewModel by viewModels()
    companion object {}

    override fun handleBack() {
        // ブランド一覧からのネストでブランド一覧へ戻る
        if(viewModel.tabState.value?.item == Constants.GiftItemType.BRANDS_NEST) {
            // This branch is reached only in the nested view, and for the deep-link case
            // updateTabState has already stored a BRANDS previousState.
            viewModel.goBack()
        } else {
            requireActivity().finish()
        }
    }

    private fun updateTabState() {
        // postValue delivers on the main thread later, so the observer attached in
        // observeViewModel just after still receives this state. In the deep-link case
        // previousState is posted before tabState.
        viewModel.tabState.postValue(
            when (tab) {
                Constants.GiftListTabs.HOME -> {
                    // ディープリンクでブランドが指定されている場合
                    if (deepLinkBrandId != -1) {
                        // ブランド一覧から[ブランド]表示でブランド一覧へ戻す準備
                        viewModel.previousState.postValue(
                            GiftListViewModel.ScreenState(
                                tab = tab,
                                item = Constants.GiftItemType.BRANDS,
                                brandIdentifier = null
                            )
                        )

                        // Converting deepLinkPublisherType String to PublisherType
                        val publisherType = deepLinkPublisherType?.let {
                            // A name that matches no PublisherType, or a null argument, falls
                            // back to GIFTEE.
                            WalletGiftApi.PublisherType.values().firstOrNull { type -> type.name == it }
                        } ?: WalletGiftApi.PublisherType.GIFTEE

                        // Example: deepLinkBrandId 12 with a null publisher type gives BRANDS_NEST
                        // holding BrandIdentifier(12, GIFTEE).
                        GiftListViewModel.ScreenState(
                            tab = tab,
                            item = Constants.GiftItemType.BRANDS_NEST,
                            brandIdentifier = GiftListViewModel.BrandIdentifier(deepLinkBrandId, publisherType)
                        )
                    }else{
                        GiftListViewModel.ScreenState(tab = tab, item = Constants.GiftItemType.BRANDS, brandIdentifier = null)
                    }
                }
                // ALL maps to GIFTS with a null brand, and every other tab value maps to WANTS.
                Constants.GiftListTabs.ALL -> GiftListViewModel.ScreenState(tab = tab, item = Constants.GiftItemType.GIFTS, brandIdentifier = null)
                else -> GiftListViewModel.ScreenState(tab = tab, item = Constants.GiftItemType.WANTS, brandIdentifier = null)
            }
        )
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so the observer goes away with the view and is added again
        // on the next onCreateView.
        viewModel.tabState.observe(viewLifecycleOwner) { renderState(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gift_list, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.synchroRed)

        // giftTabType must be supplied, because a missing value casts null to a non-null type and
        // throws.
        tab = arguments?.getSerializable("giftTabType") as Constants.GiftListTabs

        // ディープリンクで拝領ブランドを直接指定するための判定
        deepLinkBrandId = arguments?.getInt("deepLinkBrandId", -1) ?: -1
        deepLinkPublisherType = arguments?.getString("deepLinkGiftPublisherType")

        // WANTS is skipped here because onResume posts its state on every resume, including the
        // first.
        if(tab != Constants.GiftListTabs.WANTS) updateTabState()
        observeViewModel()

        return binding.root
    }

    override fun onResume(){
        if(tab == Constants.GiftListTabs.WANTS) updateTabState()
        super.onResume()
    }

    private fun renderState(state: GiftListViewModel.ScreenState){
        if(state.item == Constants.GiftItemType.BRANDS){
            // A new adapter is built on each render, so the list stays empty until the observed
            // LiveData emits.
            val listAdapter = BrandListAdapter(viewModel)
            binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL,false)
            binding.recyclerView.adapter = listAdapter

            // Only the brand list may feed this adapter, so gift and want observers bound to the
            // view lifecycle are removed. A null LiveData is skipped.
            if (viewModel.giftItems?.hasObservers() == true) viewModel.giftItems?.removeObservers(viewLifecycleOwner)
            if (viewModel.wantItems?.hasObservers() == true) viewModel.wantItems?.removeObservers(viewLifecycleOwner)

            // Here and in the other branches the load call comes before the LiveData is read and
            // observed.
            viewModel.loadBrands()
            viewModel.brands?.observe(viewLifecycleOwner) { list -> listAdapter.submitList(list) }
        }else{
            val listAdapter = GiftListAdapter(viewModel)
            binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL,false)
            binding.recyclerView.adapter = listAdapter

            if (viewModel.brands?.hasObservers() == true) viewModel.brands?.removeObservers(viewLifecycleOwner)

            if(state.item == Constants.GiftItemType.WANTS) {
                if (viewModel.giftItems?.hasObservers() == true) viewModel.giftItems?.removeObservers(viewLifecycleOwner)

                viewModel.loadWants()
                viewModel.wantItems?.observe(viewLifecycleOwner) { list -> listAdapter.submitList(list) }
            }else{
                if (viewModel.wantItems?.hasObservers() == true) viewModel.wantItems?.removeObservers(viewLifecycleOwner)

                // brandIdentifier is null for ALL and is set only in the deep-linked BRANDS_NEST
                // state, and it is passed on unchanged.
                viewModel.loadGifts(state.brandIdentifier)
                viewModel.giftItems?.observe(viewLifecycleOwner) { list -> listAdapter.submitList(list) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

/*
 * Shows a list of shops. onCreate passes the optional intent extras to the view model, inflates
 * the data-bound layout, sets up the toolbar and list adapter, then observes the view model's list
 * and calls viewModel.c(). Each emitted list goes unchanged to the adapter through submitList.
 */
package jp.co.vellera.newMemberShops

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.walletconnect.br3
import com.walletconnect.NewMemberShopsAdapter
import com.walletconnect.z9
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.entity.search.SearchShopEntity
import jp.co.vellera.utils.SLApplication

class NewMemberShopsActivity : BaseActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An extra of -1 counts as absent, so it is never forwarded. For example, with no
        // START_TIME extra, getLongExtra returns -1, takeIf yields null, and n is skipped. A real
        // value of -1 is dropped the same way.
        intent.getLongExtra("START_TIME", -1).takeIf { it != -1L }
            ?.let { viewModel.n(it) }
        intent.getLongExtra("END_TIME", -1).takeIf { it != -1L }
            ?.let { viewModel.l(it) }
        intent.getIntExtra("AREA_TIER",-1).takeIf { it != -1 }
            ?.let { viewModel.k(it) }
        intent.getIntExtra("AREA_ID",-1).takeIf { it != -1 }
            ?.let { viewModel.j(it) }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_member_shops)
        binding.d.setColorSchemeResources(R.color.synchroRed)
        binding.lifecycleOwner = this
        binding.d(viewModel)


        setupToolbar(binding.a, 0, true, getString(R.string.new_member_shop_title))

        // This order matters: the lateinit adapter is assigned before observeShops, so submitList
        // never reaches an unset newMemberListAdapter.
        setupRecyclerView()
        observeShops()
        viewModel.c()
    }

    /**
     * This is created lazily on first access and is scoped to this activity.
     */
    val viewModel: br3 by viewModels()

    lateinit var binding: z9

    lateinit var newMemberListAdapter: NewMemberShopsAdapter

    fun observeShops() {
        viewModel.f().observe(this) { list ->
            submitList(list)
        }
    }

    private fun submitList(list: List<SearchShopEntity>?) {
        newMemberListAdapter.setShops(list)
    }

    fun setupRecyclerView() {
        //レイアウトマネージャーを設定
        val layoutManager = LinearLayoutManager(this)
        binding.c.layoutManager = layoutManager

        // Both LiveData objects belong to the application-wide view model, so the adapter shares
        // their state beyond this screen.
        val searchEntity = (application as SLApplication).applicationViewModel.searchShopEntityLiveData
        val shopEntityLiveData = (application as SLApplication).applicationViewModel.shopEntityLiveData

        //Adapterを設定
        newMemberListAdapter = NewMemberShopsAdapter(
            this,
            this,
            supportFragmentManager,
            searchEntity,
            shopEntityLiveData
        )
        binding.c.adapter = newMemberListAdapter
    }
}

/*
 * Shows a scrolling list for one member shop status card, built by the view model. onCreate binds
 * the layout to the view model and registers it as a lifecycle observer. It then wires the adapter
 * and hands over the card id and detail from the intent before asking for the ranks. Each row's
 * layout resource id is its view type, so creating a holder is a single inflate, and binding casts
 * to that layout's generated binding.
 */
package jp.co.vellera.membershopstatus.ranks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.walletconnect.p83
import com.walletconnect.pd2
import com.walletconnect.rd2
import com.walletconnect.td2
import com.walletconnect.vd2
import com.walletconnect.x8
import com.walletconnect.z93
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity

/**
 * The ranks of one member shop status card (opened from MemberShopStatusDetailActivity with
 * SHOP_STATUS_CARD_ID and SHOP_STATUS_CARD_DETAIL): the current card, the explanation of the ranks
 * and one row per rank, as MemberShopStatusRanksViewModel builds them.
 */
class MemberShopStatusRanksActivity : BaseActivity() {
    private lateinit var binding: x8
    private val viewModel: MemberShopStatusRanksViewModel by viewModels()
    private val adapter = RanksAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_shop_status_ranks)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        lifecycle.addObserver(viewModel)
        setupToolbar(binding.toolbar, 0, true, getString(R.string.member_shop_status_condition_title))

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Each emitted list replaces the rows wholesale, and notifyDataSetChanged redraws all of
        // them with no diffing or item animation.
        viewModel.rankItems.observe(this) { items ->
            adapter.items = items
            adapter.notifyDataSetChanged()
        }

        // A missing id gives -1; a missing or differently typed detail becomes null through the
        // safe cast instead of throwing.
        viewModel.selectedTier = intent.getIntExtra("SHOP_STATUS_CARD_ID", -1)
        viewModel.shopStatusLiveData.value = intent.getSerializableExtra("SHOP_STATUS_CARD_DETAIL") as? p83
        // Runs only after both intent values are set, so the load sees this card's tier and
        // detail.
        viewModel.loadRanks()
    }

    private class RanksAdapter : RecyclerView.Adapter<RanksAdapter.RowHolder>() {
        var items: List<z93> = listOf()

        class RowHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = items.size

        /**
         * The when has no else, so a new item subtype will not compile until it gets a layout here
         * and a binding in onBindViewHolder.
         */
        override fun getItemViewType(position: Int): Int = when (items[position]) {
            is z93.b -> R.layout.item_member_shop_status_ranks_current
            is z93.a -> R.layout.item_member_shop_status_ranks_about_member_shop_status
            is z93.d -> R.layout.item_member_shop_status_ranks_section_header
            is z93.c -> R.layout.item_member_shop_status_ranks
        }

        /**
         * viewType is already a layout id and is inflated directly; the parent supplies layout
         * params only and is not attached to.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
            RowHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            when (val item = items[position]) {
                is z93.b -> (holder.binding as td2).setItem(item)
                is z93.a -> (holder.binding as pd2).setItem(item)
                is z93.d -> (holder.binding as vd2).setItem(item)
                is z93.c -> (holder.binding as rd2).setItem(item)
            }
            // Applies the new item at once, so the row has its content before RecyclerView
            // measures it.
            holder.binding.executePendingBindings()
        }
    }
}

/*
 * Lists shop entries with an image, name, genre and display area, and hands a tapped row's entity
 * to a registered listener. Entities live in a mutable list that addEntities appends to and
 * clearEntities empties. Each bind reads the entity at its position from that list and loads its
 * image through Glide.
 */
package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import jp.co.vellera.R
import jp.co.vellera.entity.ShopSingleImageEntity
import jp.co.vellera.R.id as ViewIds

class ShopHistoryAdapter(
    val context: Context,

    ) : RecyclerView.Adapter<ShopHistoryAdapter.ShopHistoryViewHolder>() {

    private var itemClickListener: OnItemClickListener? = null

    var entities: MutableList<ShopSingleImageEntity> = mutableListOf()
    /**
     * Appends in order but sends no change notice itself, so new rows appear only after the
     * adapter is told of them.
     */
    fun addEntities(list: List<ShopSingleImageEntity>) {
        for (entity in list) {
            entities.add(entity)
        }
    }

    fun clearEntities() {
        // The size is read before clearing so the removal notice covers every row that was shown;
        // with 3 entries it reports positions 0 to 2.
        val size = entities.size
        entities.clear()
        notifyItemRangeRemoved(0, size)
    }

    interface OnItemClickListener {
        fun onItemClick(shopSingleImageEntity: ShopSingleImageEntity)
    }

    override fun onBindViewHolder(
        holder: ShopHistoryViewHolder,
        i: Int
    ) {
        val entity = entities[i]

        // Only the last row shows the divider; with 4 entries, only position 3 is visible.
        holder.dividerView.visibility = if (i + 1 == entities.size) View.VISIBLE else View.GONE

        Glide.with(context)
            .load(entity.image)
            .into(holder.imageView)
        holder.nameView.text = entity.name
        holder.genreView.text = entity.genre
        holder.displayAreaView.text = entity.display_area

        // A listener must be set through setOnItemClickListener before any row is tapped, or the
        // forced unwrap throws.
        holder.rootLayout.setOnClickListener { itemClickListener!!.onItemClick(entity) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ShopHistoryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_shop_history_list, parent, false)
        return ShopHistoryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return entities.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    class ShopHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val rootLayout: ConstraintLayout = view.findViewById(ViewIds.A3)
        val nameView: TextView = view.findViewById(ViewIds.G3)
        val imageView: AppCompatImageView = view.findViewById(ViewIds.D3)
        val genreView: TextView = view.findViewById(ViewIds.U0)
        val displayAreaView: TextView = view.findViewById(ViewIds.m)
        val dividerView: View = view.findViewById(ViewIds.B)
    }
}

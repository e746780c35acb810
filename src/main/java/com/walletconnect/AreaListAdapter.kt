/*
 * Shows area names as tappable cards and reports the tapped AreaEntity to an optional listener.
 * Replacing areas does not refresh the list, so callers must notify the adapter themselves.
 */
package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import jp.co.vellera.R
import jp.co.vellera.entity.AreaEntity

class AreaListAdapter(private val context: Context) : RecyclerView.Adapter<AreaListAdapter.AreaViewHolder>() {
    class AreaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView = view.findViewById<TextView>(R.id.item_search_hint_textView)!!
        val cardView = view.findViewById<MaterialCardView>(R.id.item_search_hint_cardView)!!
    }

    interface OnAreaClickListener {
        fun onAreaSelected(areaEntity: AreaEntity)
    }

    var areas: List<AreaEntity> = listOf()

    var listener: OnAreaClickListener? = null

    override fun onBindViewHolder(holder: AreaViewHolder, position: Int) {
        val area = areas[position]
        holder.nameView.text = area.name
        // Click handlers are attached only while binding with a listener set, so a listener set
        // later reaches only rows bound after that.
        listener?.let { listener ->
            holder.cardView.setOnClickListener { _ -> listener.onAreaSelected(area) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AreaViewHolder {
        return AreaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_hint_list, parent, false))
    }

    override fun getItemCount(): Int = areas.size
}

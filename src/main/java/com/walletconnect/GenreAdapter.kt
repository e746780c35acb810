/*
 * Shows a list of genre shops as cards that display each shop's name. Clicks are passed to an
 * optional listener. The caller assigns genres and onItemClickListener directly, and must notify
 * the adapter itself after replacing the list.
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
import jp.co.vellera.entity.genre.GenreShopEntity

class GenreAdapter(private val context: Context) : RecyclerView.Adapter<GenreAdapter.GenreViewHolder>() {
    var genres: List<GenreShopEntity> = listOf()
    var onItemClickListener: GenreSelectListener? = null

    override fun onBindViewHolder(holder: GenreViewHolder, position: Int) {
        val item = genres[position]
        holder.textView.text = item.name

        // The listener is read when a row is bound, so setting it later only affects rows bound
        // afterwards. If it is null, the card gets no click handler from this call.
        onItemClickListener?.let { listener ->
            holder.cardView.setOnClickListener { listener.onItemClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenreViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_search_hint_list, parent, false)
        return GenreViewHolder(itemView)
    }

    override fun getItemCount(): Int = genres.size

    class GenreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.item_search_hint_textView)
        val cardView: MaterialCardView = view.findViewById(R.id.item_search_hint_cardView)
    }

    interface GenreSelectListener {
        fun onItemClick(item: GenreShopEntity)
    }
}

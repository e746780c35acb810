/*
 * Shows titles in a RecyclerView. Each row has its name, an image loaded with Glide, and a marker
 * that is visible only on the row whose title_id equals the id given to the constructor. c() swaps
 * the backing list, and d() stores a listener of type a, which declares no members.
 */
package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import jp.co.vellera.R
import jp.co.vellera.entity.TitleEntity

/**
 * Title list of my page; the row of the title the user holds now is marked.
 */
class c06(private val context: Context, private val currentTitleId: Int) :
    RecyclerView.Adapter<c06.b>() {

    interface a

    private var listener: a? = null
    /**
     * This list is the only source for getItemCount and binding. c() copies the given elements
     * into it, so later changes to the caller's list do not show here.
     */
    private val titles = ArrayList<TitleEntity>()

    fun d(listener: a) {
        this.listener = listener
    }

    /**
     * Replaces the rows with the given list; the caller notifies the change.
     */
    fun c(list: List<TitleEntity>) {
        titles.clear()
        titles.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): b {
        return b(LayoutInflater.from(context).inflate(R.layout.item_title_list, parent, false))
    }

    override fun onBindViewHolder(holder: b, position: Int) {
        val title = titles[position]
        holder.name.text = title.name
        Glide.with(context).load(title.image).into(holder.image)
        // INVISIBLE rather than GONE keeps the marker's space, so marked and unmarked rows line
        // up.
        holder.current.visibility = if (title.title_id == currentTitleId) View.VISIBLE else View.INVISIBLE
    }

    override fun getItemCount(): Int = titles.size

    class b(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.title_image)
        val name: TextView = view.findViewById(R.id.title_name)
        val current: View = view.findViewById(R.id.title_current)
    }
}

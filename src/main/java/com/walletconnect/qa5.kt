package com.walletconnect

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import jp.co.vellera.R
import jp.co.vellera.entity.GenreEntity

/**
 * Grid of genres to pick from; a tap selects or deselects a genre, and selected cells show in the
 * primary colour.
 */
class qa5(private val context: Context) : BaseAdapter() {
    private var genres: List<GenreEntity> = emptyList()
    /**
     * LinkedHashSet keeps pick order for d() and e() and ignores a second add of the same id.
     */
    private val selected = LinkedHashSet<Int>()

    /** Replaces the genres shown. */
    fun i(list: List<GenreEntity>) {
        // The selection is kept across calls. Ids absent from the new list stay in d() but drop
        // out of e().
        genres = list
    }

    /** Ids of the selected genres, in the order they were picked. */
    fun d(): List<Int> = selected.toList()

    /** Names of the selected genres, in the same order as d(). */
    fun e(): List<String> = selected.mapNotNull { id -> genres.firstOrNull { it.genre_id == id }?.name }

    override fun getCount(): Int = genres.size

    override fun getItem(position: Int): Any = genres[position]

    override fun getItemId(position: Int): Long = genres[position].genre_id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses convertView only when it is a TextView. A new cell gets a 48 dp minimum height,
        // e.g. 144 px at density 3.
        val view = (convertView as? TextView) ?: TextView(context).apply {
            gravity = Gravity.CENTER
            minHeight = (48 * context.resources.displayMetrics.density).toInt()
        }
        val genre = genres[position]
        view.text = genre.name
        val isSelected = selected.contains(genre.genre_id)
        view.setBackgroundColor(if (isSelected) context.getColor(R.color.colorPrimary) else Color.TRANSPARENT)
        view.setTextColor(if (isSelected) Color.WHITE else Color.BLACK)
        view.setOnClickListener {
            // remove returns false when the id was not selected, so one tap toggles it.
            if (!selected.remove(genre.genre_id)) {
                selected.add(genre.genre_id)
            }
            // Redraws every cell so the tapped cell's colours follow the new state.
            notifyDataSetChanged()
        }
        return view
    }
}

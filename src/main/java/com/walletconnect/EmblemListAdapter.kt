/*
 * Binds a list of emblem entities to list rows, showing each emblem's name and its image in colour
 * when acquired, or a grey placeholder coin when not. setEmblems only swaps the list reference, so
 * rows change after the adapter is told its data changed. getView reuses rows through a ViewHolder
 * kept in each row's tag, and forwards image taps to the stored listener.
 */
package com.walletconnect

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import jp.co.vellera.R
import jp.co.vellera.entity.EmblemEntity
import jp.co.vellera.R.id as ViewIds

class EmblemListAdapter(private val context: Context) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    private var emblems: List<EmblemEntity> = emptyList()

    private var listener: OnEmblemClickListener? = null

    fun setEmblems(emblems: List<EmblemEntity>) {
        this.emblems = emblems
    }

    fun setOnEmblemClickListener(listener: OnEmblemClickListener?) {
        this.listener = listener
    }

    override fun getCount(): Int {
        return emblems.size
    }

    override fun getItem(position: Int): Any {
        return emblems[position]
    }

    override fun getItemId(position: Int): Long {
        // The position is the id, so ids follow list order rather than identifying an emblem.
        return position.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val emblem = emblems[position]
        val view: View
        val holder: ViewHolder

        if (convertView == null) {
            view = inflater.inflate(R.layout.item_emblem_list, null)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // Reused rows always carry the holder stored in their tag when they were first
            // inflated.
            holder = convertView.tag as ViewHolder
        }

        holder.name.text = emblem.name
        if (emblem.acquired == 1) {
            // An identity matrix is set because a reused row may still carry the grey filter from
            // an unacquired emblem.
            val rm = floatArrayOf(1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f)
            holder.image.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { set(rm) })
            Glide.with(context).load(emblem.image).into(holder.image)
        } else {
            holder.image.setImageResource(R.drawable.qr_complete_coin)
            // Each of red, green and blue becomes the same weighted sum of the source channels,
            // while alpha is kept, so the placeholder draws grey.
            val rm = floatArrayOf(0.213f, 0.715f, 0.072f, 0f, 0f, 0.213f, 0.715f, 0.072f, 0f, 0f, 0.213f, 0.715f, 0.072f, 0f, 0f, 0f, 0f, 0f, 1f, 0f)
            holder.image.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { set(rm) })
        }
        // Each bind replaces the click handler, so a reused row reports its current emblem. The
        // listener is read at tap time, so one set later still applies.
        holder.image.setOnClickListener {
            listener?.onEmblemClick(emblem)
        }
        return view
    }

    class ViewHolder(view: View) {

        val name: TextView = view.findViewById(ViewIds.emblemName)

        val image: AppCompatImageView = view.findViewById(ViewIds.emblemImage)

    }

    interface OnEmblemClickListener {

        fun onEmblemClick(emblem: EmblemEntity)

    }
}

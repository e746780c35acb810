/*
 * Backs an adapter view of selectable photos, where each row is a SelectPhotoFrame that loads its
 * image through Glide and shows a selection number. When more than one photo may still be picked,
 * taps toggle selection and keep the numbers contiguous, and selectedCount tracks how many are
 * chosen. Once the limit is reached, only selected frames stay enabled. With a limit of one or
 * less, nothing is numbered and taps only reach the listener.
 */
package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide
import jp.co.vellera.R
import jp.co.vellera.bean.PhotoBean
import jp.co.vellera.entity.post.SelectPhotoEntity
import jp.co.vellera.view.SelectPhotoFrame
import jp.co.vellera.R.id as ViewIds

class PhotoSelectAdapter(
    private val context: Context, val items: List<SelectPhotoEntity>, private val remainingPhotoCount: Int
) : BaseAdapter() {

    var selectedCount: Int = 0
    private var listener: OnPhotoClickListener? = null
    private val layoutInflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    fun setOnPhotoClickListener(listener: OnPhotoClickListener) {
        this.listener = listener
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder
        val photo = items[position]
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.item_select_photo, parent, false)
            holder = ViewHolder(view as SelectPhotoFrame)
            holder.frame = view.findViewById(ViewIds.photoFrame)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        // The click handler is replaced on every bind, so a recycled view always acts on the photo
        // at its current position.
        holder.frame.findViewById<SelectPhotoFrame>(ViewIds.photoFrame).setOnClickListener(object : SelectPhotoFrame.OnSelectListener {
            override fun onSelected() {
                if (remainingPhotoCount > 1) {
                    if (photo.isSelect) {
                        val current = photo
                        // Deselecting renumbers the rest: every entity numbered above the removed
                        // one moves down by one, so picks 1, 2, 3 with 2 removed leave 1, 2.
                        for (entity in items) if (entity.selectCount > current.selectCount) entity.selectCount--
                        photo.selectCount = 0
                        selectedCount--
                    } else {
                        // A new pick takes the next number after the current count.
                        photo.selectCount = ++selectedCount
                    }
                }
                if (listener != null) listener!!.onPhotoClicked(photo.photoBean)
            }
        })
        if (remainingPhotoCount > 1) {
            // At the limit, unselected frames are disabled so no more can be chosen, while
            // selected ones stay enabled so they can be deselected.
            if (remainingPhotoCount <= selectedCount) {
                holder.frame.setEnable(photo.isSelect)
            } else {
                holder.frame.setEnable(true)
            }
            holder.frame.setSelect(photo.selectCount)
        } else {
            holder.frame.setSelect(0)
        }
        Glide.with(context).load(photo.photoBean.getUriString())
            .into(holder.frame.findViewById<ImageView>(ViewIds.photoImage))
        return view
    }

    class ViewHolder(var frame: SelectPhotoFrame)

    interface OnPhotoClickListener {
        fun onPhotoClicked(photo: PhotoBean?)
    }
}

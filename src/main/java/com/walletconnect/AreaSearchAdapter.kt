/*
 * Shows each AreaSearchEntity's name in a plain one-line list row and hands the tapped entity to a
 * callback. Rows come from itemList rather than ArrayAdapter's own storage: getCount and getItem
 * read itemList, and super.getView puts getItem's name into the row's text.
 */
package com.walletconnect

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import jp.co.vellera.entity.area.AreaSearchEntity

class AreaSearchAdapter(
    context: Context,
    private val itemList: List<AreaSearchEntity>,
    private val onclick: (AreaSearchEntity) -> Unit
) : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)

        // The listener is set again on every bind, so a recycled row reports its current position
        // and not the one it was first built for.
        itemView.setOnClickListener {
            onItemClick(position, itemView)
        }

        val typedValue = TypedValue()
        itemView.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        itemView.setBackgroundResource(typedValue.resourceId)

        return super.getView(position, itemView, parent)
    }

    override fun getCount(): Int = itemList.count()

    override fun getItem(position: Int): String = itemList[position].name

    private fun onItemClick(position: Int, view: View) {
        onclick(itemList[position])
    }
}

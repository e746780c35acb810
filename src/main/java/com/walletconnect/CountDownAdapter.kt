/*
 * Feeds a RecyclerView one two-digit label per integer from start to end inclusive. It inflates a
 * row layout per view holder and writes the label at the bound position into that row's text view.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media.R
import androidx.recyclerview.widget.RecyclerView

class CountDownAdapter(start: Int, end: Int) : RecyclerView.Adapter<CountDownAdapter.CountDownViewHolder>() {
    class CountDownViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val textView: TextView
        init {
            textView = rootView.findViewById(R.id.text)
        }

        companion object {
            fun create(parent: ViewGroup): CountDownViewHolder {
                return CountDownViewHolder(LayoutInflater.from(parent.context).inflate(jp.co.vellera.R.layout.item_count_down_view, parent, false))
            }
        }
    }

    private val labels: List<String>

    init {
        // Each value is taken modulo end and zero-padded, so start 0 and end 60 give "00" to "59"
        // and then "00" again for 60; an end of zero makes the modulo throw ArithmeticException.
        labels = (start..end).asIterable().map {
            String.format("%02d", it % end)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountDownViewHolder {
        return CountDownViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: CountDownViewHolder, position: Int) {
        holder.textView.text = labels[position]
    }

    /**
     * Equals end - start + 1, or zero when start is greater than end, because the range is then
     * empty.
     */
    override fun getItemCount(): Int {
        return labels.size
    }
}

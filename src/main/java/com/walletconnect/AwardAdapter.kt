package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import jp.co.vellera.R
import jp.co.vellera.entity.Award

/** The same adapter under the name the feed view uses. */
typealias AwardIconAdapter = AwardAdapter

/**
 * A row of award icons (of a shop or a review).
 */
class AwardAdapter(private val context: Context) : RecyclerView.Adapter<AwardAdapter.ViewHolder>() {

    private var awards: List<Award> = emptyList()

    /**
     * Replaces the icons; the caller notifies the change.
     */
    fun setAwards(awards: List<Award>) {
        // Only the reference changes. Until the caller sends a notify call, visible rows keep the
        // old icons.
        this.awards = awards
    }

    fun setAward(awards: List<Award>) = setAwards(awards)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_award_icon, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val award = awards[position]
        holder.icon.contentDescription = award.name
        // Glide ties the load to this context and replaces any earlier load on a recycled icon
        // view.
        Glide.with(context).load(award.iconImage).into(holder.icon)
    }

    override fun getItemCount(): Int = awards.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.award_icon)
    }
}

/*
 * Shows a list of shop summaries in a RecyclerView. setShops swaps in a whole new list and redraws
 * it. Each row is inflated from item_repeater_list and gets its image through Glide,
 * center-cropped with corners rounded by 16, along with its name, genre and area text. Tapping a
 * row starts ShopDetailActivity with that shop's id, area, genre, name and a referrer value.
 * context may be null at construction, but binding and clicks use it with !!, so it must be set
 * once rows are shown.
 */
package com.walletconnect

import com.walletconnect.oh0 as Constants
import com.walletconnect.oh0.AnalyticsValue
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import jp.co.vellera.R
import jp.co.vellera.entity.shop.ShopDigestEntity
import jp.co.vellera.shop.ShopDetailActivity
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.Utils

class ShopListAdapter(val context: Context?, val fragmentManager: FragmentManager) : RecyclerView.Adapter<ShopListAdapter.ShopViewHolder>() {
    class ShopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: AppCompatImageView = view.findViewById(R.id.shopImage)
        val name: TextView = view.findViewById(R.id.name)
        val genre: TextView = view.findViewById(R.id.genre)
        val area: TextView = view.findViewById(R.id.area)
        val container: View = view.findViewById(R.id.container)
    }

    /**
     * Starts empty, so getItemCount returns 0 until setShops is called.
     */
    private var shops: List<ShopDigestEntity> = listOf()

    /**
     * Stores the caller's list reference without copying it, and notifyDataSetChanged redraws
     * every row because no diff is computed.
     */
    fun setShops(list: List<ShopDigestEntity>) {
        this.shops = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return shops.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
        val layout = LayoutInflater.from(context).inflate(R.layout.item_repeater_list, parent, false)
        return ShopViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        val requestOptions: RequestOptions = RequestOptions().transform(CenterCrop(), RoundedCorners(16))
        val shop = shops.get(position)
        GlideApp
                .with(context!!)
                .load(shop.image)
                .placeholder(Utils.getCircularProgressDrawable(context))
                .apply(requestOptions)
                .into(holder.image)
        holder.name.text = shop.name
        holder.genre.text = shop.genre
        holder.area.text = shop.display_area
        // The listener captures this row's shop at bind time, and rebinding a recycled holder
        // replaces it, so a tap opens the shop the row currently shows.
        holder.container.setOnClickListener {
            val intent = Intent(context, ShopDetailActivity::class.java)
            // Every row sends the same SUPER_REGULAR analytics value as its referrer.
            intent.putExtra("referrer", Constants.AnalyticsValue.SUPER_REGULAR.value)
            intent.putExtra("shopId", shop.shop_id)
            intent.putExtra("shopArea", shop.display_area)
            intent.putExtra("shopGenre", shop.genre)
            intent.putExtra("shopName", shop.name)
            context!!.startActivity(intent)
        }
    }
}

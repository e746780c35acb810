/*
 * Shows notification entries in a RecyclerView, where each row has an icon, an HTML-rendered
 * message and a formatted timestamp, and tapping a row that has a URL opens it through
 * DeepLinkUtil. The adapter keeps the caller's ArrayList and changes it in place, so addItems and
 * clearItems edit that list and then notify the view.
 */
package com.walletconnect

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.walletconnect.oh0 as Analytics
import jp.co.vellera.R
import jp.co.vellera.entity.notification.InformationEntity
import jp.co.vellera.utils.DeepLinkUtil
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.Utils

class NotificationAdapter(
    val context: Context,
    val items: ArrayList<InformationEntity>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun addItems(items: List<InformationEntity>) {
        this.items.addAll(items)
        // Appended rows are announced as a full data-set change, so every visible row rebinds.
        this.notifyDataSetChanged()
    }

    fun clearItems() {
        val size = this.items.size
        if (size > 0) {
            this.items.clear()
            // The size is read before clearing so the removal notice covers every row that was
            // there.
            this.notifyItemRangeRemoved(0, size)
        }
    }

    fun <T : RecyclerView.ViewHolder> T.setItemClickListener(event: (position: Int, viewType: Int) -> Unit): T {
        // Position and view type are read when the click happens, not when the listener is set, so
        // they follow the row as it moves.
        itemView.setOnClickListener { event.invoke(adapterPosition, itemViewType) }
        return this
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ViewHolder
        val entity = items[position]
        // An empty image string shows the bundled circle icon; otherwise Glide loads the URL with
        // a progress placeholder.
        if (entity.image.isEmpty()) {
            vh.iconImage.setImageResource(R.drawable.ic_circle_icon)
        } else {
            GlideApp
                .with(context)
                .load(entity.image)
                .placeholder(Utils.getCircularProgressDrawable(context))
                .into(vh.iconImage)
        }
        // Newlines become <br> because HTML parsing would otherwise collapse them into spaces.
        vh.messageText.text = HtmlCompat.fromHtml(entity.message.replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
        vh.timeText.text = Utils.getTimeStampString(entity.timestamp)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false)
        // The bounds check drops clicks whose position is no longer valid, such as
        // RecyclerView.NO_POSITION (-1) during removal; rows with a null or empty URL do nothing.
        return ViewHolder(view).setItemClickListener { position, _ ->
            if (position in 0..items.lastIndex) {
                val entity = items[position]
                if (!entity.url.isNullOrEmpty()) {
                    val uri: Uri = Uri.parse(entity.url)
                    val deepLinkUtil = DeepLinkUtil(context)
                    deepLinkUtil.movePage(uri, Analytics.AnalyticsValue.NOTICE.value)
                }
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconImage: ImageView = view.findViewById(R.id.notification_icon_image)
        val messageText: TextView = view.findViewById(R.id.notification_message_text)
        val timeText: TextView = view.findViewById(R.id.notification_time_text)
    }
}

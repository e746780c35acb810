/*
 * Shows shop-status notifications in a RecyclerView, using a text layout or an image layout per
 * item according to the item's viewType. ListAdapter compares submitted lists with the items' own
 * isSameItem and isContentSame. Binding a text item fills up to five link-preview child views and
 * hides the rest. Both layouts show a timestamp from formatNotificationTime. Clicks pass URL
 * strings to the two callbacks given to the constructor.
 */
package com.walletconnect

import android.content.Context
import android.text.format.DateUtils
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import jp.co.vellera.R
import jp.co.vellera.membershopstatus.notification.WebPagePreviewView
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.LocaleUtils

class ShopStatusNotificationAdapter(
    private val context: Context,
    private val onPreviewClickListener: (String) -> Unit,
    private val onImageNotificationClickListener: (String) -> Unit
) :
    ListAdapter<NotificationItem, RecyclerView.ViewHolder>(
        DIFF_CALLBACK
    ) {
    /**
     * The locale is read once, and every format below is built from it, so a later locale change
     * doesn't affect this adapter instance.
     */
    private val locale = LocaleUtils.getCurrentLocale(context)
    /**
     * Parses timestamp strings that end in a numeric zone offset such as +0900.
     */
    private val dateTimeFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale)
    private val timeFormat = SimpleDateFormat("HH:mm", locale)
    /**
     * Japanese gets year/month/day without leading zeros; other languages use the locale's short
     * date style, which includes a year.
     */
    private val fullDateFormat = if (locale.language == "ja") {
        SimpleDateFormat("yyyy/M/d", locale)
    } else {
        DateFormat.getDateInstance(DateFormat.SHORT, locale)
    }
    /**
     * For languages other than Japanese this is the same short style as fullDateFormat, so the
     * year is still shown there.
     */
    private val monthDayFormat = if (locale.language == "ja") {
        SimpleDateFormat("M/d", locale)
    } else {
        DateFormat.getDateInstance(DateFormat.SHORT, locale)
    }

    // "Now" within a minute, the time alone for today, otherwise the date (without year in the current year) and time.
    fun formatNotificationTime(dateTimeString: String): String {
        // A string that doesn't match dateTimeFormat makes parse throw, and the exception
        // propagates out of onBindViewHolder.
        val date = dateTimeFormat.parse(dateTimeString)!!
        val calendar = Calendar.getInstance(locale).also {
            it.time = date
        }
        val now = Date()
        val nowCalendar = Calendar.getInstance(locale).also {
            it.time = now
        }

        // Cases are checked in order. A timestamp in the future gives a negative difference and
        // also shows "now". Example: 30 seconds ago gives "now", two hours ago today gives only
        // "HH:mm", and an earlier day this year gives month/day with the time on a second line.
        return when {
            (now.time.minus(date.time)) <= DateUtils.MINUTE_IN_MILLIS -> context.getString(R.string.common_now)
            DateUtils.isToday(date.time) -> timeFormat.format(date)
            calendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR) -> "${monthDayFormat.format(date)}\n${timeFormat.format(date)}"
            else -> "${fullDateFormat.format(date)}\n${timeFormat.format(date)}"
        }
    }

    /**
     * The value must be 0 or 1, because onCreateViewHolder accepts only those.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
        RecyclerView.ViewHolder = when (viewType) {
        0 -> {
            TextNotificationViewHolder.create(parent)
        }
        1 -> {
            ImageNotificationViewHolder.create(parent)
        }
        else -> {
            throw RuntimeException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TextNotificationViewHolder -> {
                // The cast relies on view type 0 always belonging to a TextNotification item.
                val item = getItem(position) as NotificationItem.TextNotification
                val binding = holder.binding
                with(binding) {
                    messageText.text = item.text()
                    Linkify.addLinks(messageText, Linkify.ALL)
                    // Holders are recycled, so every preview is hidden first; otherwise previews
                    // bound for an earlier item would stay visible.
                    linearLayout.children.filter { it is WebPagePreviewView }.forEach {
                        it.visibility = View.GONE
                    }
                    // Previews are placed at children 1 to 5, and child 0 is skipped. Example:
                    // three metadata entries show children 1, 2 and 3. An index whose child isn't
                    // a WebPagePreviewView is passed over by the as? cast.
                    item.metadataList()?.take(5)?.forEachIndexed { index, metadata ->
                        (linearLayout.getChildAt(index + 1) as? WebPagePreviewView)?.apply {
                            visibility = View.VISIBLE
                            with(this.binding) {
                                titleText.text = metadata.title
                                descriptionText.text = metadata.description

                                GlideApp.with(root.context).load(metadata.image)
                                    .into(imageView)

                                // The listener is replaced on each bind, so a recycled preview
                                // opens the URL of the item it currently shows.
                                root.setOnClickListener {
                                    onPreviewClickListener(metadata.url)
                                }
                            }
                        }
                    }
                    dateText.text = formatNotificationTime(item.dateTime())
                }
            }
            is ImageNotificationViewHolder -> {
                // The cast relies on view type 1 always belonging to an ImageNotification item.
                val item = getItem(position) as NotificationItem.ImageNotification
                holder.binding.apply {
                    // Sets the layout's data-binding variable, from which the layout's own
                    // expressions fill its views.
                    notification = item
                    root.setOnClickListener {
                        // When the item has no image URL, the click does nothing.
                        val imageUrl = item.imageUrl() ?: return@setOnClickListener
                        onImageNotificationClickListener(imageUrl)
                    }
                    dateText.text = formatNotificationTime(item.dateTime())
                }
            }
            else -> {
                throw RuntimeException()
            }
        }
    }

    class TextNotificationViewHolder(val binding: TextNotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): TextNotificationViewHolder {
                // attachToRoot is false because RecyclerView adds the holder's view itself.
                return TextNotificationViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_member_shop_status_text_notification,
                        parent,
                        false
                    )
                )
            }
        }
    }

    class ImageNotificationViewHolder(val binding: ImageNotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): ImageNotificationViewHolder {
                return ImageNotificationViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_member_shop_status_image_notification,
                        parent,
                        false
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Identity and content checks are delegated to NotificationItem, so DiffUtil's updates are
         * only as precise as those two methods.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<NotificationItem> = object :
            DiffUtil.ItemCallback<NotificationItem>() {
            override fun areItemsTheSame(
                oldItem: NotificationItem,
                newItem: NotificationItem
            ): Boolean = oldItem.isSameItem(newItem)

            override fun areContentsTheSame(
                oldItem: NotificationItem,
                newItem: NotificationItem
            ): Boolean = oldItem.isContentSame(newItem)
        }
    }
}

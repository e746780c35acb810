/*
 * Lists notification settings rows. A row whose itemId is 0 becomes a switch bound to its item,
 * and any other itemId becomes an inert static row. A switch flip calls the listener with the new
 * state and that row's item. setItems only swaps the list, so the caller must notify the adapter
 * afterwards.
 */
package jp.co.vellera.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.walletconnect.ItemNotificationSettingMenuBinding
import jp.co.vellera.R

/**
 * Shows the notification settings rows; a switch change goes to the listener with its row.
 */
class NotificationAdapter(private val listener: NotificationItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<NotificationItem> = emptyList()

    fun setItems(items: List<NotificationItem>) {
        this.items = items
    }

    override fun getItemCount(): Int = items.size

    /**
     * itemId doubles as the view type that onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int = items[position].itemId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> ToggleViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_notification_setting_menu, parent, false))
            else -> DividerViewHolder(inflater.inflate(R.layout.item_settings_static, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is ToggleViewHolder && item is NotificationItem.Toggle) {
            // Dropping the old listener before binding keeps a recycled switch's new checked state
            // from being reported as a user change.
            holder.binding.toggleSwitch.setOnCheckedChangeListener(null)
            holder.binding.setSetting(item)
            holder.binding.executePendingBindings()
            holder.binding.toggleSwitch.setOnCheckedChangeListener { _, checked ->
                listener.onItemChanged(checked, item)
            }
        }
    }

    class ToggleViewHolder(val binding: ItemNotificationSettingMenuBinding) : RecyclerView.ViewHolder(binding.root)

    class DividerViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view)
}

/*
 * Shows user list items in a RecyclerView, binding each row and wiring its follow, unfollow and
 * user page buttons. Follow and unfollow go through the view model, and a row is redrawn only when
 * the callback reports success. DiffUtil treats rows with the same user id as the same item and
 * redraws them only when the items are unequal.
 */
package com.walletconnect

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.activity.MyPageActivity
import jp.co.vellera.webapi.appApi.UserApi

/**
 * inFollowUsers is passed unchanged to every follow call; the context is used only to start the
 * user page.
 */
class UserListAdapter (private val context: Context?, private val viewModel: UserViewModel, private val inFollowUsers: Boolean) : ListAdapter<UserApi.UserListItem, FollowViewHolder>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<UserApi.UserListItem>() {
            override fun areItemsTheSame(oldItem: UserApi.UserListItem, newItem: UserApi.UserListItem): Boolean {
                return oldItem.userId == newItem.userId
            }

            override fun areContentsTheSame(oldItem: UserApi.UserListItem, newItem: UserApi.UserListItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: FollowViewHolder, position: Int) {
        holder.binding.bind(getItem(position))
        // Click handlers read the binding's item when clicked, so a recycled holder acts on the
        // user it currently shows.
        holder.binding.followButton.setOnClickListener {
            if (holder.binding.item != null) {
                viewModel.follow(holder.binding.item!!.userId, inFollowUsers) {
                    // The callback passes true on success; only then is this row redrawn, at its
                    // current position, to show the new follow state.
                    if (it) {
                        // The position is read again inside the callback because the row may have
                        // moved or been removed meanwhile; NO_POSITION means it is no longer
                        // bound.
                        val currentPosition = holder.bindingAdapterPosition
                        if (currentPosition != RecyclerView.NO_POSITION) this.notifyItemChanged(currentPosition)
                    }
                }
            }
        }
        holder.binding.unfollowButton.setOnClickListener {
            if (holder.binding.item != null) {
                viewModel.unfollow(holder.binding.item!!.userId) {
                    if (it) {
                        val currentPosition = holder.bindingAdapterPosition
                        if (currentPosition != RecyclerView.NO_POSITION) this.notifyItemChanged(currentPosition)
                    }
                }
            }
        }
        holder.binding.userPageButton.setOnClickListener {

            val intent = Intent(context, MyPageActivity::class.java)
            // With no bound item the click does nothing.
            val item = holder.binding.item ?: return@setOnClickListener
            intent.putExtra("userID", item.userId.toLong())
            // A null name is sent as an empty string.
            intent.putExtra("userName", if (item.name == null) "" else item.name)
            // With a null context no activity is started.
            context?.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowViewHolder {
        return FollowViewHolder.create(parent)
    }
}

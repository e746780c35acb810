/*
 * Keeps a mutable list of follow entries and shows each one in a list_follow_user row; d appends,
 * j replaces, and e clears and notifies. Binding sets the name, title name, following marker and
 * avatar, and a row click reports its entry to the listener set with k.
 */
package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import jp.co.vellera.R
import jp.co.vellera.entity.FollowEntity

/**
 * Users of a follow, follower, like or want-to-go list; a tap on a row goes to [a].
 */
class yo1(private val context: Context, private val fragmentManager: FragmentManager) :
    RecyclerView.Adapter<yo1.b>() {

    interface a {
        fun a(followEntity: FollowEntity)
    }

    /**
     * Stays null until k is called; taps before that do nothing.
     */
    private var listener: a? = null
    private var users: MutableList<FollowEntity> = ArrayList()

    fun k(listener: a) {
        this.listener = listener
    }

    /**
     * Appends a page; the caller notifies the change.
     */
    fun d(list: List<FollowEntity>) {
        users.addAll(list)
    }

    /**
     * Replaces the rows with [list]; the caller notifies the change.
     */
    fun j(list: ArrayList<FollowEntity>) {
        // Keeps the passed list itself, not a copy, so later calls to d or e change the caller's
        // list too.
        users = list
    }

    fun e() {
        users.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): b {
        return b(LayoutInflater.from(context).inflate(R.layout.list_follow_user, parent, false))
    }

    override fun onBindViewHolder(holder: b, position: Int) {
        val user = users[position]
        holder.name.text = user.name
        // A missing title sets the text to null, which leaves the view empty.
        holder.title.text = user.title?.name
        holder.following.visibility = if (user.follow_status) View.VISIBLE else View.GONE
        // The default user icon shows while the avatar loads.
        Glide.with(context).load(user.image).placeholder(R.drawable.user_icon_default).into(holder.image)
        // The listener is read at click time, so calling k after binding still takes effect.
        holder.itemView.setOnClickListener { listener?.a(user) }
    }

    override fun getItemCount(): Int = users.size

    class b(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.follow_user_image)
        val name: TextView = view.findViewById(R.id.follow_user_name)
        val title: TextView = view.findViewById(R.id.follow_user_title)
        val following: TextView = view.findViewById(R.id.follow_user_following)
    }
}

/*
 * Builds one review comment row. The constructor inflates view_review_comment into this view. e
 * then fills in the author image, name, text and relative age, indents replies, and connects the
 * reply and delete buttons to the caller's a listener. Tapping reply calls a at once. Tapping
 * delete first opens a confirmation dialog, and b runs only from that dialog's positive button.
 */
package com.walletconnect

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import jp.co.vellera.R
import jp.co.vellera.utils.getAgoTimeString

/**
 * One comment (or reply, indented) under a review: author, text, age, and its reply and delete
 * actions.
 */
class ru4(context: Context) : LinearLayout(context) {

    interface a {
        /** Reply to this comment. */
        fun a()

        /** Delete this comment. */
        fun b()
    }

    init {
        orientation = VERTICAL
        // attachToRoot true puts the layout's views directly inside this LinearLayout, which is
        // why e can find them with findViewById on itself.
        LayoutInflater.from(context).inflate(R.layout.view_review_comment, this, true)
    }

    fun e(
        fragmentManager: FragmentManager,
        imageUrl: String,
        userName: String?,
        commentText: String?,
        timestamp: Long,
        replyable: Boolean,
        deletable: Boolean,
        isReply: Boolean,
        listener: a
    ) {
        // Glide ties the load to this view's lifecycle and shows the default user icon while the
        // image loads.
        Glide.with(this).load(imageUrl).placeholder(R.drawable.user_icon_default)
            .into(findViewById<ImageView>(R.id.comment_user_image))
        findViewById<TextView>(R.id.comment_user_name).text = userName
        findViewById<TextView>(R.id.comment_text).text = commentText
        // The timestamp arrives in seconds and is converted to milliseconds to compare with the
        // current clock; e.g. 1,700,000,000 becomes 1,700,000,000,000 ms.
        findViewById<TextView>(R.id.comment_time).text =
            getAgoTimeString(context, System.currentTimeMillis(), java.util.concurrent.TimeUnit.SECONDS.toMillis(timestamp))
        if (isReply) {
            // Converts 40dp to pixels. At density 3.0 the left padding is 120 px, at 1.5 it is 60
            // px, and at 2.625 it is 105 px.
            val indent = (40 * resources.displayMetrics.density).toInt()
            setPadding(indent, 0, 0, 0)
        }
        val replyButton = findViewById<TextView>(R.id.comment_reply_button)
        // GONE rather than INVISIBLE, so a hidden button takes no space in the row.
        replyButton.visibility = if (replyable) View.VISIBLE else View.GONE
        replyButton.setOnClickListener { listener.a() }
        val deleteButton = findViewById<TextView>(R.id.comment_delete_button)
        deleteButton.visibility = if (deletable) View.VISIBLE else View.GONE
        deleteButton.setOnClickListener {
            // The cancel button passes a null handler and only dismisses the dialog, so the
            // listener is not called.
            AlertDialog.Builder(context)
                .setMessage(R.string.common_delete_confirm_message)
                .setPositiveButton(R.string.common_delete) { _, _ -> listener.b() }
                .setNegativeButton(R.string.common_cancel, null)
                .show()
        }
    }
}

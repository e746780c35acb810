/*
 * Shows the photo picker's buckets in the order of the list given at construction, one
 * item_select_bucket row each. Each row shows the bucket's bucketName and loads its uriString with
 * Glide. A tap passes that row's PhotoBean to the listener set through setOnBucketClickListener.
 * The list never changes after construction, and getItemCount reads its size.
 */
package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import jp.co.vellera.R
import jp.co.vellera.bean.PhotoBean

/**
 * Folder (bucket) list of the photo picker; each row shows a bucket's first photo and its name.
 */
class BucketAdapter(private val context: Context, private val buckets: List<PhotoBean>) :
    RecyclerView.Adapter<BucketAdapter.BucketViewHolder>() {

    /**
     * Null until a listener is set; until then, taps on rows do nothing.
     */
    private var listener: ((PhotoBean) -> Unit)? = null

    fun setOnBucketClickListener(listener: (PhotoBean) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BucketViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_select_bucket, parent, false)
        return BucketViewHolder(view)
    }

    override fun onBindViewHolder(holder: BucketViewHolder, position: Int) {
        val bucket = buckets[position]
        holder.name.text = bucket.bucketName
        // Glide loads the image asynchronously; aiming a new request at the same ImageView cancels
        // the one a recycled row started earlier.
        Glide.with(context).load(bucket.uriString).into(holder.image)
        // The listener is read when the tap happens, so setting it after rows are bound still
        // works; the lambda captures this bind's bucket.
        holder.itemView.setOnClickListener { listener?.invoke(bucket) }
    }

    override fun getItemCount(): Int = buckets.size

    class BucketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.bucket_image)
        val name: TextView = view.findViewById(R.id.bucket_name)
    }
}

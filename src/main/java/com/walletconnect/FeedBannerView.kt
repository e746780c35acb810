/*
 * Shows one banner entity as an inflated layout: its image, an optional label and its message. A
 * tap on the banner opens the banner's uri with an ACTION_VIEW intent, and each bind replaces the
 * previous content and click action.
 */
package com.walletconnect

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import jp.co.vellera.R
import jp.co.vellera.entity.banners.BannersEntity
import jp.co.vellera.utils.GlideApp

/**
 * A banner of the feed and search lists: its image, label and message; a tap opens its uri. The
 * list that shows it handles [closeButton] and the visibility of [container] / [bannerView].
 */
class FeedBannerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val container: View
    val bannerView: View
    val bannerLayout: View
    val closeButton: ImageButton
    private val imageView: ImageView
    private val labelText: TextView
    private val messageText: TextView

    init {
        // Attaching to this FrameLayout must come before the findViewById calls below, which
        // search this view's children.
        LayoutInflater.from(context).inflate(R.layout.view_feed_banner, this, true)
        container = findViewById(R.id.banner_container)
        // bannerView and bannerLayout are the same view as container, so hiding any one of them
        // hides all three.
        bannerView = container
        bannerLayout = container
        closeButton = findViewById(R.id.banner_close_button)
        imageView = findViewById(R.id.banner_image)
        labelText = findViewById(R.id.banner_label)
        messageText = findViewById(R.id.banner_message)
    }

    fun setBanner(banner: BannersEntity.Banner) = bind(banner)

    fun bind(banner: BannersEntity.Banner) {
        labelText.text = banner.label
        // A null or empty label takes up no space instead of leaving a blank line.
        labelText.visibility = if (banner.label.isNullOrEmpty()) View.GONE else View.VISIBLE
        messageText.text = banner.message
        GlideApp.with(context).load(banner.banner_image).into(imageView)
        container.setOnClickListener {
            // Any exception from parsing the uri or starting the activity, such as no app handling
            // it, is swallowed, so the tap does nothing.
            runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(banner.uri))) }
        }
    }
}

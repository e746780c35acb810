/*
 * Base class for the data binding of a web page preview card. The Impl hands the five views to the
 * constructor, which keeps each as a public final field of the same name for callers to fill with
 * the page's title, description and image.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout view_web_page_preview (its Impl is ViewWebPagePreviewBinding / kh6).
 */
public abstract class WebPagePreviewBinding extends ViewDataBinding {
    @NonNull
    public final View bar;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final CardView imageCard;
    @NonNull
    public final TextView titleText;

    /**
     * Positional: descriptionText and titleText are both TextView, so swapping them in the Impl's
     * call compiles but shows each text in the other's place.
     */
    protected WebPagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, View bar,
            TextView descriptionText, AppCompatImageView imageView, CardView imageCard, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bar = bar;
        this.descriptionText = descriptionText;
        this.imageView = imageView;
        this.imageCard = imageCard;
        this.titleText = titleText;
    }
}

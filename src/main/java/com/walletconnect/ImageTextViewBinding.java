/*
 * Abstract data-binding holder that exposes one image view and one text view, both assigned once
 * from constructor arguments after the base binding receives the binding component, root view and
 * observed-field count.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextViewBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView textView;

    public ImageTextViewBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, TextView textView2) {
        super(obj, view, i);
        this.imageView = appCompatImageView;
        this.textView = textView2;
    }
}

/*
 * Holds the two views of a walkthrough page, an image and its text, as final fields for a subclass
 * to supply. The constructor stores them and passes the binding component, root and local field
 * count to ViewDataBinding.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout fragment_walkthrough_page (its Impl is es1).
 */
public abstract class ds1 extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView walkthroughImage;
    @NonNull
    public final android.widget.TextView walkthroughText;

    protected ds1(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView walkthroughImage, android.widget.TextView walkthroughText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.walkthroughImage = walkthroughImage;
        this.walkthroughText = walkthroughText;
    }
}

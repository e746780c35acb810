/*
 * Holds the two images and two buttons of the alliance popup layout and the AlliancePopup they
 * show; the subclass u6 stores the popup and loads its images, while d(popup) only forwards to
 * setPopup and getPopup only returns mPopup.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.webapi.common.AlliancePopup;

/**
 * Binding of layout activity_alliance_popup (its Impl is u6).
 */
public abstract class t6 extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backgroundImage;
    @NonNull
    public final android.widget.ImageView mainImage;
    /**
     * e is the view with id positive_button, because u6 maps that id to bindings[3] and passes
     * that slot here.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton e;
    /**
     * d is the view with id negative_button, which u6 maps to bindings[4].
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton d;
    @Bindable
    protected AlliancePopup mPopup;

    protected t6(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backgroundImage, android.widget.ImageView mainImage, com.google.android.material.button.MaterialButton e, com.google.android.material.button.MaterialButton d) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.mainImage = mainImage;
        this.e = e;
        this.d = d;
    }

    public abstract void setPopup(@Nullable AlliancePopup popup);

    @Nullable
    public AlliancePopup getPopup() {
        return mPopup;
    }

    public void d(@Nullable AlliancePopup popup) {
        setPopup(popup);
    }

}

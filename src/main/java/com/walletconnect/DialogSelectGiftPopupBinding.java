/*
 * Keeps the views of the select-gift popup: the background image, the title, subtitle and
 * annotation texts, and the positive and negative buttons. It also holds one bindable
 * SelectGiftPopup. A generated subclass passes the views through the constructor and implements
 * setPopup, and getPopup returns mPopup, which is null until a popup is set.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.webapi.common.SelectGiftPopup;

/**
 * Binding of layout dialog_select_gift_popup (its Impl is y01).
 */
public abstract class DialogSelectGiftPopupBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backgroundImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subTitleText;
    @NonNull
    public final android.widget.TextView annotationText;
    @NonNull
    public final com.google.android.material.button.MaterialButton positiveButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton negativeButton;
    @Bindable
    protected SelectGiftPopup mPopup;

    /**
     * The three TextViews and the two MaterialButtons each share a type, so the argument order
     * alone decides which field each view fills.
     */
    protected DialogSelectGiftPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backgroundImage, android.widget.TextView titleText, android.widget.TextView subTitleText, android.widget.TextView annotationText, com.google.android.material.button.MaterialButton positiveButton, com.google.android.material.button.MaterialButton negativeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.titleText = titleText;
        this.subTitleText = subTitleText;
        this.annotationText = annotationText;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    public abstract void setPopup(@Nullable SelectGiftPopup popup);

    @Nullable
    public SelectGiftPopup getPopup() {
        return mPopup;
    }
}

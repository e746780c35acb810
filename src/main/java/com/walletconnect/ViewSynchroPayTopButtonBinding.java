/*
 * Abstract binding for a button made of an icon image and a title text, driven by five bindable
 * variables: icon, title, text colour, disabled flag and click action. Subclasses supply every
 * setter, and each getter returns its protected field. This class never assigns those fields, so
 * they read back null until a subclass stores a value.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Binding of layout view_synchro_pay_top_button (its Impl is sg6).
 */
public abstract class ViewSynchroPayTopButtonBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView titleText;
    @Bindable
    protected Drawable mIcon;
    @Bindable
    protected String mTitle;
    /**
     * Boxed Integer and Boolean let null stand apart from any colour or from false, so callers of
     * getTextColor or getDisabled must handle null before unboxing.
     */
    @Bindable
    protected Integer mTextColor;
    @Bindable
    protected Boolean mDisabled;
    /**
     * Function0<Unit> is how a Kotlin () -> Unit lambda looks from Java; call it with invoke().
     */
    @Bindable
    protected Function0<Unit> mOnClickAction;

    protected ViewSynchroPayTopButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iconImage, android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    public abstract void setIcon(@Nullable Drawable icon);

    @Nullable
    public Drawable getIcon() {
        return mIcon;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setTextColor(@Nullable Integer textColor);

    @Nullable
    public Integer getTextColor() {
        return mTextColor;
    }

    public abstract void setDisabled(@Nullable Boolean disabled);

    @Nullable
    public Boolean getDisabled() {
        return mDisabled;
    }

    public abstract void setOnClickAction(@Nullable Function0<Unit> onClickAction);

    @Nullable
    public Function0<Unit> getOnClickAction() {
        return mOnClickAction;
    }
}

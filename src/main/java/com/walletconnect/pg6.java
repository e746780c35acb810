/*
 * Abstract binding base for the step view: three views (number text, title text, done icon) and
 * three bindable values for them. Each setter is left to the concrete binding. Each getter returns
 * the stored field, which stays null until its setter runs.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout view_synchro_pay_step (its Impl is qg6).
 */
public abstract class pg6 extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView numberText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView doneIcon;
    @Bindable
    protected String mNumber;
    @Bindable
    protected String mTitle;
    /**
     * Boxed, so null (not yet set) is distinct from false.
     */
    @Bindable
    protected Boolean mDone;

    /**
     * The views arrive in the order number, title, done icon.
     */
    protected pg6(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView numberText, android.widget.TextView titleText, android.widget.ImageView doneIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.numberText = numberText;
        this.titleText = titleText;
        this.doneIcon = doneIcon;
    }

    public abstract void setNumber(@Nullable String number);

    @Nullable
    public String getNumber() {
        return mNumber;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setDone(@Nullable Boolean done);

    @Nullable
    public Boolean getDone() {
        return mDone;
    }
}

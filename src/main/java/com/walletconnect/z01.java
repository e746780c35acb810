/*
 * Holds the four views of the system popup dialog layout (image, title, text and button) and the
 * SystemPopupEntity that the layout binds. inflate builds the layout with no parent and does not
 * attach it, so the caller places the root itself, for instance as a dialog's content view. The
 * root's layout params are not resolved against any parent. The popup is set through the abstract
 * setPopup and read back through getPopup.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.entity.system.SystemPopupEntity;

/**
 * Binding of layout dialog_system_popup (its Impl is a11).
 */
public abstract class z01 extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView text;
    @NonNull
    public final com.google.android.material.button.MaterialButton button;
    @Bindable
    protected SystemPopupEntity mPopup;

    protected z01(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView image, android.widget.TextView title, android.widget.TextView text, com.google.android.material.button.MaterialButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        this.text = text;
        this.button = button;
    }

    public abstract void setPopup(@Nullable SystemPopupEntity popup);

    @Nullable
    public SystemPopupEntity getPopup() {
        return mPopup;
    }

    @NonNull
    public static z01 inflate(@NonNull android.view.LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.vellera.R.layout.dialog_system_popup, null, false, null);
    }

}

/*
 * Abstract binding for a text notification row. It keeps final references to the date and message
 * texts, a layout, a spacer view and five WebPagePreviewView slots, plus the bindable Presenter. A
 * subclass provides setPresenter, and getPresenter returns the protected field, which this class
 * never writes.
 */
package com.walletconnect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.vellera.membershopstatus.notification.WebPagePreviewView;

/**
 * Binding of layout item_member_shop_status_text_notification (its Impl is
 * MembershipNotificationBinding / ce2): the message, up to five link previews and the date.
 */
public abstract class TextNotificationItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView dateText;
    @NonNull
    public final LinearLayout linearLayout;
    /**
     * The previews are five separate fields rather than an array, so code that fills them by index
     * has to map 0 to preview1 through 4 to preview5 itself.
     */
    @NonNull
    public final WebPagePreviewView preview1;
    @NonNull
    public final WebPagePreviewView preview2;
    @NonNull
    public final WebPagePreviewView preview3;
    @NonNull
    public final WebPagePreviewView preview4;
    @NonNull
    public final WebPagePreviewView preview5;
    @NonNull
    public final View rightSpace;
    @NonNull
    public final TextView messageText;
    @Bindable
    protected NotificationItem.Presenter mPresenter;

    /**
     * All views arrive by position. preview1 to preview5 share one type, as do dateText and
     * messageText, so passing them in another order compiles and wires the row wrongly.
     */
    protected TextNotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView dateText, LinearLayout linearLayout, WebPagePreviewView preview1, WebPagePreviewView preview2,
            WebPagePreviewView preview3, WebPagePreviewView preview4, WebPagePreviewView preview5, View rightSpace,
            TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateText;
        this.linearLayout = linearLayout;
        this.preview1 = preview1;
        this.preview2 = preview2;
        this.preview3 = preview3;
        this.preview4 = preview4;
        this.preview5 = preview5;
        this.rightSpace = rightSpace;
        this.messageText = messageText;
    }

    public abstract void setPresenter(@Nullable NotificationItem.Presenter presenter);

    @Nullable
    public NotificationItem.Presenter getPresenter() {
        return mPresenter;
    }
}

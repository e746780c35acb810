/*
 * Holds a notification row's picture and date views and the image notification they show. The
 * constructor fixes both views. The notification is set through the abstract setNotification and
 * read back by getNotification.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_member_shop_status_image_notification (its Impl is od2).
 */
public abstract class ImageNotificationItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView dateText;
    /**
     * Null until setNotification is called. It is bindable, so it has its own id for change
     * notifications.
     */
    @Bindable
    protected NotificationItem.ImageNotification mNotification;

    protected ImageNotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageView, android.widget.TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.dateText = dateText;
    }

    public abstract void setNotification(@Nullable NotificationItem.ImageNotification notification);

    @Nullable
    public NotificationItem.ImageNotification getNotification() {
        return mNotification;
    }
}

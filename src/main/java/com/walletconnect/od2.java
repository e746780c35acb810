/*
 * Binds an image notification list item. Setting the notification raises a dirty bit, and the next
 * pass loads its image into imageView with Glide.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import jp.co.vellera.R;


/**
 * Impl of ImageNotificationItemBinding (layout item_member_shop_status_image_notification).
 */
public class od2 extends ImageNotificationItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Bit 1 means the notification changed and bit 2 means a full bind; invalidateAll in the
     * constructor replaces the initial -1.
     */
    private long mDirtyFlags = -1;

    public od2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, imageView at 1 and dateText at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private od2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.imageView.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted if the value is null or an ImageNotification; other types
        // return false and keep the current item.
        if (variable == null || variable instanceof NotificationItem.ImageNotification) {
            setNotification((NotificationItem.ImageNotification) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setNotification(@Nullable NotificationItem.ImageNotification notification) {
        this.mNotification = notification;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable slots, no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationItem.ImageNotification vm = mNotification;
        // Mask 3 reloads on a new notification or a full bind; a null notification leaves the
        // previous image in place.
        if ((dirtyFlags & 3L) != 0) {
            NotificationItem.ImageNotification item = mNotification;
            if (item != null) {
                // Glide.with(view) scopes the request to that view, and into() on a reused view
                // replaces any earlier load for it.
                com.bumptech.glide.Glide.with(imageView).load(item.image()).into(imageView);
            }
        }
    }
}

/*
 * Binds a screen with three views filled from binding tags and drives its refresh state from
 * MemberShopStatusNotificationViewModel. The view model's refreshing LiveData is observed as local
 * field 0. Its changes, a new model and invalidateAll each set one bit of mDirtyFlags, and
 * executeBindings reapplies the refresh state and the refresh listener whenever any bit is set.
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
import jp.co.vellera.membershopstatus.notification.MemberShopStatusNotificationViewModel;

/**
 * Impl of v8 (layout activity_member_shop_status_notification).
 */
public class w8 extends v8 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The id map stays empty, so mapBindings fills slots 1 to 3 from the views' binding tags,
        // which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Bit 1 marks a refreshing change, bit 2 a new view model and bit 4 a full invalidation; mask
     * 7 in executeBindings covers all three.
     */
    private long mDirtyFlags = -1;

    public w8(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private w8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (androidx.appcompat.widget.Toolbar) bindings[1], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.a.setTag(null);
        this.d.setTag(null);
        this.c.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
        // Any variable id is accepted while the value is null or this view model type.
        if (variable == null || variable instanceof MemberShopStatusNotificationViewModel) {
            setViewModel((MemberShopStatusNotificationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MemberShopStatusNotificationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 passes the range check; 1L << 0 sets bit 1, the refreshing bit.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MemberShopStatusNotificationViewModel vm = mViewModel;
        LiveData<?> refreshingData = null;
        Object refreshing = null;
        if ((dirtyFlags & 7L) != 0) {
            refreshingData = vm != null ? vm.getRefreshing() : null;
            // Registering a null source removes any observer left from an earlier model.
            updateLiveDataRegistration(0, refreshingData);
            refreshing = refreshingData != null ? refreshingData.getValue() : null;
            // Boolean.TRUE.equals turns a null or unset value into false, so setRefreshing gets
            // false when there is no data.
            d.setRefreshing(Boolean.TRUE.equals(refreshing));
            // Without a view model the refresh listener is removed; otherwise each refresh calls
            // vm.refresh.
            d.setOnRefreshListener(vm != null ? vm::refresh : null);
        }
    }
}

/*
 * Binds the layout whose only looked-up view is the close_button ImageView, handing it to v6 and
 * keeping a CampaignPopupsHandlerViewModel in mViewModel. Setting the model or invalidating ORs a
 * bit into mDirtyFlags under the object lock and asks for a rebind, and executeBindings later
 * takes and clears those bits in one locked step. Bit 1 marks a new model and bit 2 a full
 * invalidation.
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
import jp.co.vellera.synchropay.CampaignPopupsHandlerViewModel;

/**
 * Impl of v6 (layout activity_campaign_popups_handler).
 */
public class w6 extends v6 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the bindings array receives the close button and slot 0 holds the root, which
        // is why mapBindings is given a size of 2.
        sViewsWithIds.put(R.id.close_button, 1);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 2.
     */
    private long mDirtyFlags = -1;

    public w6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private w6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing drops any model bit still pending, since the
            // invalidation bit already forces a full pass.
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
        // The variable id is not checked: any id succeeds while the value is null or this view
        // model type, and a null value clears the model.
        if (variable == null || variable instanceof CampaignPopupsHandlerViewModel) {
            setViewModel((CampaignPopupsHandlerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CampaignPopupsHandlerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CampaignPopupsHandlerViewModel vm = mViewModel;
        if ((dirtyFlags & 3L) != 0) {
            
        }
    }
}

/*
 * Binds a start-flow screen's view model to a progress bar, which is shown only while the model's
 * loading LiveData holds Boolean.TRUE. mDirtyFlags records what changed: bit 1 for the observed
 * LiveData, bit 2 for the view model and bit 4 for a full invalidate. executeBindings reads and
 * clears these bits under the lock, then reads the LiveData again. That LiveData is registered as
 * local field 0, so when its value changes onFieldChange sets bit 1 and the binding schedules
 * another pass.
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
import jp.co.vellera.synchropay.SynchroPayStartFlowViewModel;

/**
 * Impl of kc (layout activity_synchro_pay_start_flow).
 */
public class lc extends kc {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The fragment container goes into slot 2 of the array that mapBindings fills. Slot 0
        // holds the root and slot 1 the progress bar.
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    /**
     * Starts with every bit set, until invalidateAll in the constructor replaces it with 4.
     */
    private long mDirtyFlags = -1;

    public lc(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns 3 slots, each holding the
        // view found for that index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private lc(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves local field 0, which executeBindings uses for the loading
        // LiveData.
        super(bindingComponent, root, 1, (android.widget.ProgressBar) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 lies outside both change bits but inside the mask 7 in executeBindings, so the
            // first pass binds everything.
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
        // variableId is never checked, so null or any SynchroPayStartFlowViewModel is taken
        // whatever the id. Any other value returns false.
        if (variable == null || variable instanceof SynchroPayStartFlowViewModel) {
            setViewModel((SynchroPayStartFlowViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SynchroPayStartFlowViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                // localFieldId can only be 0 here, so this sets bit 1, the loading-LiveData bit.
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
            // The flags are cleared under the lock before any view is written. A change that lands
            // during the pass therefore sets a fresh bit and causes another pass instead of being
            // lost.
            mDirtyFlags = 0;
        }
        SynchroPayStartFlowViewModel vm = mViewModel;
        LiveData<?> loadingStateData = null;
        Object loadingState = null;
        if ((dirtyFlags & 7L) != 0) {
            loadingStateData = vm != null ? vm.getLoadingState() : null;
            // The registration is renewed on every pass, so the observer follows whichever model
            // is current. With no model it is registered with null.
            updateLiveDataRegistration(0, loadingStateData);
            loadingState = loadingStateData != null ? loadingStateData.getValue() : null;
            // Null, false and any non-Boolean value all give GONE, so the bar is hidden unless
            // loading is exactly TRUE.
            progressBar.setVisibility(Boolean.TRUE.equals(loadingState) ? View.VISIBLE : View.GONE);
        }
    }
}

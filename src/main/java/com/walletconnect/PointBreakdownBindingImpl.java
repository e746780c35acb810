/*
 * Data-binding implementation that keeps a SwipeRefreshLayout's spinner in step with the view
 * model's loading LiveData and forwards pull-to-refresh to the view model. Changes are recorded as
 * bits in mDirtyFlags under a lock: 0x1 for the loading value, 0x2 for a new view model and 0x4
 * for a full invalidation. executeBindings later consumes them in one pass. The constructor ends
 * with invalidateAll, so the first pass attaches the refresh listener.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.vellera.R;
import jp.co.vellera.wallet.point.PointBreakdownViewModel;

public class PointBreakdownBindingImpl extends PointBreakdownBindingBase implements ClickHandlerFactory.RefreshListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are placed by id into fixed slots: the header into
        // slot 2 and the list into slot 3 of the four-slot array built in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.point_breakdown_list, 3);
    }
    // listeners
    @Nullable
    public final SwipeRefreshLayout.OnRefreshListener mboundView11;
    // runtime
    public long mDirtyFlags = -1L;

    public PointBreakdownBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PointBreakdownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only local field 0, the loading LiveData,
        // is used.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (Toolbar) bindings[2]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // listeners
        mboundView11 = new ClickHandlerFactory(this, 1);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 rather than OR-ing. Bit 0x4 lies inside the 0x7 mask, so
     * everything is recomputed, and it is the only bit that attaches the refresh listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 44 is applied, through setViewModel; any other id returns false to tell
        // the caller it was not set.
        if (44 == variableId) {
            setViewModel((PointBreakdownViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PointBreakdownViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x2 makes the next pass re-read the loading LiveData from the new model and
        // re-register on it.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the loading bit 0x1 and reports a change; other field ids are ignored.
     */
    public final boolean onChangeIsLoading(MutableLiveData<Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so changes arriving mid-pass set fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PointBreakdownViewModel viewModel = mViewModel;
        boolean viewModelIsLoading1 = false;
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Boolean> viewModelIsLoading = null;
            Boolean viewModelIsLoading2 = null;

            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.getLoadingState();
            }
            // Re-points local field 0 at the current LiveData so later value changes reach
            // onChangeIsLoading; this runs even when the view model is null.
            updateLiveDataRegistration(0, viewModelIsLoading);

            if (viewModelIsLoading != null) {
                // read viewModel.isLoading.getValue()
                viewModelIsLoading2 = viewModelIsLoading.getValue();
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
            viewModelIsLoading1 = ViewDataBinding.safeUnbox(viewModelIsLoading2);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.swipeContainer.setOnRefreshListener(mboundView11);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null model, null LiveData or null value all unbox to false, which stops the
            // spinner.
            this.swipeContainer.setRefreshing(viewModelIsLoading1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int cause) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PointBreakdownViewModel viewModel = mViewModel;

        // The field is read into a local first, so the null check and the call see the same model;
        // with no model the refresh does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.refresh();
        }
    }
}

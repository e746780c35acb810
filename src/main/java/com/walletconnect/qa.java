/*
 * Binds the point history screen. The view model's refreshingFlag LiveData drives the swipe
 * refresh spinner, and a pull to refresh calls the view model's refresh(). The binding itself is
 * the refresh target through mCallback1, which is built once in the constructor and attached to
 * the SwipeRefreshLayout only on a full bind. setViewModel, onFieldChange and invalidateAll OR
 * bits into mDirtyFlags. executeBindings takes and clears them under the lock and reapplies the
 * spinner state whenever any of the three bits is set.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.walletconnect.PointHistoryViewModel;
import jp.co.vellera.R;

/**
 * Generated-style binding for activity_point_history: the views by id, and the bound variables.
 */
public class qa extends ActivityPointHistoryBinding implements ClickHandlerFactory.RefreshListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar, swipe layout and recycler view are found by id at slots 1 to 3. Slot 0 is
        // the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private final SwipeRefreshLayout.OnRefreshListener mCallback1;
    // Flags: 0x1 refreshingFlag, 0x2 view model, 0x4 first full bind.
    private long mDirtyFlags = -1L;

    public qa(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private qa(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives one observer slot, which refreshingFlag uses.
        super(bindingComponent, root, 1
            , (Toolbar) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created once, so every full bind attaches the same listener object. The 1 is the source
        // id it carries.
        mCallback1 = new ClickHandlerFactory(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone is enough, because both masks tested in executeBindings include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 44 is handled. The cast is unchecked here, so a value of another type
        // under id 44 throws ClassCastException.
        if (44 == variableId) {
            setViewModel((PointHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PointHistoryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 with field id 0 is a refreshingFlag change. Anything else is ignored and returns
        // false.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PointHistoryViewModel viewModel = mViewModel;
        boolean refreshing = false;
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<Boolean> viewModelRefreshingFlag = null;
            if (viewModel != null) {
                // read viewModel.refreshingFlag
                viewModelRefreshingFlag = viewModel.getRefreshingFlag();
            }
            // Registering the current LiveData, or null, moves the observer off any previous view
            // model's flag.
            updateLiveDataRegistration(0, viewModelRefreshingFlag);
            // safeUnbox turns a null or unset value into false, so the spinner stays hidden until
            // the flag holds true.
            refreshing = ViewDataBinding.safeUnbox(viewModelRefreshingFlag != null ? viewModelRefreshingFlag.getValue() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached before setRefreshing runs in the same pass.
            this.swipeRefreshLayout.setOnRefreshListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // Reads mViewModel when the user pulls, so it follows later setViewModel calls. With no
        // view model the pull does nothing.
        PointHistoryViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.refresh();
        }
    }
}

/*
 * Drives the payment history screen's views from its view model. Three LiveData values set the
 * pull-to-refresh spinner, the empty view and the progress bar, and a swipe asks the view model to
 * refresh. Setting the view model or a LiveData change marks bits in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits, re-registers the LiveData and pushes
 * their values.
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
import jp.co.vellera.synchropay.PaymentHistoryViewModel;

/**
 * Impl of ActivityPaymentHistoryBinding (layout activity_payment_history).
 */
public class ia extends ActivityPaymentHistoryBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar and recycler view are found by id, in slots 4 and 5. Slots 1 to 3 come
        // from the layout's binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    /**
     * Bits 1, 2 and 4 are the refreshing, empty-state and loading LiveData (local field ids 0 to
     * 2). Bit 8 is the view model and bit 16 a full rebind.
     */
    private long mDirtyFlags = -1;

    public ia(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ia(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the three
        // updateLiveDataRegistration ids.
        super(bindingComponent, root, 3, (androidx.appcompat.widget.Toolbar) bindings[4], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[5], (android.widget.TextView) bindings[2], (android.widget.ProgressBar) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.swipeRefresh.setTag(null);
        this.emptyView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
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
        // The variable id is not checked, so any null or PaymentHistoryViewModel value becomes the
        // view model and anything else is refused.
        if (variable == null || variable instanceof PaymentHistoryViewModel) {
            setViewModel((PaymentHistoryViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PaymentHistoryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == 0) {
            synchronized (this) {
                // Example: an emptyState change arrives as local field 1 and sets bit 2, which
                // lies inside the 31 mask, so all three views rebind.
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
            // Taking and clearing the bits under the lock means a change during binding sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentHistoryViewModel vm = mViewModel;
        LiveData<?> refreshingData = null;
        Object refreshing = null;
        LiveData<?> emptyStateData = null;
        Object emptyState = null;
        LiveData<?> loadingData = null;
        Object loading = null;
        if ((dirtyFlags & 31L) != 0) {
            refreshingData = vm != null ? vm.getRefreshing() : null;
            updateLiveDataRegistration(0, refreshingData);
            refreshing = refreshingData != null ? refreshingData.getValue() : null;
            emptyStateData = vm != null ? vm.getEmptyState() : null;
            updateLiveDataRegistration(1, emptyStateData);
            emptyState = emptyStateData != null ? emptyStateData.getValue() : null;
            loadingData = vm != null ? vm.getLoading() : null;
            updateLiveDataRegistration(2, loadingData);
            loading = loadingData != null ? loadingData.getValue() : null;
            // Boolean.TRUE.equals treats a null view model, LiveData or value as false, so the
            // views fall back to not refreshing and gone.
            swipeRefresh.setRefreshing(Boolean.TRUE.equals(refreshing));
            emptyView.setVisibility(Boolean.TRUE.equals(emptyState) ? View.VISIBLE : View.GONE);
            progressBar.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 16L) != 0) {
            // Only the full-bind bit attaches this listener. It reads mViewModel at swipe time, so
            // a later view model is used without reattaching, and a null one makes the swipe do
            // nothing.
            swipeRefresh.setOnRefreshListener(() -> {
                PaymentHistoryViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onRefresh();
                }
            });
        }
    }
}

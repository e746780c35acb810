/*
 * Binds the member shop card list screen to its view model. Two LiveData values drive the swipe
 * refresh spinner and the visibility of the empty text, and a pull to refresh calls refresh() on
 * whatever view model is current at that moment. setViewModel, LiveData changes and invalidateAll
 * each OR a bit into mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock and applies them. Bits 1 and 2 track the two observed LiveData slots,
 * 4 the view model and 8 a full bind.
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
import jp.co.vellera.membershopstatus.MemberShopCardListViewModel;

/**
 * Impl of ActivityMemberShopCardListBinding (layout activity_member_shop_card_list).
 */
public class q8 extends ActivityMemberShopCardListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no binding expressions, keyed to their slots in the bindings
        // array. mapBindings fills 7 slots, and slots 0 to 2 are the tagged bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blur_view, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.card_spacer, 6);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 8 before any bind runs.
     */
    private long mDirtyFlags = -1;

    public q8(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private q8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed to super is the number of local observer slots, one for isRefreshing and
        // one for isEmpty.
        super(bindingComponent, root, 2, (eightbitlab.com.blurview.BlurView) bindings[3], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[4], (androidx.appcompat.widget.Toolbar) bindings[5], (android.view.View) bindings[6], (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.swipeRefresh.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 8 alone makes both blocks in executeBindings
            // run.
            mDirtyFlags = 8L;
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
        // variableId is not checked, so null or any view model instance is accepted. With null,
        // the next bind shows refreshing off and the empty text gone.
        if (variable == null || variable instanceof MemberShopCardListViewModel) {
            setViewModel((MemberShopCardListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MemberShopCardListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 and 1 are observed. A change in slot 1 sets bit 2 (1 << 1), which falls
        // inside the 15 mask below, so both values are read again.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == 0) {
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
            // Copying and zeroing under the lock means changes that arrive during the bind set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MemberShopCardListViewModel vm = mViewModel;
        LiveData<?> isRefreshingData = null;
        Object isRefreshing = null;
        LiveData<?> isEmptyData = null;
        Object isEmpty = null;
        if ((dirtyFlags & 15L) != 0) {
            isRefreshingData = vm != null ? vm.isRefreshing() : null;
            // Registering, even with null, moves the observer to the current view model's LiveData
            // and drops the old one, so a replaced view model stops triggering rebinds.
            updateLiveDataRegistration(0, isRefreshingData);
            isRefreshing = isRefreshingData != null ? isRefreshingData.getValue() : null;
            isEmptyData = vm != null ? vm.isEmpty() : null;
            updateLiveDataRegistration(1, isEmptyData);
            isEmpty = isEmptyData != null ? isEmptyData.getValue() : null;
            // Boolean.TRUE.equals treats a null or unset value as false.
            swipeRefresh.setRefreshing(Boolean.TRUE.equals(isRefreshing));
            emptyText.setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 8L) != 0) {
            // Set only on full binds. The lambda reads mViewModel when the user pulls, so a later
            // setViewModel needs no new listener.
            swipeRefresh.setOnRefreshListener(() -> {
                MemberShopCardListViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.refresh();
                }
            });
        }
    }
}

/*
 * Binds the VIP offers list fragment. It maps the root and six id'd views and passes the six to
 * its base class in the base constructor's order, not in slot order. A view model can be stored
 * through setVariable or setViewModel, but no expression reads it, and executeBindings only clears
 * the dirty flags.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.vellera.R;

/**
 * Binding of fragment_vip_offers_list. The layout binds no expression of its view model: the
 * fragment drives the tabs, the list, the refresh state and the empty view from it.
 */
public class cs1 extends FragmentVipOffersListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 1 to 6 of the mapped array; slot 0 is the root.
        viewsWithIds.put(R.id.swipe_refresh, 1);
        viewsWithIds.put(R.id.recycler_view, 2);
        viewsWithIds.put(R.id.empty_view, 3);
        viewsWithIds.put(R.id.app_bar, 4);
        viewsWithIds.put(R.id.feed_header, 5);
        viewsWithIds.put(R.id.list_tab_base, 6);
    }

    // 0x1 viewModel, 0x2 all
    public long dirtyFlags = -1;

    public cs1(@Nullable DataBindingComponent component, @NonNull View view) {
        // Size 7 is the root plus the six id'd views.
        this(component, view, mapBindings(component, view, 7, includedLayouts, viewsWithIds));
    }

    private cs1(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (AppBarLayout) bindings[4], (TextView) bindings[3], (View) bindings[5],
                (LinearLayout) bindings[6], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the 0x2 bit; hasPendingBindings tests the whole value, so any set bit
            // counts as pending.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only this variable id is taken, and any other id returns false. A value of another type
        // fails the cast with ClassCastException.
        if (44 == variableId) {
            setViewModel((VipOffersViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable VipOffersViewModel viewModel) {
        // The model is stored without setting a dirty bit or requesting a rebind, so setting it
        // does not by itself schedule executeBindings.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}

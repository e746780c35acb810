/*
 * Binds the exchange target list screen to one view model under variable id 44 and keeps the coin
 * trade link banner and footer in step with the view model's linked LiveData. setViewModel sets
 * bit 1, invalidateAll sets bit 2, and a LiveData change sets bit 4 through onFieldChange; each
 * path ends in a rebind. executeBindings re-registers the LiveData in slot 0 and sets both views'
 * visibility on every pass, whatever bits were set.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import jp.co.vellera.R;
import jp.co.vellera.rewardselect.ExchangeTargetListViewModel;

/**
 * Generated-style binding for activity_exchange_target_list: the views by id, and the bound variables.
 */
public class r7 extends ActivityExchangeTargetListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.coin_trade_link_banner, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.coin_trade_link_footer, 4);
        sViewsWithIds.put(R.id.coin_trade_link_button, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public r7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private r7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which holds the linked LiveData.
        super(bindingComponent, root, 1
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[3]
            , (LinearLayout) bindings[4]
            , (MaterialButton) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // Only id 44 is taken; other ids return false. An object of another type under 44 throws
        // ClassCastException from the cast.
        if (44 == variableId) {
            setViewModel((ExchangeTargetListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExchangeTargetListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 with field id 0 is the LiveData change signal; marking bit 4 and returning true
        // makes the base class schedule a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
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
            // Taken and cleared under one lock so a change arriving during this pass sets a new
            // bit for the next one.
            mDirtyFlags = 0;
        }
        ExchangeTargetListViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<Boolean> source = viewModel != null ? viewModel.getLinkedLiveData() : null;
        // Swapping the view model moves the observer to the new LiveData; a null source leaves
        // slot 0 without an observed object.
        updateLiveDataRegistration(0, source);
        Boolean linked = source != null ? source.getValue() : null;
        // Only TRUE hides: null (no view model or no value yet) and false both give VISIBLE, while
        // TRUE gives GONE, which also frees the space.
        int linkVisibility = Boolean.TRUE.equals(linked) ? View.GONE : View.VISIBLE;
        this.coinTradeLinkBanner.setVisibility(linkVisibility);
        this.coinTradeLinkFooter.setVisibility(linkVisibility);
    }

}

/*
 * Binds the gift main screen and writes the wallet balance from ApplicationViewModel into the text
 * views a and b. setVariable routes id 2 to d and id 44 to e. d sets bit 0x2 and schedules a
 * rebind, while e only stores its value. The balance LiveData sits in local field 0, and each
 * change to it sets 0x1 through onChangeAppViewModelMyWalletBalance. executeBindings snapshots and
 * clears the flags under the lock, then rereads the balance when any bit in 0xb is set.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import jp.co.vellera.R;
import jp.co.vellera.utils.ApplicationViewModel;

/**
 * Generated-style binding for activity_gift_main: the point balance (integer part and decimal
 * suffix) follows the application's wallet balance.
 */
public class y7 extends x7 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only these three ids are found by id; slots 1 and 2, which become a and b, come from
        // their binding tags, which is why the constructor clears those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    // 0x1 appViewModel.myWalletBalance, 0x2 appViewModel, 0x4 viewModel, 0x8 all
    private long mDirtyFlags = -1L;

    public y7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private y7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (Toolbar) bindings[3]
            , (TabLayout) bindings[4]
            , (ViewPager) bindings[5]
            );
        this.a.setTag(null);
        this.b.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-invalidate bit and lies inside the 0xb mask, so the first pass fills
            // both texts.
            mDirtyFlags = 0x8L;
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
        if (2 == variableId) {
            d((ApplicationViewModel) variable);
        }
        else if (44 == variableId) {
            e((vx1) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void d(@Nullable ApplicationViewModel appViewModel) {
        this.mAppViewModel = appViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void e(@Nullable vx1 viewModel) {
        // No flag is set and no rebind is requested here, so storing a value does not by itself
        // refresh any view.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppViewModelMyWalletBalance((MutableLiveData<cf3.a>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAppViewModelMyWalletBalance(MutableLiveData<cf3.a> AppViewModelMyWalletBalance, int fieldId) {
        // Only fieldId 0 counts as a change; returning true lets the framework schedule a rebind.
        if (fieldId == 0) {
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
            // Because the flags are copied and cleared under the lock, a change that arrives
            // during this pass sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApplicationViewModel appViewModel = mAppViewModel;
        String pointInteger = null;
        String pointDecimal = null;

        // 0xb is 0x8 | 0x2 | 0x1, so a balance emission (0x1), a new app view model (0x2) or a
        // full invalidate (0x8) rereads the balance, while a pass with only 0x4 set skips it.
        if ((dirtyFlags & 0xbL) != 0) {
            MutableLiveData<cf3.a> myWalletBalance = appViewModel != null ? appViewModel.getMyWalletBalance() : null;
            // Re-registering slot 0 moves the observer to the current view model's LiveData, or
            // removes it when the view model is null.
            updateLiveDataRegistration(0, myWalletBalance);
            cf3.a balance = myWalletBalance != null ? myWalletBalance.getValue() : null;
            // A null balance leaves both strings null, so both texts are cleared.
            if (balance != null) {
                // %,d groups digits by the default locale; for example, 1234567 becomes 1,234,567
                // in an English locale.
                pointInteger = String.format("%,d", balance.c().b());
                pointDecimal = balance.c().c();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged, so repeated
            // passes do not reset the views.
            TextViewBindingAdapter.setText(this.a, pointInteger);
            TextViewBindingAdapter.setText(this.b, pointDecimal);
        }
    }
}

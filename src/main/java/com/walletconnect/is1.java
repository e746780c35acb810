/*
 * Keeps the wallet home fragment's views in step with its view models through a dirty bit mask.
 * Setters and the loading LiveData observer only set bits and request a rebind. executeBindings
 * copies and clears the mask under the lock, then updates the swipe refresh spinner, its refresh
 * listener and the two included bindings. Invalidation, pending checks, the lifecycle owner and
 * execution are each passed on to the included beginner card and button list bindings, so the
 * screen acts as one binding.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import eightbitlab.com.blurview.BlurView;
import jp.co.vellera.R;
import jp.co.vellera.utils.ApplicationViewModel;
import jp.co.vellera.wallet.main.WalletViewModel;
import jp.co.vellera.wallet.main.cardlist.WalletHomeCardListView;

/**
 * Generated-style binding for fragment_wallet: the pull-to-refresh spinner follows the wallet view
 * model's loading and a pull reloads everything (refreshAll); the included beginner card and
 * button list get the same view model.
 */
public class is1 extends FragmentWalletBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 2 (the scrolled column) hosts the two includes, mapped to slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The 14 is the slot count shared with mapBindings: slots 0 to 2 are tagged layout views,
        // 3 and 4 are the includes, and 5 to 13 are the id-only views listed below.
        sIncludes.setIncludes(2, new String[] { "view_wallet_beginner_card", "view_wallet_button_list" }, new int[] { 3, 4 }, new int[] { R.layout.view_wallet_beginner_card, R.layout.view_wallet_button_list });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_list_view, 5);
        sViewsWithIds.put(R.id.blur_view, 6);
        sViewsWithIds.put(R.id.user_icon_button, 7);
        sViewsWithIds.put(R.id.icon, 8);
        sViewsWithIds.put(R.id.coupon_badge, 9);
        sViewsWithIds.put(R.id.accent_icon, 10);
        sViewsWithIds.put(R.id.secondary_accent_icon, 11);
        sViewsWithIds.put(R.id.qr_button, 12);
        sViewsWithIds.put(R.id.preference_button, 13);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;

    // Flags: 0x1 loading, 0x2 wallet view model, 0x4 application view model, 0x8 first full bind.
    private long mDirtyFlags = -1L;

    public is1(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the views indexed by slot; the private
        // constructor then casts each slot into its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private is1(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only slot 0, the loading LiveData, is ever
        // registered.
        super(bindingComponent, root, 1
            , (SwipeRefreshLayout) bindings[1]
            , (WalletHomeCardListView) bindings[5]
            , (fh6) bindings[3]
            , (hh6) bindings[4]
            , (BlurView) bindings[6]
            , (FrameLayout) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (View) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is enough, because the full-bind bit 0x8 already makes
            // every block in executeBindings run.
            mDirtyFlags = 0x8L;
        }
        // The includes keep their own masks, so without these calls they would keep showing stale
        // values.
        beginnerCard.invalidateAll();
        buttonList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (beginnerCard.hasPendingBindings()) {
            return true;
        }
        if (buttonList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (44 == variableId) {
            setWalletViewModel((WalletViewModel) variable);
        }
        else if (2 == variableId) {
            setApplicationViewModel((ApplicationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWalletViewModel(@Nullable WalletViewModel walletViewModel) {
        this.mWalletViewModel = walletViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        // Bit 0x2 makes the next pass re-register loading against the new model and reassign the
        // refresh listener and the include view models.
        super.requestRebind();
    }

    @Override
    public void setApplicationViewModel(@Nullable ApplicationViewModel applicationViewModel) {
        this.mApplicationViewModel = applicationViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets LiveData inside the includes be observed too; without an
        // owner, LiveData changes trigger no rebind.
        super.setLifecycleOwner(lifecycleOwner);
        beginnerCard.setLifecycleOwner(lifecycleOwner);
        buttonList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading LiveData registered in executeBindings. A value change arrives
        // with fieldId 0 and sets bit 0x1, and returning true requests a rebind.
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
            // Clearing inside the lock means a change that arrives during the bind sets fresh bits
            // and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        WalletViewModel viewModel = mWalletViewModel;
        LiveData<Boolean> loading = null;
        if (viewModel != null) {
            loading = viewModel.getLoading();
        }
        // Registration runs on every pass, not only when a bit is set, so slot 0 always follows
        // the current model's LiveData; with no model, null is passed and the old observer is
        // dropped.
        updateLiveDataRegistration(0, loading);
        // 0xb is 0x1 | 0x2 | 0x8. A loading change alone gives mask 0x1, and 0x1 & 0xb is
        // non-zero, so the spinner updates; a null or false loading value stops it.
        if ((dirtyFlags & 0xbL) != 0) {
            this.swipeRefreshLayout.setRefreshing(loading != null && Boolean.TRUE.equals(loading.getValue()));
        }
        // 0xa is 0x2 | 0x8, so a loading change alone (0x1 & 0xa is 0) skips this block. With no
        // model, the refresh listener becomes null and a pull does nothing.
        if ((dirtyFlags & 0xaL) != 0) {
            final WalletViewModel vm = viewModel;
            this.swipeRefreshLayout.setOnRefreshListener(vm == null ? null : vm::refreshAll);
            this.beginnerCard.setViewModel(viewModel);
            this.buttonList.setViewModel(viewModel);
        }
        // The includes run after their view model is set, so they bind in this same pass.
        executeBindingsOn(beginnerCard);
        executeBindingsOn(buttonList);
    }
}

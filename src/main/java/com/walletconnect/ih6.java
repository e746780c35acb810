/*
 * Drives the wallet home button list from a WalletViewModel. Two LiveData values decide the item
 * count badge and whether the VIP offers button shows, and each button's click calls one view
 * model method. setViewModel and LiveData changes set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits, registers the current LiveData and updates only the
 * views whose bits are set. The constructor's invalidateAll sets the full-bind bit, so the first
 * pass fills everything.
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
import androidx.lifecycle.LiveData;
import jp.co.vellera.membershopstatus.WalletHomeActionButton;
import jp.co.vellera.wallet.main.WalletViewModel;

/**
 * Generated-style binding for view_wallet_button_list: each button calls its view model action;
 * the count beside my tickets is the view model's totalCount (items and coupons; hidden at 0), and
 * the VIP offers button shows while vipOffersButtonShown is true.
 */
public class ih6 extends hh6 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so the nine buttons and the count text come from layout binding tags in slots 1 to 9,
     * with the root at 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    // Flags: 0x1 totalCount, 0x2 vipOffersButtonShown, 0x4 view model, 0x8 first full bind.
    private long mDirtyFlags = -1L;

    public ih6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ih6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: totalCount and vipOffersButtonShown,
        // registered as ids 0 and 1.
        super(bindingComponent, root, 2
            , (WalletHomeActionButton) bindings[1]
            , (WalletHomeActionButton) bindings[2]
            , (WalletHomeActionButton) bindings[3]
            , (WalletHomeActionButton) bindings[4]
            , (WalletHomeActionButton) bindings[5]
            , (TextView) bindings[6]
            , (WalletHomeActionButton) bindings[7]
            , (WalletHomeActionButton) bindings[8]
            , (WalletHomeActionButton) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pointHistoryButton.setTag(null);
        this.rewardSelectButton.setTag(null);
        this.synchroPayButton.setTag(null);
        this.giftsButton.setTag(null);
        this.myTicketsButton.setTag(null);
        this.myItemCountText.setTag(null);
        this.memberShopCardsButton.setTag(null);
        this.vipOffersButton.setTag(null);
        this.metaMaskButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 44 is the view model variable id, the same value later passed to notifyPropertyChanged;
        // other ids are refused. A value of another type throws ClassCastException on the cast.
        if (44 == variableId) {
            setViewModel((WalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WalletViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: a vipOffersButtonShown change arrives as local field 1 and sets bit 0x2. A
        // nonzero fieldId is not handled and returns false.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 2) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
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
        WalletViewModel viewModel = mViewModel;
        LiveData<Integer> totalCount = null;
        LiveData<Boolean> vipShown = null;
        if (viewModel != null) {
            totalCount = viewModel.getTotalCount();
            vipShown = viewModel.getVipOffersButtonShown();
        }
        // Registration runs on every pass, so a new view model's LiveData replace the old ones
        // whatever bits are set, and a null view model unregisters both.
        updateLiveDataRegistration(0, totalCount);
        updateLiveDataRegistration(1, vipShown);
        // 0xd covers the count, view model and full bits, so the badge refreshes on a count
        // change, a new view model or invalidateAll, but not on a VIP change.
        if ((dirtyFlags & 0xdL) != 0) {
            Integer count = totalCount != null ? totalCount.getValue() : null;
            // Example: a count of 3 shows "3", while 0, a negative value or null clears the text
            // and hides the badge.
            boolean hasCount = count != null && count > 0;
            this.myItemCountText.setText(hasCount ? String.valueOf(count) : null);
            this.myItemCountText.setVisibility(hasCount ? View.VISIBLE : View.GONE);
        }
        // 0xe covers the VIP, view model and full bits. A null view model, LiveData or value hides
        // the button.
        if ((dirtyFlags & 0xeL) != 0) {
            boolean shown = vipShown != null && Boolean.TRUE.equals(vipShown.getValue());
            this.vipOffersButton.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        // Listeners depend only on the view model, so they are rebuilt just for bits 0x4 or 0x8.
        // Each lambda captures this pass's view model, and a null one removes all eight listeners.
        if ((dirtyFlags & 0xcL) != 0) {
            final WalletViewModel vm = viewModel;
            this.pointHistoryButton.setOnClickListener(vm == null ? null : v -> vm.openPointHistory());
            this.rewardSelectButton.setOnClickListener(vm == null ? null : v -> vm.emitPointNavigation());
            this.synchroPayButton.setOnClickListener(vm == null ? null : v -> vm.emitTicketNavigation());
            this.giftsButton.setOnClickListener(vm == null ? null : v -> vm.openGifts());
            this.myTicketsButton.setOnClickListener(vm == null ? null : v -> vm.openMyTickets());
            this.memberShopCardsButton.setOnClickListener(vm == null ? null : v -> vm.openMemberShopCards());
            this.vipOffersButton.setOnClickListener(vm == null ? null : v -> vm.emitReviewPrompt());
            this.metaMaskButton.setOnClickListener(vm == null ? null : v -> vm.emitMetaMaskNavigation());
        }
    }
}

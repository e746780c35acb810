/*
 * Drives the beginner card on the wallet screen from a WalletViewModel. The constructor registers
 * one LiveData slot and maps the title, the two buttons and the root into four slots. setViewModel
 * sets a dirty bit, and so does a change of the beginnerCardVisible LiveData. executeBindings
 * re-registers that LiveData on every pass and updates the root's visibility when any bit is set.
 * It rewires the two click listeners only when the view model bit or the initial bit is set.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import jp.co.vellera.R;
import jp.co.vellera.wallet.main.WalletViewModel;

/**
 * Generated-style binding for view_wallet_beginner_card: the card shows while the view model's
 * beginnerCardVisible is true; its button opens the beginner's guide and its close button hides
 * the card for good.
 */
public class gh6 extends fh6 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title has an id, and it takes slot 3. The buttons in slots 1 and 2 are found
        // through binding tags.
        sViewsWithIds.put(R.id.beginner_card_title, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    // Flags: 0x1 beginnerCardVisible, 0x2 view model, 0x4 first full bind.
    private long mDirtyFlags = -1L;

    public gh6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private gh6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single LiveData slot, used for beginnerCardVisible.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (Button) bindings[1]
            , (ImageButton) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openBeginnerGuideButton.setTag(null);
        this.closeBeginnerCardButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone is enough for a full first bind, because both masks in executeBindings
            // include it.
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
        // 44 is the id for viewModel, the same id that setViewModel notifies. A value of another
        // type passed with this id throws ClassCastException.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in slot 0 with fieldId 0 is a change of the beginnerCardVisible LiveData.
        // Returning true makes the framework schedule a rebind.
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
        WalletViewModel viewModel = mViewModel;
        LiveData<Boolean> visible = null;
        if (viewModel != null) {
            visible = viewModel.getBeginnerCardVisible();
        }
        // Registration runs on every pass, outside the flag checks. A new view model's LiveData
        // replaces the old one in slot 0, and a null view model unregisters it.
        updateLiveDataRegistration(0, visible);
        if ((dirtyFlags & 0x7L) != 0) {
            // A null LiveData, a null value and false all hide the card. For example, after
            // setViewModel(null) the root becomes GONE.
            boolean isVisible = visible != null && Boolean.TRUE.equals(visible.getValue());
            this.mboundView0.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        // 0x6 leaves out the visibility bit, so a visibility change alone does not rebuild the
        // listeners. With no view model, both listeners are removed.
        if ((dirtyFlags & 0x6L) != 0) {
            final WalletViewModel vm = viewModel;
            // The lambdas capture vm, so a click goes to the view model that was set when this
            // bind ran.
            this.openBeginnerGuideButton.setOnClickListener(vm == null ? null : v -> vm.openBeginnerGuide());
            this.closeBeginnerCardButton.setOnClickListener(vm == null ? null : v -> vm.hideBeginnerCard());
        }
    }
}

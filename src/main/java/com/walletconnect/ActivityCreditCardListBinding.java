/*
 * Binds the credit card list screen to a CreditCardListViewModel: three Boolean LiveData values
 * drive the progress bar's visibility, the empty text's visibility and the refresh spinner. A pull
 * to refresh calls reload and a button tap calls dismiss. setViewModel, onFieldChange and
 * invalidateAll set bits in mDirtyFlags under a lock and request a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose bits were set.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import jp.co.vellera.R;
import jp.co.vellera.synchropay.CreditCardListViewModel;

public class ActivityCreditCardListBinding extends m7 implements ClickHandlerFactory.RefreshListener, BindingClickListener.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @Nullable
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;
    @Nullable
    public final View.OnClickListener clickListener;
    // Dirty bits: 1, 2, 4 for the three LiveData fields, 8 for the view model, 16 for the first bind.
    public long mDirtyFlags;

    static {
        includedLayouts = null;
        // Views that have IDs but no binding expressions go to slots 5 to 7, after the tagged
        // views in slots 0 to 4, which is why mapBindings is asked for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.card_list, 6);
        sViewsWithIds.put(R.id.button_layout, 7);
    }

    public ActivityCreditCardListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds));
    }

    /**
     * Pulls each view out of the bindings array by slot and clears the layout tags on the bound
     * views. The two listeners are built once here but attached only in executeBindings.
     */
    public ActivityCreditCardListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (MaterialButton) bindings[4], (ConstraintLayout) bindings[7], (RecyclerView) bindings[6], (Toolbar) bindings[5], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        button.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag((Object) null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[3];
        this.swipeRefresh.setTag((Object) null);
        emptyText.setTag((Object) null);
        setRootTag(root);
        // The source IDs 1 and 2 are handed to the callback objects, but both callbacks below
        // ignore sourceId because each interface has only one user here.
        this.refreshListener = new ClickHandlerFactory(this, 1);
        this.clickListener = new BindingClickListener(this, 2);
        // Sets the first-bind bit, so the first executeBindings reads every LiveData and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        CreditCardListViewModel creditCardListViewModel = this.viewModel;
        if (creditCardListViewModel != null) {
            creditCardListViewModel.reload();
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        CreditCardListViewModel creditCardListViewModel = this.viewModel;
        if (creditCardListViewModel != null) {
            creditCardListViewModel.dismiss();
        }
    }

    @Override
    public void setViewModel(@Nullable CreditCardListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMediator((MediatorLiveData) object, fieldId);
            case 1:
                return onChangeLiveData((LiveData<Boolean>) (LiveData) object, fieldId);
            case 2:
                return onChangeMutable((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * In all three handlers only fieldId 0 marks the value dirty; any other fieldId returns false
     * and leaves the flags as they are.
     */
    public final boolean onChangeMediator(MediatorLiveData<Boolean> mediatorLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeLiveData(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeMutable(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned, not ORed, because 16 alone is enough: every mask in
            // executeBindings includes 16.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Only ID 44, the view model, is handled; any other ID is left unset and returns false.
        if (44 == variableId) {
            setViewModel((CreditCardListViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void executeBindings() {
        int progressVisibility;
        int inputAreaVisibility;
        boolean isRefreshing;
        long j;
        long dirtyFlags;
        // The flags are copied and cleared in one locked step, so a change that arrives while
        // views are updating sets fresh bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CreditCardListViewModel creditCardListViewModel = this.viewModel;
        // Each view's mask is its own LiveData bit plus 8 and 16: 25 for canSubmit, 26 for empty,
        // 28 for refreshing, and 31 covers all of them. For example, if only refreshing changed,
        // dirtyFlags is 4, so only the 28 branch runs.
        if ((31 & dirtyFlags) != 0) {
            if ((dirtyFlags & 25) != 0) {
                // Registers this binding on the current canSubmit LiveData in slot 0. A null model
                // or null value unboxes to false, which hides the progress bar (GONE, 8); true
                // shows it (VISIBLE, 0).
                LiveData<Boolean> canSubmit = creditCardListViewModel != null ? creditCardListViewModel.getCanSubmit() : null;
                updateLiveDataRegistration(0, canSubmit);
                boolean canSubmitInputSafe = ViewDataBinding.safeUnbox(canSubmit != null ? (Boolean) canSubmit.getValue() : null);
                if ((dirtyFlags & 25) != 0) {
                    if (canSubmitInputSafe) {
                        j = dirtyFlags | 64;
                    } else {
                        j = dirtyFlags | 32;
                    }
                    dirtyFlags = j;
                }
                if (!canSubmitInputSafe) {
                    progressVisibility = 8;
                } else {
                    progressVisibility = 0;
                }
            } else {
                progressVisibility = 0;
            }
            if ((dirtyFlags & 26) != 0) {
                // The empty text is VISIBLE only while getEmpty holds true; a null model hides it.
                LiveData<Boolean> emptyInput = creditCardListViewModel != null ? creditCardListViewModel.getEmpty() : null;
                updateLiveDataRegistration(1, emptyInput);
                boolean inputAreaInputSafe = ViewDataBinding.safeUnbox(emptyInput != null ? emptyInput.getValue() : null);
                if ((dirtyFlags & 26) != 0) {
                    if (inputAreaInputSafe) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                if (!inputAreaInputSafe) {
                    inputAreaVisibility = 8;
                } else {
                    inputAreaVisibility = 0;
                }
            } else {
                inputAreaVisibility = 0;
            }
            if ((dirtyFlags & 28) != 0) {
                LiveData<Boolean> refreshing = creditCardListViewModel != null ? creditCardListViewModel.getRefreshing() : null;
                updateLiveDataRegistration(2, refreshing);
                // A null model or null value unboxes to false and stops the spinner.
                isRefreshing = ViewDataBinding.safeUnbox(refreshing != null ? (Boolean) refreshing.getValue() : null);
            } else {
                isRefreshing = false;
            }
        } else {
            isRefreshing = false;
            progressVisibility = 0;
            inputAreaVisibility = 0;
        }
        if ((dirtyFlags & 16) != 0) {
            // Listeners are attached only on the first pass, bit 16, because the listener objects
            // never change.
            button.setOnClickListener(this.clickListener);
            this.swipeRefresh.setOnRefreshListener(this.refreshListener);
        }
        // Each setter runs only when its mask matches, so the default values picked above for
        // unset masks are never applied to the views.
        if ((dirtyFlags & 25) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 28) != 0) {
            this.swipeRefresh.setRefreshing(isRefreshing);
        }
        if ((dirtyFlags & 26) != 0) {
            emptyText.setVisibility(inputAreaVisibility);
        }
    }
}

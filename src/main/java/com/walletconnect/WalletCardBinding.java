/*
 * Binds the wallet card layout to a WalletViewModel. Two Boolean LiveData values from the view
 * model drive the point card's visibility and alpha and the NFT market view's visibility, and
 * three click listeners route card taps to the view model. Setters and LiveData callbacks set bits
 * in dirtyFlags: 0x1 is the visible data, 0x2 the enabled data, 0x4 the view model and 0x10 full
 * invalidation. executeBindings snapshots and clears these bits, then recomputes and applies only
 * the values whose source bits are set.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.card.MaterialCardView;

import jp.co.vellera.R;
import jp.co.vellera.wallet.main.WalletViewModel;

public class WalletCardBinding extends WalletCardBindingBase implements ClickListener.Listener {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only the three image views are found by id, in slots 5 to 7; mapBindings fills slots 0
        // to 4 itself, and 8 slots are requested in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vip_offers_image, 5);
        sViewsWithIds.put(R.id.use_syc_image, 6);
        sViewsWithIds.put(R.id.ticket_image, 7);
    }

    /**
     * This starts with every bit set, but the constructor's invalidateAll replaces it with 0x10.
     * That bit falls in every mask, so the first executeBindings recomputes everything and
     * attaches the listeners.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    public final android.view.View.OnClickListener firstClickListener;
    @Nullable
    public final android.view.View.OnClickListener secondClickListener;
    @Nullable
    public final android.view.View.OnClickListener thirdClickListener;

    public WalletCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public WalletCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the observed field count, matching local ids 0 and 1, which are used for the
        // two LiveData registrations.
        super(bindingComponent, root, 2
                , (CardView) bindings[4], (AppCompatImageView) bindings[7], (MaterialCardView) bindings[3], (AppCompatImageView) bindings[6], (CardView) bindings[1], (CardView) bindings[2], (AppCompatImageView) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Tags are cleared on the root and on the four views that executeBindings later updates.
        this.rootLayout.setTag(null);
        this.aVipCardView.setTag(null);
        this.liveNftCardView.setTag(null);
        this.pointCardView.setTag(null);
        this.nftMarketView.setTag(null);
        setRootTag(root);
        // The ids 1 to 3 are the values onClick switches on: 1 is the point card, 2 the live NFT
        // card and 3 the VIP card.
        firstClickListener = new ClickListener(this, 1);
        secondClickListener = new ClickListener(this, 2);
        thirdClickListener = new ClickListener(this, 3);
        // This runs after the listeners exist, because the rebind it requests attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 44 is the one setViewModel passes to notifyPropertyChanged. A variable of the wrong
        // type fails the cast with ClassCastException, and unknown ids return false.
        if (44 == variableId) {
            setViewModel((WalletViewModel) variable);
        }
        else if (46 == variableId) {
            setHandler((UiHandlers.WalletHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WalletViewModel ViewModel) {
            this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every mask that rereads the LiveData, so a new view model refreshes
            // both values and their registrations.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable UiHandlers.WalletHandler handler) {
        // Unlike setViewModel, this sets no dirty bit and requests no rebind.
        this.handler = handler;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow updateLiveDataRegistration: 0 is the getPointCardVisible data and 1 is
        // the getPointCardEnabled data. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onFirstLiveDataChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onSecondLiveDataChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onFirstLiveDataChanged(MutableLiveData<Boolean> FirstLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Only fieldId 0 marks bit 0x1 dirty and returns true; any other field id reports
                // no change.
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onSecondLiveDataChanged(MutableLiveData<Boolean> SecondLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                // This works like the first handler, but for bit 0x2.
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive during the bind
        // set fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WalletViewModel ViewModel = this.viewModel;
        boolean hideNftMarketView = true;
        Boolean SecondLiveDataValue = null;
        MutableLiveData<Boolean> FirstLiveData = null;
        int nftMarketViewVisibility = 0;
        Boolean FirstLiveDataValue = null;
        int pointCardViewVisibility = 0;
        boolean secondLiveDataUnboxed = false;
        float pointCardViewAlpha = 0;
        boolean firstLiveDataInverted = false;

        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                // The LiveData is refetched and registered again under id 0 whenever 0x1, 0x4 or
                // 0x10 is set; with no view model it stays null.
                if (ViewModel != null) {
                    FirstLiveData = ViewModel.getPointCardVisible();
                }
                updateLiveDataRegistration(0, FirstLiveData);

                if (FirstLiveData != null) {
                    FirstLiveDataValue = FirstLiveData.getValue();
                }
                // safeUnbox turns a null value into false, so a LiveData with no value yet hides
                // the point card.
                boolean firstLiveDataUnboxed = ViewDataBinding.safeUnbox(FirstLiveDataValue);
                if ((dirtyFlags & 0x15L) != 0) {
                    if (firstLiveDataUnboxed) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                pointCardViewVisibility = ((firstLiveDataUnboxed) ? (View.VISIBLE) : (View.GONE));
            }
            LiveData<Boolean> SecondLiveData = null;
            if (ViewModel != null) {
                // The enabled value is read under any bit of 0x17 because it feeds both the alpha
                // (0x16) and the market view (0x17).
                SecondLiveData = ViewModel.getPointCardEnabled();
            }
            updateLiveDataRegistration(1, SecondLiveData);

            if (SecondLiveData != null) {
                SecondLiveDataValue = SecondLiveData.getValue();
            }
            secondLiveDataUnboxed = ViewDataBinding.safeUnbox(SecondLiveDataValue);
            if ((dirtyFlags & 0x17L) != 0) {
                if (secondLiveDataUnboxed) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (secondLiveDataUnboxed) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (secondLiveDataUnboxed) {
                    pointCardViewAlpha = 1.0f;
                } else {
                    pointCardViewAlpha = 0.2f;
                }
            }
        }
        // Bit 0x20 is set in the local copy only when enabled is false, so the visible value is
        // reread and inverted only then; otherwise firstLiveDataInverted stays false and enabled
        // alone hides the market view.
        if ((dirtyFlags & 0x20L) != 0) {
            if (ViewModel != null) {
                FirstLiveData = ViewModel.getPointCardVisible();
            }
            updateLiveDataRegistration(0, FirstLiveData);

            if (FirstLiveData != null) {
                FirstLiveDataValue = FirstLiveData.getValue();
            }
            boolean firstLiveDataUnboxed = ViewDataBinding.safeUnbox(FirstLiveDataValue);
            if ((dirtyFlags & 0x15L) != 0) {
                if (!firstLiveDataUnboxed) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            firstLiveDataInverted = !firstLiveDataUnboxed;
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // the market view is hidden unless the point card is visible but not enabled
            if (!secondLiveDataUnboxed) {
                hideNftMarketView = firstLiveDataInverted;
            }
            if ((dirtyFlags & 0x17L) != 0) {
                if (hideNftMarketView) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            // nftMarketViewVisibility otherwise keeps 0, which is View.VISIBLE. Visible true with
            // enabled false gives VISIBLE; enabled true, or a null or false visible value, gives
            // GONE.
            if (hideNftMarketView) {
                nftMarketViewVisibility = View.GONE;
            }
        }
        // Listeners are attached only on full invalidation, since they never change after
        // construction.
        if ((dirtyFlags & 0x10L) != 0) {
            this.aVipCardView.setOnClickListener(thirdClickListener);
            this.liveNftCardView.setOnClickListener(secondClickListener);
            this.pointCardView.setOnClickListener(firstClickListener);
        }
        // Each view update uses the same mask that computed its value, so a value is never applied
        // while it is still at its default.
        if ((dirtyFlags & 0x16L) != 0) {
            // View.setAlpha exists only from API level 11 onward, hence the check.
            if (getBuildSdkInt() >= 11) {

                this.pointCardView.setAlpha(pointCardViewAlpha);
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.pointCardView.setVisibility(pointCardViewVisibility);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            this.nftMarketView.setVisibility(nftMarketViewVisibility);
        }
    }
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        WalletViewModel ViewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        // Clicks do nothing while no view model is set. The listener id picks the card action, and
        // ids outside 1 to 3 are ignored.
        viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            switch(callbackArg_0) {
                case 1: {
                    ViewModel.onPointCardClick();
                    break;
                }
                case 2: {
                    ViewModel.onLiveNftCardClick();
                    break;
                }
                case 3: {
                    ViewModel.onVipCardClick();
                    break;
                }
            }
        }
    }
}

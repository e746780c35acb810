/*
 * Binds a purchase result screen: eight views looked up by id go to ActivityGiftGetBinding, three
 * buttons get click listeners, and three text views show brand, item name and limit date from the
 * view model's purchase-response LiveData. Setters and LiveData changes OR bits into mDirtyFlags
 * and request a rebind, and executeBindings takes those bits, re-registers the LiveData observer
 * and rewrites the texts. Clicks arrive in _internalCallbackOnClick, which reads the current
 * response and calls into the view model.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.walletconnect.WalletTicketViewModel;
import jp.co.vellera.R;
import jp.co.vellera.utils.ApplicationViewModel;

/**
 * Generated-style binding for activity_gift_get: the views by id, and the bound variables.
 */
public class w7 extends ActivityGiftGetBinding implements BindingClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.gift_image, 2);
        sViewsWithIds.put(R.id.brand_name_text, 3);
        sViewsWithIds.put(R.id.item_name_text, 4);
        sViewsWithIds.put(R.id.limit_date_text, 5);
        sViewsWithIds.put(R.id.use_button, 6);
        sViewsWithIds.put(R.id.share_button, 7);
        // Slots 1 to 8 follow this order, so mapBindings is sized 9 to leave slot 0 for the root
        // layout.
        sViewsWithIds.put(R.id.my_tickets_button, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    /**
     * Bit 0x1 marks a new view model, 0x2 a new app view model, 0x4 a full invalidation and 0x8 a
     * change of the observed purchase response.
     */
    private long mDirtyFlags = -1L;

    public w7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private w7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Toolbar) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (MaterialButton) bindings[6]
            , (MaterialButton) bindings[7]
            , (MaterialButton) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Each listener carries the number that _internalCallbackOnClick switches on: 1 for the
        // use button, 2 for share and 3 for my tickets.
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback3 = new BindingClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids 44 and 2 pick the two setters; any other id leaves both models as they are and
        // returns false.
        if (44 == variableId) {
            setViewModel((WalletTicketViewModel) variable);
        }
        else if (2 == variableId) {
            setAppViewModel((ApplicationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WalletTicketViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setAppViewModel(@Nullable ApplicationViewModel appViewModel) {
        this.mAppViewModel = appViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the purchase-response LiveData registered in executeBindings, is
        // observed; returning true makes the framework schedule a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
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
        WalletTicketViewModel viewModel = mViewModel;
        // Slot 0 is registered again on every pass, so a replaced view model's LiveData takes over
        // the observer, and a null source removes it.
        androidx.lifecycle.LiveData<jp.co.vellera.webapi.walletApiService.WalletGiftPurchaseApi.PurchaseResponse> source = viewModel != null ? viewModel.getPurchaseResponse() : null;
        updateLiveDataRegistration(0, source);
        jp.co.vellera.webapi.walletApiService.WalletGiftPurchaseApi.PurchaseResponse item = source != null ? source.getValue() : null;
        // These texts are rewritten on every pass whatever bit is set; a missing model or an unset
        // LiveData clears all three.
        this.brandNameText.setText(item != null ? item.getBrand_name() : null);
        this.itemNameText.setText(item != null ? item.getItem_name() : null);
        this.limitDateText.setText(item != null ? item.getLimit_date() : null);
        // Listeners are attached only when the invalidation bit is set, which includes the first
        // pass after construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.useButton.setOnClickListener(mCallback1);
            this.shareButton.setOnClickListener(mCallback2);
            this.myTicketsButton.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        WalletTicketViewModel viewModel = mViewModel;
        jp.co.vellera.webapi.walletApiService.WalletGiftPurchaseApi.PurchaseResponse item = null;
        if (viewModel != null && viewModel.getPurchaseResponse() != null) {
            item = viewModel.getPurchaseResponse().getValue();
        }
        // With no view model a click does nothing; with a model but no response yet, only button 3
        // still acts.
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                // The false flag is passed unchanged to openTicketWebView together with the
                // response's url and id.
                if (item != null) viewModel.openTicketWebView(item.getUrl(), item.getId(), false);
                break;
            case 2:
                if (item != null) viewModel.shareGiftTicket(item.getUrl());
                break;
            case 3:
                viewModel.openMyTickets();
                break;
        }
    }

}

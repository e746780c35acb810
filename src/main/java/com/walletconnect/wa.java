/*
 * Binds an exchange result screen: toolbar, amount text, date text and done button are looked up
 * by id, the date text follows the view model's date LiveData, and the done button reports clicks
 * back to the view model. Setting the model, invalidating and a LiveData change each OR a bit into
 * mDirtyFlags and request a rebind; executeBindings takes those bits, re-registers the observer,
 * rewrites the date and attaches the listener on the invalidation pass.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.R;
import jp.co.vellera.databinding.ActivityPointSycExchangeResultBinding;
import jp.co.vellera.metamaskconnect.pointsycexchange.PointSycExchangeResultViewModel;

/**
 * Generated-style binding for activity_point_syc_exchange_result: the views by id, and the bound variables.
 */
public class wa extends ActivityPointSycExchangeResultBinding implements BindingClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.amount_text, 2);
        sViewsWithIds.put(R.id.date_text, 3);
        // Four ids fill slots 1 to 4 after the root in slot 0, hence the size of 5 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.done_button, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private final View.OnClickListener mCallback1;
    /**
     * Bit 0x1 marks a new view model, 0x2 a full invalidation and 0x4 a change of the observed
     * date text.
     */
    private long mDirtyFlags = -1L;

    public wa(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private wa(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (Button) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The 1 given here comes back as sourceId 1 in _internalCallbackOnClick.
        mCallback1 = new BindingClickListener(this, 1);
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
        // Only id 44 is recognised; any other id returns false and leaves the model unchanged.
        if (44 == variableId) {
            setViewModel((PointSycExchangeResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PointSycExchangeResultViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the date LiveData, is observed; returning true makes the framework
        // schedule a rebind.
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
            mDirtyFlags = 0;
        }
        PointSycExchangeResultViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<String> source = viewModel != null ? viewModel.getDateText() : null;
        // Slot 0 is registered again on each pass, so a new view model's LiveData replaces the old
        // observer, and a null source removes it.
        updateLiveDataRegistration(0, source);
        String date = source != null ? source.getValue() : null;
        // A null or unset date clears the text.
        this.dateText.setText(date != null ? date : null);
        // The listener is attached only on a pass carrying the invalidation bit, which includes
        // the first one after construction.
        if ((dirtyFlags & 0x2L) != 0) {
            this.doneButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        PointSycExchangeResultViewModel viewModel = mViewModel;
        String date = null;
        if (viewModel != null && viewModel.getDateText() != null) {
            date = viewModel.getDateText().getValue();
        }
        // Without a view model the click is dropped; otherwise button 1 posts the done event
        // whatever the date holds.
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.postDoneEvent();
                break;
        }
    }

}

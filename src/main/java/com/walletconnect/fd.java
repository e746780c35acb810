/*
 * Wires clicks on the VIP offer purchase screen to its view model. Three BindingClickListener
 * instances carry source ids 1, 2 and 3 and call back into _internalCallbackOnClick, which picks
 * the action by id. A click on the row in mboundView1 selects credit card, a click on mboundView2
 * selects points, and a click on button a starts the purchase. The listeners are attached only on
 * the full pass. Setting either view model marks a bit and requests a rebind but changes no view.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import jp.co.vellera.R;
import jp.co.vellera.utils.ApplicationViewModel;
import jp.co.vellera.vipOffers.VipOffersPurchasingProcedureViewModel;

/**
 * Generated-style binding for activity_vip_offers_purchasing_procedure: a tap on the credit card
 * row or the points row selects that payment method, the purchase button starts the purchase; the
 * activity fills the texts.
 */
public class fd extends ed implements BindingClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Y0 is the only view found by id, at slot 15. The other slots up to 17 come from tagged
        // views, which gives 18 slots with the root at 0.
        sViewsWithIds.put(R.id.Y0, 15);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Kept as fields so that executeBindings can attach the first two click listeners to them.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    // 0x1 appViewModel, 0x2 viewModel, 0x4 all
    private long mDirtyFlags = -1L;

    public fd(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private fd(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no LiveData is observed, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[14]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (ImageView) bindings[6]
            , (View) bindings[16]
            , (View) bindings[17]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.a.setTag(null);
        this.c.setTag(null);
        this.d.setTag(null);
        this.e.setTag(null);
        this.g1.setTag(null);
        this.O.setTag(null);
        this.p.setTag(null);
        this.Q.setTag(null);
        this.X.setTag(null);
        this.x1.setTag(null);
        this.y.setTag(null);
        this.Z.setTag(null);
        this.T.setTag(null);
        this.C.setTag(null);
        setRootTag(root);
        // These numbers are the source ids that _internalCallbackOnClick switches on. Changing one
        // means changing the matching case.
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback3 = new BindingClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only this all bit is tested in executeBindings, so this is the bit that causes the
            // listeners to be attached.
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
        // The cast has no type check, so an object of the wrong type for id 2 or 44 throws
        // ClassCastException.
        if (2 == variableId) {
            d((ApplicationViewModel) variable);
        }
        else if (44 == variableId) {
            e((VipOffersPurchasingProcedureViewModel) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void e(@Nullable VipOffersPurchasingProcedureViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.a.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The view model is read when the click happens. If none is set, the click is ignored.
        VipOffersPurchasingProcedureViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                // Writes the choice into the selected-payment-method LiveData, so observers of
                // that LiveData see it. getSelectedPaymentMethod must not return null here.
                viewModel.getSelectedPaymentMethod().setValue(oh0.g0.CREDIT_CARD);
                break;
            case 2:
                viewModel.getSelectedPaymentMethod().setValue(oh0.g0.POINT);
                break;
            case 3:
                viewModel.purchase();
                break;
        }
    }
}

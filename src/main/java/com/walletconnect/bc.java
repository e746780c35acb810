/*
 * Binds the synchro pay screen to SynchroPayViewModel. The status message LiveData sets the text
 * and visibility of the first bound view, and four further views each get a click listener that
 * runs one of the view model's actions. executeBindings reads three dirty bits: 1 when the status
 * LiveData changes (via onFieldChange), 2 when setViewModel installs a model, and 4 on
 * invalidateAll. Masks on these bits decide which block reruns. Views in slots 6 to 11 are found
 * by id and handed to the base class; slots 1 to 5 are kept privately.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import eightbitlab.com.blurview.BlurView;
import jp.co.vellera.R;
import jp.co.vellera.synchropay.SLCarousel;
import jp.co.vellera.synchropay.SLMotionLayout;
import jp.co.vellera.synchropay.SynchroPayViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Impl of ActivitySynchroPayBinding (layout activity_synchro_pay): the status message and the
 * buttons under the card carousel, each button running the view model's click action.
 */
public class bc extends ActivitySynchroPayBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.carousel_container, 8);
        sViewsWithIds.put(R.id.carousel, 9);
        sViewsWithIds.put(R.id.blur_view, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
    }

    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final View mboundView2;
    @NonNull
    private final View mboundView3;
    @NonNull
    private final View mboundView4;
    @NonNull
    private final View mboundView5;
    private long mDirtyFlags = -1;

    public bc(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 for the root, 1 to 5 for views with binding tags, and 6 to 11 for the
        // ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private bc(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (BlurView) bindings[10], (SLCarousel) bindings[9], (SLMotionLayout) bindings[8],
                (View) bindings[7], (ScrollView) bindings[6], (Toolbar) bindings[11]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted, as long as the value is null or a SynchroPayViewModel.
        if (variable == null || variable instanceof SynchroPayViewModel) {
            setViewModel((SynchroPayViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SynchroPayViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the status LiveData registered in executeBindings, and its changes set bit
        // 1 only.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SynchroPayViewModel vm = mViewModel;
        // Mask 7 reruns the status block on any bit. A null model or null value hides the text,
        // while an empty string leaves it visible.
        if ((dirtyFlags & 7L) != 0) {
            LiveData<String> statusMessageData = vm != null ? vm.getStatusMessage() : null;
            updateLiveDataRegistration(0, statusMessageData);
            String statusMessage = statusMessageData != null ? statusMessageData.getValue() : null;
            TextViewBindingAdapter.setText(this.mboundView1, statusMessage);
            this.mboundView1.setVisibility(statusMessage != null ? View.VISIBLE : View.GONE);
        }
        // Mask 6 skips pure status changes: with flags 1, 1 & 6 is 0, so the listeners are not
        // rebuilt. A new model (bit 2) does rebuild them, because each listener keeps the action
        // it was given.
        if ((dirtyFlags & 6L) != 0) {
            this.mboundView2.setOnClickListener(clickAction(vm != null ? vm.getBarcodeClickAction() : null));
            this.mboundView3.setOnClickListener(clickAction(vm != null ? vm.getUsableClickAction() : null));
            this.mboundView4.setOnClickListener(clickAction(vm != null ? vm.getCreditCardsClickAction() : null));
            this.mboundView5.setOnClickListener(clickAction(vm != null ? vm.getPasscodeClickAction() : null));
        }
    }

    @Nullable
    private static View.OnClickListener clickAction(@Nullable Function0<Unit> action) {
        return action == null ? null : v -> action.invoke();
    }
}

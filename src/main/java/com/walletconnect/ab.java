/*
 * Shows a QR confirmation screen driven by ten LiveData values of a QrConfirmViewModel.
 * setViewModel and changes to any observed LiveData set dirty bits and request a rebind.
 * executeBindings then reads all ten values and sets texts, visibility and enabled states in one
 * pass; the three button listeners are set only on a full invalidation. When the confirm-enabled
 * value is true, the scheduled time and the close button are shown and the confirm and reject
 * buttons are hidden. While the approving value is true, the progress bar shows and confirm and
 * reject are disabled.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import jp.co.vellera.R;
import jp.co.vellera.qr.QrConfirmViewModel;

/**
 * Impl of ActivityQrConfirmBinding (layout activity_qr_confirm).
 */
public class ab extends ActivityQrConfirmBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public ab(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots hold the root plus fifteen tagged views. The empty id map means none of
        // them is found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ab(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten observed fields, one for each LiveData registered in slots 0 to 9.
        super(bindingComponent, root, 10, (android.widget.LinearLayout) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (com.google.android.material.card.MaterialCardView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.ProgressBar) bindings[12], (android.widget.Button) bindings[13], (android.widget.Button) bindings[14], (android.widget.Button) bindings[15]);
        ((View) bindings[0]).setTag(null);
        this.headerLayout.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.shopNameText.setTag(null);
        this.confirmCard.setTag(null);
        this.completionMessageText.setTag(null);
        this.priceText.setTag(null);
        this.currencyText.setTag(null);
        this.rewardSubtotalText.setTag(null);
        this.scheduledTimeText.setTag(null);
        this.approvingProgress.setTag(null);
        this.confirmButton.setTag(null);
        this.rejectButton.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 is bit 11. It lies inside mask 4095 and also triggers the listener block, so
            // the first pass does everything.
            mDirtyFlags = 2048L;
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
        // Ignores the variable id. A null value or a QrConfirmViewModel is accepted; any other
        // value returns false.
        if (variable == null || variable instanceof QrConfirmViewModel) {
            setViewModel((QrConfirmViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable QrConfirmViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 10 falls within mask 4095, so a new model refreshes every view.
            mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A whole-value change in slot n sets bit 1 << n. For example, a change in slot 4 (amount)
        // sets 16.
        if (localFieldId >= 0 && localFieldId < 10 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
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
        QrConfirmViewModel vm = mViewModel;
        LiveData<?> titleData = null;
        Object title = null;
        LiveData<?> descriptionData = null;
        Object description = null;
        LiveData<?> shopNameData = null;
        Object shopName = null;
        LiveData<?> completionMessageData = null;
        Object completionMessage = null;
        LiveData<?> amountData = null;
        Object amount = null;
        LiveData<?> labelData = null;
        Object label = null;
        LiveData<?> subtotalData = null;
        Object subtotal = null;
        LiveData<?> scheduledTimeData = null;
        Object scheduledTime = null;
        LiveData<?> confirmEnabledData = null;
        Object confirmEnabled = null;
        LiveData<?> approvingData = null;
        Object approving = null;
        // 4095 covers bits 0 to 11, so any slot change, a new model, or a full invalidation
        // rebinds all ten values together rather than only the one that changed.
        if ((dirtyFlags & 4095L) != 0) {
            titleData = vm != null ? vm.getTitleData() : null;
            // Each index passed here must match the slot bit that onFieldChange sets, or a change
            // would be recorded against the wrong slot.
            updateLiveDataRegistration(0, titleData);
            title = titleData != null ? titleData.getValue() : null;
            descriptionData = vm != null ? vm.getDescriptionData() : null;
            updateLiveDataRegistration(1, descriptionData);
            description = descriptionData != null ? descriptionData.getValue() : null;
            shopNameData = vm != null ? vm.getShopNameData() : null;
            updateLiveDataRegistration(2, shopNameData);
            shopName = shopNameData != null ? shopNameData.getValue() : null;
            completionMessageData = vm != null ? vm.getCompletionMessageData() : null;
            updateLiveDataRegistration(3, completionMessageData);
            completionMessage = completionMessageData != null ? completionMessageData.getValue() : null;
            amountData = vm != null ? vm.getAmountTextData() : null;
            updateLiveDataRegistration(4, amountData);
            amount = amountData != null ? amountData.getValue() : null;
            labelData = vm != null ? vm.getRewardLabelData() : null;
            updateLiveDataRegistration(5, labelData);
            label = labelData != null ? labelData.getValue() : null;
            subtotalData = vm != null ? vm.getRewardSubtotalData() : null;
            updateLiveDataRegistration(6, subtotalData);
            subtotal = subtotalData != null ? subtotalData.getValue() : null;
            scheduledTimeData = vm != null ? vm.getScheduledTimeTextData() : null;
            updateLiveDataRegistration(7, scheduledTimeData);
            scheduledTime = scheduledTimeData != null ? scheduledTimeData.getValue() : null;
            confirmEnabledData = vm != null ? vm.getConfirmEnabledData() : null;
            updateLiveDataRegistration(8, confirmEnabledData);
            confirmEnabled = confirmEnabledData != null ? confirmEnabledData.getValue() : null;
            approvingData = vm != null ? vm.getApprovingData() : null;
            updateLiveDataRegistration(9, approvingData);
            approving = approvingData != null ? approvingData.getValue() : null;
            // A null value counts as false for both flags.
            boolean completed = Boolean.TRUE.equals(confirmEnabled);
            boolean busy = Boolean.TRUE.equals(approving);
            // The casts require each text LiveData to hold a String or null. Any other value
            // throws ClassCastException.
            titleText.setText((String) title);
            descriptionText.setText((String) description);
            shopNameText.setText((String) shopName);
            completionMessageText.setText((String) completionMessage);
            priceText.setText((String) amount);
            currencyText.setText((String) label);
            rewardSubtotalText.setText((String) subtotal);
            scheduledTimeText.setText((String) scheduledTime);
            // When completed is true, the scheduled time and the close button show and the confirm
            // and reject buttons are hidden.
            scheduledTimeText.setVisibility(completed ? View.VISIBLE : View.GONE);
            approvingProgress.setVisibility(busy ? View.VISIBLE : View.GONE);
            confirmButton.setVisibility(completed ? View.GONE : View.VISIBLE);
            rejectButton.setVisibility(completed ? View.GONE : View.VISIBLE);
            closeButton.setVisibility(completed ? View.VISIBLE : View.GONE);
            // Confirm and reject stay visible but disabled while the approval is in progress.
            confirmButton.setEnabled(!busy);
            rejectButton.setEnabled(!busy);
        }
        // Runs only on full invalidation. The lambdas read mViewModel when clicked, so they follow
        // later setViewModel calls and do nothing while it is null.
        if ((dirtyFlags & 2048L) != 0) {
            confirmButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.showConfirmAmount(); });
            rejectButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.qrRejectEntry(); });
            closeButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.finishScreen(); });
        }
    }
}

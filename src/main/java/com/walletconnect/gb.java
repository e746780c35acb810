/*
 * Binds the reward-receive-complete screen to a RewardReceiveCompleteViewModel. The model's seven
 * LiveData values drive five text views, the visibility of the date text and the visibility of the
 * progress bar. The constructor maps seven views plus the root into an eight-slot array, and
 * clears the tags of the root and the six views reached through binding tags. setViewModel, and
 * any change of a registered LiveData, set a dirty bit. When any bit is set, executeBindings
 * re-reads every LiveData and rewrites every view.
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
import jp.co.vellera.qr.RewardReceiveCompleteViewModel;
import jp.co.vellera.databinding.ActivityRewardReceiveCompleteBinding;

/**
 * Impl of ActivityRewardReceiveCompleteBinding (layout activity_reward_receive_complete).
 */
public class gb extends ActivityRewardReceiveCompleteBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The icon is the only view with an id. It takes slot 7, after the six tagged views in
        // slots 1 to 6.
        sViewsWithIds.put(R.id.reward_icon, 7);
    }

    private long mDirtyFlags = -1;

    public gb(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private gb(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of LiveData registration slots, 0 to 6, one for each view model getter
        // read in executeBindings.
        super(bindingComponent, root, 7, (android.widget.ImageView) bindings[7], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.ProgressBar) bindings[6]);
        ((View) bindings[0]).setTag(null);
        this.templateText.setTag(null);
        this.amountText.setTag(null);
        this.rewardText.setTag(null);
        this.rewardNameText.setTag(null);
        this.dateText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is bit 8. It sits above the seven LiveData bits (1 to 64) and the view model bit
            // (128), and it forces the full first bind through the 511 mask.
            mDirtyFlags = 256L;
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
        // null is accepted as a way to clear the view model, and any other type is refused. The
        // variable id is not checked, so any id paired with a matching value sets the view model.
        if (variable == null || variable instanceof RewardReceiveCompleteViewModel) {
            setViewModel((RewardReceiveCompleteViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RewardReceiveCompleteViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 128 is bit 7, the view model bit. It is inside the 511 mask, so a new model triggers
            // a full rebind.
            mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change from registration slot n (0 to 6) sets bit 1 << n. For example, the date
        // LiveData in slot 4 sets 16. Only fieldId 0 is accepted, and any other id returns false
        // with no rebind.
        if (localFieldId >= 0 && localFieldId < 7 && fieldId == 0) {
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
            // The flags are copied and cleared under the lock. A change that arrives during the
            // bind then sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RewardReceiveCompleteViewModel vm = mViewModel;
        LiveData<?> templateData = null;
        Object template = null;
        LiveData<?> amountData = null;
        Object amount = null;
        LiveData<?> rewardData = null;
        Object reward = null;
        LiveData<?> rewardNameData = null;
        Object rewardName = null;
        LiveData<?> dateData = null;
        Object date = null;
        LiveData<?> flagData = null;
        Object flag = null;
        LiveData<?> loadingData = null;
        Object loading = null;
        // 511 covers bits 0 to 8. Any single change therefore re-reads and rewrites all seven
        // values, not just the one that changed.
        if ((dirtyFlags & 511L) != 0) {
            templateData = vm != null ? vm.getTemplateText() : null;
            // Each slot's registration is updated before its value is read. A new view model's
            // LiveData replaces the old one in the same slot, and a null view model drops the
            // registration.
            updateLiveDataRegistration(0, templateData);
            template = templateData != null ? templateData.getValue() : null;
            amountData = vm != null ? vm.getAmountText() : null;
            updateLiveDataRegistration(1, amountData);
            amount = amountData != null ? amountData.getValue() : null;
            rewardData = vm != null ? vm.getRewardText() : null;
            updateLiveDataRegistration(2, rewardData);
            reward = rewardData != null ? rewardData.getValue() : null;
            rewardNameData = vm != null ? vm.getRewardNameText() : null;
            updateLiveDataRegistration(3, rewardNameData);
            rewardName = rewardNameData != null ? rewardNameData.getValue() : null;
            dateData = vm != null ? vm.getDateText() : null;
            updateLiveDataRegistration(4, dateData);
            date = dateData != null ? dateData.getValue() : null;
            flagData = vm != null ? vm.getFlagLiveData() : null;
            updateLiveDataRegistration(5, flagData);
            flag = flagData != null ? flagData.getValue() : null;
            loadingData = vm != null ? vm.getLoadingLiveData() : null;
            updateLiveDataRegistration(6, loadingData);
            loading = loadingData != null ? loadingData.getValue() : null;
            // The casts expect the text LiveData to hold String. A null value, or no view model,
            // clears the text.
            templateText.setText((String) template);
            amountText.setText((String) amount);
            rewardText.setText((String) reward);
            rewardNameText.setText((String) rewardName);
            dateText.setText((String) date);
            // Only a stored TRUE shows the view. A null or false value hides it with GONE, so it
            // takes no layout space.
            dateText.setVisibility(Boolean.TRUE.equals(flag) ? View.VISIBLE : View.GONE);
            progressBar.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE);
        }
    }
}

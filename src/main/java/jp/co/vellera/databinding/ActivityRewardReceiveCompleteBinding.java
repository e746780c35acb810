/*
 * Gives the reward receive completion screen its reward icon, five texts (template, amount,
 * reward, reward name and date) and a progress bar, and carries the RewardReceiveCompleteViewModel
 * that the layout binds. The views are fixed once in the constructor. The view model is set
 * through the abstract setViewModel, and getViewModel returns it, or null before that.
 */
package jp.co.vellera.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.qr.RewardReceiveCompleteViewModel;

/**
 * Binding of layout activity_reward_receive_complete (its Impl is gb).
 */
public abstract class ActivityRewardReceiveCompleteBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView rewardIcon;
    @NonNull
    public final android.widget.TextView templateText;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.TextView rewardText;
    @NonNull
    public final android.widget.TextView rewardNameText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @Bindable
    protected RewardReceiveCompleteViewModel mViewModel;

    /**
     * Five TextView arguments come in a row, so swapping two of them compiles and puts, say, the
     * date into amountText.
     */
    protected ActivityRewardReceiveCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView rewardIcon, android.widget.TextView templateText, android.widget.TextView amountText, android.widget.TextView rewardText, android.widget.TextView rewardNameText, android.widget.TextView dateText, android.widget.ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rewardIcon = rewardIcon;
        this.templateText = templateText;
        this.amountText = amountText;
        this.rewardText = rewardText;
        this.rewardNameText = rewardNameText;
        this.dateText = dateText;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable RewardReceiveCompleteViewModel viewModel);

    @Nullable
    public RewardReceiveCompleteViewModel getViewModel() {
        return mViewModel;
    }
}

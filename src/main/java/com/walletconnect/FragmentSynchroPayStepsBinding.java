/*
 * Holds the views of the steps screen, a toolbar, a text for the sign-in step, a text for the
 * credit card step and a start button, with the SynchroPayStepsViewModel that the layout reads.
 * The views are final and set once by the constructor; the model changes only through
 * setViewModel.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.synchropay.SynchroPayStepsViewModel;

/**
 * Binding of layout fragment_synchro_pay_steps (its Impl is yr1).
 */
public abstract class FragmentSynchroPayStepsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView signInStepText;
    @NonNull
    public final android.widget.TextView creditCardStepText;
    @NonNull
    public final com.google.android.material.button.MaterialButton startButton;
    /**
     * Null until a subclass stores a model. getViewModel returns it unchanged, so callers must
     * allow for null.
     */
    @Bindable
    protected SynchroPayStepsViewModel mViewModel;

    protected FragmentSynchroPayStepsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView signInStepText, android.widget.TextView creditCardStepText, com.google.android.material.button.MaterialButton startButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.signInStepText = signInStepText;
        this.creditCardStepText = creditCardStepText;
        this.startButton = startButton;
    }

    public abstract void setViewModel(@Nullable SynchroPayStepsViewModel viewModel);

    @Nullable
    public SynchroPayStepsViewModel getViewModel() {
        return mViewModel;
    }
}

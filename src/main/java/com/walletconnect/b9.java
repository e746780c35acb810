/*
 * Holds the views of the connect introduction layout and the view model bound to it. A concrete
 * subclass locates the five views, passes them to the constructor, and implements d to take a view
 * model. getViewModel returns mViewModel, which stays null until a subclass stores one.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import jp.co.vellera.R;
import jp.co.vellera.metamaskconnect.MetaMaskConnectIntroductionViewModel;

/**
 * Binding base for the activity_metamask_connect_introduction layout, as the data-binding compiler writes it.
 */
public abstract class b9 extends ViewDataBinding {
    @NonNull
    public final Toolbar z;
    @NonNull
    public final TextView introTitle;
    @NonNull
    public final TextView l;
    @NonNull
    public final MaterialButton connectButton;
    @NonNull
    public final MaterialButton settingsButton;

    @Bindable
    protected MetaMaskConnectIntroductionViewModel mViewModel;

    protected b9(Object _bindingComponent, View _root, int _localFieldCount, Toolbar z, TextView introTitle, TextView l, MaterialButton connectButton, MaterialButton settingsButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.z = z;
        this.introTitle = introTitle;
        this.l = l;
        this.connectButton = connectButton;
        this.settingsButton = settingsButton;
    }

    public abstract void d(@Nullable MetaMaskConnectIntroductionViewModel viewModel);

    @Nullable
    public MetaMaskConnectIntroductionViewModel getViewModel() {
        return mViewModel;
    }
}

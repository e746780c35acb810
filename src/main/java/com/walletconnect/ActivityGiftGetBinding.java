/*
 * Holds a gift's image, brand and item names, limit date, and use, share and my-tickets buttons.
 * Like the gift detail binding, it carries two bindable variables, here a WalletTicketViewModel
 * and an ApplicationViewModel. Each has its own setter and getter, and each is null until
 * assigned.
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
 * Binding base for the activity_gift_get layout, as the data-binding compiler writes it.
 */
public abstract class ActivityGiftGetBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView giftImage;
    @NonNull
    public final TextView brandNameText;
    @NonNull
    public final TextView itemNameText;
    @NonNull
    public final TextView limitDateText;
    /**
     * Three MaterialButton arguments come in a row. Swapping any two compiles, yet code that works
     * with useButton would then act on the share or tickets button.
     */
    @NonNull
    public final MaterialButton useButton;
    @NonNull
    public final MaterialButton shareButton;
    @NonNull
    public final MaterialButton myTicketsButton;

    /**
     * Typed as WalletTicketViewModel rather than a gift model. getViewModel returns it as stored,
     * null until set.
     */
    @Bindable
    protected WalletTicketViewModel mViewModel;

    @Bindable
    protected ApplicationViewModel mAppViewModel;

    /**
     * Passes the first three arguments to ViewDataBinding and stores the eight views in field
     * order.
     */
    protected ActivityGiftGetBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, ImageView giftImage, TextView brandNameText, TextView itemNameText, TextView limitDateText, MaterialButton useButton, MaterialButton shareButton, MaterialButton myTicketsButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.giftImage = giftImage;
        this.brandNameText = brandNameText;
        this.itemNameText = itemNameText;
        this.limitDateText = limitDateText;
        this.useButton = useButton;
        this.shareButton = shareButton;
        this.myTicketsButton = myTicketsButton;
    }

    public abstract void setViewModel(@Nullable WalletTicketViewModel viewModel);

    @Nullable
    public WalletTicketViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setAppViewModel(@Nullable ApplicationViewModel appViewModel);

    @Nullable
    public ApplicationViewModel getAppViewModel() {
        return mAppViewModel;
    }
}

/*
 * Abstract binding holding one image view and a CampaignPopupsHandlerViewModel reference; the
 * subclass's setViewModel stores the model, and getViewModel returns whatever was stored, null
 * before that.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.synchropay.CampaignPopupsHandlerViewModel;

/**
 * Binding of layout activity_campaign_popups_handler (its Impl is w6).
 */
public abstract class v6 extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView a;
    @Bindable
    protected CampaignPopupsHandlerViewModel mViewModel;

    protected v6(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView a) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
    }

    public abstract void setViewModel(@Nullable CampaignPopupsHandlerViewModel viewModel);

    @Nullable
    public CampaignPopupsHandlerViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * d only forwards to setViewModel, so both calls have the same effect, a null model included.
     */
    public void d(@Nullable CampaignPopupsHandlerViewModel viewModel) {
        setViewModel(viewModel);
    }

}

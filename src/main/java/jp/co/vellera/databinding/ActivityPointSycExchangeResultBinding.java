/*
 * Gives the point SYC exchange result screen its toolbar, amount and date texts and done button,
 * and carries the PointSycExchangeResultViewModel the layout binds. The views are fixed in the
 * constructor. The view model is stored through the abstract setViewModel and read back by
 * getViewModel, which gives null until it is set.
 */
package jp.co.vellera.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.vellera.metamaskconnect.pointsycexchange.PointSycExchangeResultViewModel;

/**
 * Binding base for the activity_point_syc_exchange_result layout (PointSycExchangeResultActivity).
 */
public abstract class ActivityPointSycExchangeResultBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final Button doneButton;

    @Bindable
    protected PointSycExchangeResultViewModel mViewModel;

    /**
     * amountText and dateText are both TextView, so passing them in swapped order compiles and
     * shows each value in the other's place.
     */
    protected ActivityPointSycExchangeResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, TextView amountText, TextView dateText, Button doneButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.amountText = amountText;
        this.dateText = dateText;
        this.doneButton = doneButton;
    }

    public abstract void setViewModel(@Nullable PointSycExchangeResultViewModel viewModel);

    @Nullable
    public PointSycExchangeResultViewModel getViewModel() {
        return mViewModel;
    }
}

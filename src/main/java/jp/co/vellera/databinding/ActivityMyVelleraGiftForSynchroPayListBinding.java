/*
 * Holds the toolbar and RecyclerView of its list layout, both set once in the constructor, and the
 * MyVelleRaGiftForSynchroPayListViewModel that the layout binds. The view model is written through
 * the abstract setViewModel, and getViewModel returns the stored field, or null before any set.
 */
package jp.co.vellera.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.synchropay.MyVelleRaGiftForSynchroPayListViewModel;

/**
 * Binding of layout activity_my_vellera_gift_for_synchro_pay_list (its Impl is q9).
 */
public abstract class ActivityMyVelleraGiftForSynchroPayListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Bindable
    protected MyVelleRaGiftForSynchroPayListViewModel mViewModel;

    /**
     * The toolbar and the list have different types, so passing them in swapped order fails to
     * compile rather than mixing them up.
     */
    protected ActivityMyVelleraGiftForSynchroPayListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable MyVelleRaGiftForSynchroPayListViewModel viewModel);

    @Nullable
    public MyVelleRaGiftForSynchroPayListViewModel getViewModel() {
        return mViewModel;
    }
}

package jp.co.vellera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.vellera.wallet.pointdetail.PointDetailViewModel;

/**
 * Binding base for activity_point_detail (wallet/pointdetail/PointDetailActivity): the toolbar, the
 * pull-to-refresh frame and the point list, and the view model. The build's DataBinderMapperImpl
 * names no Impl for this layout (nothing starts this screen version).
 */
public abstract class ActivityPointDetailBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final SwipeRefreshLayout pointDetailSwipeRefresh;
    @NonNull
    public final RecyclerView pointHistoryList;

    /**
     * This is null until the Impl's setViewModel stores one; getViewModel returns the last value
     * set.
     */
    @Bindable
    protected PointDetailViewModel mViewModel;

    /**
     * Toolbar, refresh frame and list are three different types, so a misordered call does not
     * compile.
     */
    protected ActivityPointDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, SwipeRefreshLayout pointDetailSwipeRefresh, RecyclerView pointHistoryList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.pointDetailSwipeRefresh = pointDetailSwipeRefresh;
        this.pointHistoryList = pointHistoryList;
    }

    /**
     * This is abstract so each Impl can set its own dirty bit and rebind.
     */
    public abstract void setViewModel(@Nullable PointDetailViewModel viewModel);

    @Nullable
    public PointDetailViewModel getViewModel() {
        return mViewModel;
    }
}

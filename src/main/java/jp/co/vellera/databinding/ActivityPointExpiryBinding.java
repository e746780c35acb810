/*
 * Gives the point expiry screen its toolbar, its pull-to-refresh layout and eight point TextViews,
 * and holds the p64 instance that the layout binds. All views are fixed once in the constructor.
 * The p64 instance is set through the abstract setViewModel, and getViewModel returns it, or null
 * before it is set.
 */
package jp.co.vellera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.walletconnect.p64;

/**
 * Binding base for activity_point_expiry as wallet/pointdetail/PointExpiryActivity reads it: the
 * point texts by id and the view model (p64, its PointExpiryViewModel). The build's Impl (oa)
 * extends it through na, so both PointExpiryActivity classes share the one layout.
 */
public abstract class ActivityPointExpiryBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final SwipeRefreshLayout pointExpirySwipeRefresh;
    @NonNull
    public final TextView totalPoint;
    /**
     * Review and cashback points each get two views, a plain one and a noExpiry one, so each kind
     * has room for two separate amounts.
     */
    @NonNull
    public final TextView reviewPoint;
    @NonNull
    public final TextView noExpiryReviewPoint;
    @NonNull
    public final TextView cashbackPoint;
    @NonNull
    public final TextView noExpiryCashbackPoint;
    @NonNull
    public final TextView limitedTimePoint;
    /**
     * Because the label has its own view, it can be changed or hidden apart from the amount in
     * pointsThatWillExpire.
     */
    @NonNull
    public final TextView pointsThatWillExpireLabel;
    @NonNull
    public final TextView pointsThatWillExpire;

    @Bindable
    protected p64 mViewModel;

    /**
     * Eight TextView arguments sit in a row, so a swapped pair still compiles and shows amounts
     * under the wrong ids.
     */
    protected ActivityPointExpiryBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, SwipeRefreshLayout pointExpirySwipeRefresh, TextView totalPoint, TextView reviewPoint, TextView noExpiryReviewPoint, TextView cashbackPoint, TextView noExpiryCashbackPoint, TextView limitedTimePoint, TextView pointsThatWillExpireLabel, TextView pointsThatWillExpire) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.pointExpirySwipeRefresh = pointExpirySwipeRefresh;
        this.totalPoint = totalPoint;
        this.reviewPoint = reviewPoint;
        this.noExpiryReviewPoint = noExpiryReviewPoint;
        this.cashbackPoint = cashbackPoint;
        this.noExpiryCashbackPoint = noExpiryCashbackPoint;
        this.limitedTimePoint = limitedTimePoint;
        this.pointsThatWillExpireLabel = pointsThatWillExpireLabel;
        this.pointsThatWillExpire = pointsThatWillExpire;
    }

    public abstract void setViewModel(@Nullable p64 viewModel);

    @Nullable
    public p64 getViewModel() {
        return mViewModel;
    }
}

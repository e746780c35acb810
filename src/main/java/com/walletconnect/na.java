/*
 * Extends ActivityPointExpiryBinding and passes the toolbar, swipe-refresh layout and point text
 * views straight up to it. It also keeps its own public reference, L, to the same toolbar.
 * Subclasses implement d to take a p64 value.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.vellera.databinding.ActivityPointExpiryBinding;

/**
 * Binding base for the activity_point_expiry layout (wallet/point/PointExpiryActivity); the view
 * model variable and the views by id stand in ActivityPointExpiryBinding.
 */
public abstract class na extends ActivityPointExpiryBinding {
    @NonNull
    public final Toolbar L;

    protected na(Object _bindingComponent, View _root, int _localFieldCount, Toolbar L, SwipeRefreshLayout pointExpirySwipeRefresh, TextView totalPoint, TextView reviewPoint, TextView noExpiryReviewPoint, TextView cashbackPoint, TextView noExpiryCashbackPoint, TextView limitedTimePoint, TextView pointsThatWillExpireLabel, TextView pointsThatWillExpire) {
        super(_bindingComponent, _root, _localFieldCount, L, pointExpirySwipeRefresh, totalPoint, reviewPoint, noExpiryReviewPoint, cashbackPoint, noExpiryCashbackPoint, limitedTimePoint, pointsThatWillExpireLabel, pointsThatWillExpire);
        // L points at the same Toolbar instance handed to the superclass, so both references reach
        // one view.
        this.L = L;
    }

    public abstract void d(@Nullable p64 viewModel);
}

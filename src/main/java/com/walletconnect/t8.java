/*
 * Holds typed references to the views of the member shop status detail layout and the
 * MemberShopStatusDetailViewModel bound to them. The concrete subclass passes the views to the
 * constructor in a fixed order and implements setViewModel, and d(vm) only forwards to that
 * setter. No getter is defined here, so only subclasses can read the view model back, through
 * mViewModel.
 */
package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import eightbitlab.com.blurview.BlurView;
import jp.co.vellera.membershopstatus.MemberShopCardView;
import jp.co.vellera.membershopstatus.MemberShopStatusDetailViewModel;
import jp.co.vellera.membershopstatus.WalletHomeActionButton;

/**
 * Binding of layout activity_member_shop_status_detail (its Impl is
 * ActivityMemberShopStatusDetailBinding, created as u8). e blur view, g card, h coupon list,
 * p coupon message, y toolbar, z / Q next / previous stamp page, E / O / H notification, ticket and
 * shop buttons, L shop page button, T swipe refresh, X status bar space, Y stamp pager; d(vm) sets
 * the view model.
 */
public abstract class t8 extends ViewDataBinding {
    @NonNull
    public final View actionButtonsBackground;
    @NonNull
    public final View actionButtonsBottomSpace;
    /**
     * A ConstraintLayout Group changes the visibility of every view it references together, so the
     * action buttons are shown or hidden through this one view.
     */
    @NonNull
    public final Group actionButtonsGroup;
    @NonNull
    public final BlurView e;
    @NonNull
    public final MemberShopCardView g;
    @NonNull
    public final RecyclerView h;
    @NonNull
    public final View couponListArea;
    @NonNull
    public final View couponListLeftMargin;
    @NonNull
    public final View couponListRightMargin;
    @NonNull
    public final TextView couponListTitle;
    @NonNull
    public final TextView p;
    @NonNull
    public final View couponMessageBackground;
    @NonNull
    public final View couponMessageBottomSpace;
    /**
     * Like actionButtonsGroup, this Group toggles every view of the coupon message block at once;
     * couponListGroup does the same for the coupon list.
     */
    @NonNull
    public final Group couponMessageGroup;
    @NonNull
    public final Toolbar y;
    @NonNull
    public final ImageButton z;
    @NonNull
    public final Group couponListGroup;
    @NonNull
    public final WalletHomeActionButton E;
    @NonNull
    public final WalletHomeActionButton H;
    @NonNull
    public final Button L;
    @NonNull
    public final WalletHomeActionButton O;
    @NonNull
    public final ImageButton Q;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SwipeRefreshLayout T;
    @NonNull
    public final View X;
    @NonNull
    public final ViewPager Y;
    @Bindable
    protected MemberShopStatusDetailViewModel mViewModel;

    /**
     * Assigns each view to its field in parameter order. Many parameters share a type (View,
     * Group, TextView, WalletHomeActionButton, ImageButton), so if two are passed in swapped order
     * the code still compiles and the fields point at the wrong views. _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected t8(Object _bindingComponent, View _root, int _localFieldCount, View actionButtonsBackground, View actionButtonsBottomSpace, Group actionButtonsGroup, BlurView e, MemberShopCardView g, RecyclerView h, View couponListArea, View couponListLeftMargin, View couponListRightMargin, TextView couponListTitle, TextView p, View couponMessageBackground, View couponMessageBottomSpace, Group couponMessageGroup, Toolbar y, ImageButton z, Group couponListGroup, WalletHomeActionButton E, WalletHomeActionButton H, Button L, WalletHomeActionButton O, ImageButton Q, ProgressBar progressBar, SwipeRefreshLayout T, View X, ViewPager Y) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButtonsBackground = actionButtonsBackground;
        this.actionButtonsBottomSpace = actionButtonsBottomSpace;
        this.actionButtonsGroup = actionButtonsGroup;
        this.e = e;
        this.g = g;
        this.h = h;
        this.couponListArea = couponListArea;
        this.couponListLeftMargin = couponListLeftMargin;
        this.couponListRightMargin = couponListRightMargin;
        this.couponListTitle = couponListTitle;
        this.p = p;
        this.couponMessageBackground = couponMessageBackground;
        this.couponMessageBottomSpace = couponMessageBottomSpace;
        this.couponMessageGroup = couponMessageGroup;
        this.y = y;
        this.z = z;
        this.couponListGroup = couponListGroup;
        this.E = E;
        this.H = H;
        this.L = L;
        this.O = O;
        this.Q = Q;
        this.progressBar = progressBar;
        this.T = T;
        this.X = X;
        this.Y = Y;
    }

    public abstract void setViewModel(@Nullable MemberShopStatusDetailViewModel viewModel);

    /**
     * A second name for setViewModel with the same effect, so callers may use either.
     */
    public void d(@Nullable MemberShopStatusDetailViewModel viewModel) {
        setViewModel(viewModel);
    }
}

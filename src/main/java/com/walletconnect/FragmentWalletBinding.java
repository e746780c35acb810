/*
 * Holds the wallet tab's views and the two view models its layout binds to. The constructor stores
 * each view in a final field and registers the beginner card and the button list as contained
 * bindings, so they follow this binding's lifecycle owner and run their pending bindings along
 * with it. Each view model has its own abstract setter, which the subclass implements, and a
 * getter that returns null until that setter has run. The two are independent, so either one may
 * be set without the other.
 */
package com.walletconnect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import eightbitlab.com.blurview.BlurView;
import jp.co.vellera.utils.ApplicationViewModel;
import jp.co.vellera.wallet.main.WalletViewModel;
import jp.co.vellera.wallet.main.cardlist.WalletHomeCardListView;

/**
 * Binding base for the fragment_wallet layout (WalletFragment, the wallet tab), as the
 * data-binding compiler writes it: the views by id, the beginner card and button list included,
 * and the wallet and application view models.
 */
public abstract class FragmentWalletBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final WalletHomeCardListView cardListView;
    /**
     * This is the binding of an included layout, not a plain view, which is why the constructor
     * registers it as a contained binding.
     */
    @NonNull
    public final fh6 beginnerCard;
    @NonNull
    public final hh6 buttonList;
    @NonNull
    public final BlurView blurView;
    @NonNull
    public final FrameLayout userIconButton;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final View couponBadge;
    @NonNull
    public final ImageView accentIcon;
    @NonNull
    public final ImageView secondaryAccentIcon;
    @NonNull
    public final ImageView qrButton;
    @NonNull
    public final ImageView preferenceButton;

    /**
     * Set through setWalletViewModel. The getter returns it as it is, so it is null before that
     * call.
     */
    @Bindable
    protected WalletViewModel mWalletViewModel;
    @Bindable
    protected ApplicationViewModel mApplicationViewModel;

    protected FragmentWalletBinding(Object _bindingComponent, View _root, int _localFieldCount, SwipeRefreshLayout swipeRefreshLayout, WalletHomeCardListView cardListView, fh6 beginnerCard, hh6 buttonList, BlurView blurView, FrameLayout userIconButton, AppCompatImageView icon, View couponBadge, ImageView accentIcon, ImageView secondaryAccentIcon, ImageView qrButton, ImageView preferenceButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.cardListView = cardListView;
        this.beginnerCard = beginnerCard;
        // Registered right after the assignment so the included binding follows this one's
        // lifecycle owner. Without it, the included binding's pending bindings would not run when
        // this binding executes.
        setContainedBinding(this.beginnerCard);
        this.buttonList = buttonList;
        setContainedBinding(this.buttonList);
        this.blurView = blurView;
        this.userIconButton = userIconButton;
        this.icon = icon;
        this.couponBadge = couponBadge;
        this.accentIcon = accentIcon;
        this.secondaryAccentIcon = secondaryAccentIcon;
        this.qrButton = qrButton;
        this.preferenceButton = preferenceButton;
    }

    public abstract void setWalletViewModel(@Nullable WalletViewModel walletViewModel);

    @Nullable
    public WalletViewModel getWalletViewModel() {
        return mWalletViewModel;
    }

    public abstract void setApplicationViewModel(@Nullable ApplicationViewModel applicationViewModel);

    @Nullable
    public ApplicationViewModel getApplicationViewModel() {
        return mApplicationViewModel;
    }
}

/*
 * Holds a member shop status card on the wallet home: its container, a logo image and two rank
 * name texts, the second named as the English form. Nothing is bound, so the owner fills these
 * views directly.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.R;

/**
 * Binding base for the item_wallet_home_member_shop_status_card layout, as the data-binding compiler writes it.
 */
public abstract class ItemWalletHomeMemberShopStatusCardBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout shopCardContainer;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView rankNameText;
    @NonNull
    public final TextView rankNameEnglishText;

    /**
     * The two rank TextViews are adjacent and share a type, with rankNameText first and
     * rankNameEnglishText second. Swapping them compiles and swaps their contents.
     */
    protected ItemWalletHomeMemberShopStatusCardBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout shopCardContainer, ImageView logoImage, TextView rankNameText, TextView rankNameEnglishText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shopCardContainer = shopCardContainer;
        this.logoImage = logoImage;
        this.rankNameText = rankNameText;
        this.rankNameEnglishText = rankNameEnglishText;
    }
}

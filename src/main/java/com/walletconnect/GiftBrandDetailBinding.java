/*
 * Declares the abstract data-binding class for a gift brand detail layout. It keeps five view
 * references passed in by a concrete subclass and four bindable variables whose abstract setters
 * that subclass implements.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.webapi.walletApiService.WalletGiftApi;

public abstract class GiftBrandDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialCardView infoCard;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final MaterialTextView priceText;

  @NonNull
  public final MaterialTextView descriptionText;

  /**
   * enabled, visible, brand and shopInfo are the layout's bindable variables. The fields hold the
   * current values, and updates go through the matching abstract setters below.
   */
  @Bindable
  public Boolean enabled;

  @Bindable
  public Boolean visible;

  @Bindable
  public WalletGiftApi.Brand brand;

  @Bindable
  public GiftListViewModel shopInfo;

  public GiftBrandDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView titleText,
      MaterialCardView infoCard,
      MaterialTextView nameText,
      MaterialTextView priceText,
      MaterialTextView descriptionText) {
    // The superclass receives the binding component, root view and observed-field count before any
    // view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.infoCard = infoCard;
    this.nameText = nameText;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setBrand(@Nullable WalletGiftApi.Brand brand);

  public abstract void setShopInfo(@Nullable GiftListViewModel shopInfo);
}

/*
 * Holds the views of a checkable card layout (the card, a label, an image and an overlay) and a
 * bindable Boolean checked state. A subclass supplies setChecked, which is expected to store the
 * value in mChecked and apply it to these views.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class BooleanCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView label;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final View overlay;

  /**
   * Nullable Boolean, so the unset state stays distinct from true and false; the shown code never
   * writes it.
   */
  @Bindable
  public Boolean mChecked;

  public BooleanCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View overlay, MaterialCardView card, TextView label, AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlay = overlay;
    this.card = card;
    this.label = label;
    this.image = image;
  }

  public abstract void setChecked(@Nullable Boolean checked);
}

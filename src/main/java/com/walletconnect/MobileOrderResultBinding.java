/*
 * Declares an abstract binding for a payment result screen. It holds sixteen final view references
 * and a bindable view model field. The constructor stores each view as passed and forwards the
 * binding component, root and local field count to ViewDataBinding. Assigning the view model and
 * binding it to the views is left to subclasses through setViewModel.
 */
package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import jp.co.vellera.synchropay.SynchroPayPaymentResultViewModel;

public abstract class MobileOrderResultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final MaterialCardView resultCard;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final TextView transactionIdText;

  @NonNull
  public final TextView detailText;

  /**
   * Not final, and never assigned in this class. Only a subclass's setViewModel sets it.
   */
  @Bindable
  public SynchroPayPaymentResultViewModel mViewModel;

  public MobileOrderResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, Button submitButton, MaterialCardView resultCard, TextView statusText,
      EditText inputField, Toolbar toolbar, View divider, View separatorBottom,
      TextView messageText, TextView amountText, MaterialButton confirmButton,
      AppCompatImageView statusIcon, TextView dateText, AppCompatImageView closeIcon,
      TextView transactionIdText, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.submitButton = submitButton;
    this.resultCard = resultCard;
    this.statusText = statusText;
    this.inputField = inputField;
    this.toolbar = toolbar;
    this.divider = divider;
    this.separatorBottom = separatorBottom;
    this.messageText = messageText;
    this.amountText = amountText;
    this.confirmButton = confirmButton;
    this.statusIcon = statusIcon;
    this.dateText = dateText;
    this.closeIcon = closeIcon;
    this.transactionIdText = transactionIdText;
    this.detailText = detailText;
  }

  /**
   * Implementations are expected to store the model in mViewModel and schedule a rebind; this
   * class does neither.
   */
  public abstract void setViewModel(@Nullable SynchroPayPaymentResultViewModel viewModel);
}

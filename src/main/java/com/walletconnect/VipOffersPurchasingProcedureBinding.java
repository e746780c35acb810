/*
 * Declares the abstract data-binding class for a VIP offers purchasing procedure screen. A
 * concrete subclass passes in the screen's views (buttons, texts, cards, images, a toolbar and
 * layouts), and the constructor stores each one in a final field. Two bindable view-model
 * variables are set through abstract setters that the subclass implements.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.utils.ApplicationViewModel;
import jp.co.vellera.vipOffers.VipOffersPurchasingProcedureViewModel;

public abstract class VipOffersPurchasingProcedureBinding extends ViewDataBinding {
  /**
   * View references are final and marked NonNull, so every constructor parameter is expected to be
   * a real view, and none can be replaced after construction.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialCardView infoCard;

  @NonNull
  public final MaterialTextView priceText;

  @NonNull
  public final MaterialCardView purchaseCard;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialTextView stepText;

  @NonNull
  public final MaterialCardView stepCard;

  @NonNull
  public final MaterialTextView stepTitleText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final MaterialCardView bodyCard;

  @NonNull
  public final ConstraintLayout bodyContentLayout;

  @NonNull
  public final MaterialTextView bodyLabelOne;

  @NonNull
  public final MaterialTextView bodyLabelTwo;

  @NonNull
  public final MaterialTextView bodyLabelThree;

  @NonNull
  public final MaterialTextView bodyLabelFour;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialTextView badgeText;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final MaterialTextView noteText;

  @NonNull
  public final MaterialTextView noteTitleText;

  @NonNull
  public final ConstraintLayout noteLayout;

  @NonNull
  public final MaterialTextView noteFooterText;

  /**
   * Current value of the procedure view-model variable; updates go through setProcedureViewModel,
   * which the subclass implements.
   */
  @Bindable
  public VipOffersPurchasingProcedureViewModel mProcedureViewModel;

  /**
   * Current value of the ApplicationViewModel variable; updates go through
   * setApplicationViewModel.
   */
  @Bindable
  public ApplicationViewModel mApplicationViewModel;

  /**
   * Parameter order must match the order the concrete subclass uses. Two parameters of the same
   * type, such as the many MaterialTextView ones, can be swapped without a compile error and would
   * bind the wrong view.
   */
  public VipOffersPurchasingProcedureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton actionButton, AppCompatImageView imageView,
      MaterialTextView titleText, MaterialTextView subtitleText, Toolbar toolbar,
      MaterialCardView infoCard, MaterialTextView priceText, MaterialCardView purchaseCard,
      MaterialTextView descriptionText, ConstraintLayout contentLayout, MaterialTextView stepText,
      MaterialCardView stepCard, MaterialTextView stepTitleText, ConstraintLayout footerLayout,
      MaterialTextView footerText, ConstraintLayout headerLayout, ConstraintLayout bodyLayout,
      MaterialCardView bodyCard, ConstraintLayout bodyContentLayout, MaterialTextView bodyLabelOne,
      MaterialTextView bodyLabelTwo, MaterialTextView bodyLabelThree,
      MaterialTextView bodyLabelFour, ConstraintLayout bottomLayout,
      MaterialButton secondaryButton, MaterialTextView badgeText, AppCompatImageView badgeImage,
      MaterialTextView noteText, MaterialTextView noteTitleText, ConstraintLayout noteLayout,
      MaterialTextView noteFooterText) {
    // The superclass gets the binding component, root view and count of observed fields before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.infoCard = infoCard;
    this.priceText = priceText;
    this.purchaseCard = purchaseCard;
    this.descriptionText = descriptionText;
    this.contentLayout = contentLayout;
    this.stepText = stepText;
    this.stepCard = stepCard;
    this.stepTitleText = stepTitleText;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.bodyCard = bodyCard;
    this.bodyContentLayout = bodyContentLayout;
    this.bodyLabelOne = bodyLabelOne;
    this.bodyLabelTwo = bodyLabelTwo;
    this.bodyLabelThree = bodyLabelThree;
    this.bodyLabelFour = bodyLabelFour;
    this.bottomLayout = bottomLayout;
    this.secondaryButton = secondaryButton;
    this.badgeText = badgeText;
    this.badgeImage = badgeImage;
    this.noteText = noteText;
    this.noteTitleText = noteTitleText;
    this.noteLayout = noteLayout;
    this.noteFooterText = noteFooterText;
  }

  /**
   * Accepts null; the abstract declaration leaves storing the value and refreshing the views to
   * the subclass.
   */
  public abstract void setProcedureViewModel(
      @Nullable VipOffersPurchasingProcedureViewModel procedureViewModel);

  /**
   * Same contract as setProcedureViewModel, for the ApplicationViewModel variable.
   */
  public abstract void setApplicationViewModel(
      @Nullable ApplicationViewModel applicationViewModel);
}

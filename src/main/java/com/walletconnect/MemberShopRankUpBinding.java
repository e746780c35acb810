/*
 * Holds the seven views of a rank-up layout: an icon, an arrow, a divider, three text views and a
 * rank-up view. It binds no variables. A subclass passes the views to the constructor, whose
 * parameter order differs from the order in which the fields are declared.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.vellera.membershopstatus.ranks.MemberShopStatusRankUpView;

public abstract class MemberShopRankUpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final MemberShopStatusRankUpView rankUpView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are matched by position, so a subclass must pass arrowIcon, pointsText,
   * subtitleText, divider, icon, titleText and then rankUpView, not the field order.
   */
  public MemberShopRankUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIcon, TextView pointsText, TextView subtitleText, View divider,
      ImageView icon, TextView titleText, MemberShopStatusRankUpView rankUpView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.pointsText = pointsText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.icon = icon;
    this.titleText = titleText;
    this.rankUpView = rankUpView;
  }
}

/*
 * Holds the views of the coupon-given popup and one bindable CouponPopup. The views are a Lottie
 * animation, the visit counts and their labels, the achievement text, the coupon image and title,
 * the giving-term title, the rewards text, a divider, the bottom and period texts, and the close
 * button. A generated subclass passes every view through the constructor and implements setPopup.
 * getPopup returns mPopup as that subclass last stored it, and it is null before any popup has
 * been set.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.webapi.common.CouponPopup;

/**
 * Binding of layout dialog_coupon_given_popup (its Impl is m01).
 */
public abstract class CouponGivenPopupBinding extends ViewDataBinding {
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;
    @NonNull
    public final android.widget.TextView visitedTimes;
    @NonNull
    public final android.widget.TextView visitedTimesLabel;
    @NonNull
    public final android.widget.TextView visitedTimesTotal;
    @NonNull
    public final android.widget.TextView visitedTimesTotalLabel;
    @NonNull
    public final android.widget.TextView achievedText;
    @NonNull
    public final android.widget.ImageView couponImage;
    @NonNull
    public final android.widget.TextView couponTitle;
    @NonNull
    public final android.widget.TextView givingTermTitle;
    @NonNull
    public final android.widget.TextView rewardsText;
    @NonNull
    public final android.view.View topVisitDivider;
    @NonNull
    public final android.widget.TextView bottomText;
    @NonNull
    public final android.widget.TextView periodText;
    @NonNull
    public final com.google.android.material.button.MaterialButton closeButton;
    @Bindable
    protected CouponPopup mPopup;

    /**
     * Hands the binding component, root view and observed-field count to ViewDataBinding, then
     * keeps each view in the matching final field. Views of the same type, such as the many
     * TextViews, are told apart only by their position in the parameter list, so a subclass must
     * keep this exact order.
     */
    protected CouponGivenPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, com.airbnb.lottie.LottieAnimationView animationView, android.widget.TextView visitedTimes, android.widget.TextView visitedTimesLabel, android.widget.TextView visitedTimesTotal, android.widget.TextView visitedTimesTotalLabel, android.widget.TextView achievedText, android.widget.ImageView couponImage, android.widget.TextView couponTitle, android.widget.TextView givingTermTitle, android.widget.TextView rewardsText, android.view.View topVisitDivider, android.widget.TextView bottomText, android.widget.TextView periodText, com.google.android.material.button.MaterialButton closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.visitedTimes = visitedTimes;
        this.visitedTimesLabel = visitedTimesLabel;
        this.visitedTimesTotal = visitedTimesTotal;
        this.visitedTimesTotalLabel = visitedTimesTotalLabel;
        this.achievedText = achievedText;
        this.couponImage = couponImage;
        this.couponTitle = couponTitle;
        this.givingTermTitle = givingTermTitle;
        this.rewardsText = rewardsText;
        this.topVisitDivider = topVisitDivider;
        this.bottomText = bottomText;
        this.periodText = periodText;
        this.closeButton = closeButton;
    }

    public abstract void setPopup(@Nullable CouponPopup popup);

    @Nullable
    public CouponPopup getPopup() {
        return mPopup;
    }
}

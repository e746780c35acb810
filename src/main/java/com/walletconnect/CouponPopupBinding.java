/*
 * Holds references to the views of the coupon popup layout plus a bindable CouponPopup model, so
 * callers reach views without lookups. A caller passes the binding component, root view, local
 * field count and each view to the constructor. The constructor hands the first three to
 * ViewDataBinding and stores the rest in final fields. The model arrives through the abstract
 * setCouponPopup, whose body lives in a subclass. The getters at the end give readable names to
 * the numbered view fields.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.webapi.common.CouponPopup;

/**
 * Abstract, so it cannot be instantiated directly; a concrete subclass must implement
 * setCouponPopup before an instance exists.
 */
public abstract class CouponPopupBinding extends ViewDataBinding {
    /**
     * Public and not final, so it is the only field here that can change after construction; the
     * constructor never sets it, so it starts as null.
     */
    @Bindable
    public CouponPopup mCouponPopup;
    @NonNull
    public final LottieAnimationView closeLottieAnimation;
    @NonNull
    public final ConstraintLayout layout1;
    @NonNull
    public final MaterialTextView textView1;
    @NonNull
    public final Space space1;
    @NonNull
    public final MaterialTextView textView2;
    @NonNull
    public final MaterialButton closeButton;
    @NonNull
    public final AppCompatImageView imageView1;
    @NonNull
    public final ConstraintLayout layout2;
    @NonNull
    public final ConstraintLayout layout3;
    @NonNull
    public final MaterialTextView textView3;
    @NonNull
    public final MaterialTextView textView4;
    @NonNull
    public final MaterialTextView textView5;
    @NonNull
    public final Space space2;
    @NonNull
    public final ConstraintLayout layout4;
    @NonNull
    public final AppCompatImageView imageView2;
    @NonNull
    public final AppCompatImageView imageView3;
    @NonNull
    public final MaterialTextView textView6;
    /**
     * The only ScrollView here; it keeps a descriptive name, while the other views are numbered by
     * type in the order the constructor takes them.
     */
    @NonNull
    public final ScrollView scrollArea;
    @NonNull
    public final MaterialTextView textView7;
    @NonNull
    public final AppCompatImageView imageView4;
    @NonNull
    public final AppCompatImageView imageView5;
    @NonNull
    public final Space space3;
    @NonNull
    public final Space space4;
    @NonNull
    public final MaterialTextView textView8;
    @NonNull
    public final AppCompatImageView imageView6;
    @NonNull
    public final ConstraintLayout layout5;
    @NonNull
    public final MaterialTextView textView9;
    @NonNull
    public final MaterialTextView textView10;
    @NonNull
    public final ConstraintLayout layout6;
    @NonNull
    public final ConstraintLayout layout7;
    @NonNull
    public final MaterialTextView textView11;
    @NonNull
    public final AppCompatImageView imageView7;
    @NonNull
    public final MaterialTextView textView12;
    @NonNull
    public final MaterialTextView textView13;
    @NonNull
    public final ConstraintLayout layout8;
    @NonNull
    public final ConstraintLayout layout9;

    /**
     * Arguments bind by position: thirteen parameters are MaterialTextView and nine are
     * ConstraintLayout, so swapping two of the same type still compiles but points a field, and
     * any getter that returns it, at the wrong view.
     */
    public CouponPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView closeLottieAnimation, ConstraintLayout layout1, MaterialTextView textView1,
            Space space1, MaterialTextView textView2, MaterialButton closeButton, AppCompatImageView imageView1,
            ConstraintLayout layout2, ConstraintLayout layout3, MaterialTextView textView3,
            MaterialTextView textView4, MaterialTextView textView5, Space space2, ConstraintLayout layout4,
            AppCompatImageView imageView2, AppCompatImageView imageView3, MaterialTextView textView6,
            ScrollView scrollArea, MaterialTextView textView7, AppCompatImageView imageView4,
            AppCompatImageView imageView5, Space space3, Space space4, MaterialTextView textView8,
            AppCompatImageView imageView6, ConstraintLayout layout5, MaterialTextView textView9,
            MaterialTextView textView10, ConstraintLayout layout6, ConstraintLayout layout7,
            MaterialTextView textView11, AppCompatImageView imageView7, MaterialTextView textView12,
            MaterialTextView textView13, ConstraintLayout layout8, ConstraintLayout layout9) {
        // Java requires the superclass constructor to run first; the assignments after it fill the
        // final fields, each of which must be assigned exactly once here or compilation fails.
        super(_bindingComponent, _root, _localFieldCount);
        // This is the field getLottieAnimation returns, so both names reach the same
        // LottieAnimationView instance.
        this.closeLottieAnimation = closeLottieAnimation;
        this.layout1 = layout1;
        this.textView1 = textView1;
        this.space1 = space1;
        this.textView2 = textView2;
        // No getter below returns closeButton, so callers reach it only through this public field.
        this.closeButton = closeButton;
        this.imageView1 = imageView1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.space2 = space2;
        this.layout4 = layout4;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.textView6 = textView6;
        this.scrollArea = scrollArea;
        this.textView7 = textView7;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.space3 = space3;
        this.space4 = space4;
        this.textView8 = textView8;
        this.imageView6 = imageView6;
        this.layout5 = layout5;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.layout6 = layout6;
        this.layout7 = layout7;
        this.textView11 = textView11;
        this.imageView7 = imageView7;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.layout8 = layout8;
        this.layout9 = layout9;
    }

    /**
     * Abstract, so the subclass decides how the model is stored and pushed into the views; the
     * getters below never read mCouponPopup.
     */
    public abstract void setCouponPopup(@Nullable CouponPopup couponPopup);

    // The names that CouponPopupDialogFragment reads the views by (layout ids in brackets).

    /** The visits this month (visited_times). */
    public MaterialTextView getVisitedTimes() { return textView8; }

    /** The word after this month's count (visited_times_label2). */
    public MaterialTextView getCaptionText() { return textView10; }

    /** The visits in all (visited_times_total). */
    public MaterialTextView getVisitedTimesTotal() { return textView11; }

    /** The word after the total count (visited_times_total_label2). */
    public MaterialTextView getHintText() { return textView13; }

    /** How many more visits give the coupon (need_visited_times_text). */
    public MaterialTextView getNeedVisitedTimesText() { return textView6; }

    /** The coupon image (coupon_image). */
    public AppCompatImageView getIconImage() { return imageView1; }

    /** The coupon title (coupon_title). */
    public MaterialTextView getPriceText() { return textView3; }

    /** The giving term (coupon_type_title). */
    public MaterialTextView getDiscountText() { return textView4; }

    /** The top visitor line (bottom_text). */
    public MaterialTextView getBottomText() { return textView2; }

    /** The note under the top visitor line (bottom_annotation_text). */
    public MaterialTextView getTitleText() { return textView1; }

    /** The counting period (limit_text). */
    public MaterialTextView getCodeText() { return textView5; }

    /** The animation (animation). */
    public LottieAnimationView getLottieAnimation() { return closeLottieAnimation; }
}

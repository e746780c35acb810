/*
 * Binds a coupon popup layout's 37 views to fields and keeps one text view, textView7, showing the
 * shop name of the current CouponPopup. The constructors map the views into a bindings array, pass
 * them to the superclass, and invalidate all so the first binding pass runs. setCouponPopup stores
 * the popup and sets dirty bit 0x1. executeBindings takes and clears the dirty bits, then writes
 * the shop name. The dirty bits are the shared state, and every read or write of them happens
 * under synchronized(this).
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.vellera.R;

/**
 * Only one variable, the coupon popup, is bound, and it feeds a single text view; every other view
 * is just exposed as a field.
 */
public class DialogCouponPopupBinding extends CouponPopupBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 and 1 have no entry here,
        // and slot 0 becomes mboundView0 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.base_layout, 2);
        sViewsWithIds.put(R.id.shop_name_divider, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.animation, 5);
        sViewsWithIds.put(R.id.title_image_space, 6);
        sViewsWithIds.put(R.id.title_image, 7);
        sViewsWithIds.put(R.id.title_text_space, 8);
        sViewsWithIds.put(R.id.visited_times_base_layout, 9);
        sViewsWithIds.put(R.id.visited_times_layout, 10);
        sViewsWithIds.put(R.id.visited_times_background, 11);
        sViewsWithIds.put(R.id.visited_times_text_layout, 12);
        sViewsWithIds.put(R.id.visited_times_label1, 13);
        sViewsWithIds.put(R.id.visited_times, 14);
        sViewsWithIds.put(R.id.visited_times_label2, 15);
        sViewsWithIds.put(R.id.visited_times_total_layout, 16);
        sViewsWithIds.put(R.id.visited_times_total_background, 17);
        sViewsWithIds.put(R.id.visited_times_total_text_layout, 18);
        sViewsWithIds.put(R.id.visited_times_total_label1, 19);
        sViewsWithIds.put(R.id.visited_times_total, 20);
        sViewsWithIds.put(R.id.visited_times_total_label2, 21);
        sViewsWithIds.put(R.id.need_visited_times_layout, 22);
        sViewsWithIds.put(R.id.need_visited_times_slash_left, 23);
        sViewsWithIds.put(R.id.need_visited_times_text, 24);
        sViewsWithIds.put(R.id.need_visited_times_slash_right, 25);
        sViewsWithIds.put(R.id.coupon_layout, 26);
        sViewsWithIds.put(R.id.coupon_inner_layout, 27);
        sViewsWithIds.put(R.id.coupon_image, 28);
        sViewsWithIds.put(R.id.coupon_title, 29);
        sViewsWithIds.put(R.id.coupon_type_title, 30);
        sViewsWithIds.put(R.id.bottom_text, 31);
        sViewsWithIds.put(R.id.limit_top_space, 32);
        sViewsWithIds.put(R.id.limit_text, 33);
        sViewsWithIds.put(R.id.bottom_annotation_text, 34);
        sViewsWithIds.put(R.id.bottom_space, 35);
        sViewsWithIds.put(R.id.button, 36);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogCouponPopupBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the array size, covering slots 0 through 36, where 36 is the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    public DialogCouponPopupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is the library's local field count; zero fits onFieldChange always
        // returning false, since no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[34]
            , (android.widget.Space) bindings[35]
            , (com.google.android.material.textview.MaterialTextView) bindings[31]
            , (com.google.android.material.button.MaterialButton) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (com.google.android.material.textview.MaterialTextView) bindings[29]
            , (com.google.android.material.textview.MaterialTextView) bindings[30]
            , (com.google.android.material.textview.MaterialTextView) bindings[33]
            , (android.widget.Space) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (com.google.android.material.textview.MaterialTextView) bindings[24]
            , (android.widget.ScrollView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.Space) bindings[6]
            , (android.widget.Space) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the two views this class binds directly, so the tag is not left on
        // them once mapping is done.
        this.mboundView0.setTag(null);
        this.textView7.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass sets the text even if setCouponPopup is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x2 rather than OR-ing it in, which drops any pending 0x1; this is harmless
        // because executeBindings tests both bits with the same 0x3 mask.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 27 is handled, the same id passed to notifyPropertyChanged in setCouponPopup;
        // any other id returns false and changes nothing.
        if (27 == variableId) {
            setCouponPopup((jp.co.vellera.webapi.common.CouponPopup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCouponPopup(@Nullable jp.co.vellera.webapi.common.CouponPopup CouponPopup) {
        // The field is written before the dirty bit is set, so a pass triggered by that bit always
        // reads the new popup.
        this.mCouponPopup = CouponPopup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever forces a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed in one locked step, so a setter running during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String couponPopupShopName = null;
        jp.co.vellera.webapi.common.CouponPopup couponPopup = this.mCouponPopup;

        // Mask 0x3 covers both bits: after setCouponPopup the flags are 0x1 and after
        // invalidateAll they are 0x2, and either gives a nonzero result.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null popup leaves the shop name null, so the text view is then set to null.
                if (couponPopup != null) {
                    // read couponPopup.shopName
                    couponPopupShopName = couponPopup.getShopName();
                }
        }
        // Same test as above, so the text is written exactly when the name was read.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, couponPopupShopName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): couponPopup
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds a shop list item layout that has no data variables. The id map assigns each view a slot in
 * the array that mapBindings fills, and the constructor hands those views to the base class. The
 * dirty flag only tracks whether a bind is pending; executeBindings updates no views and just
 * clears it.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.R;

public class ShopItemBinding extends ShopItemBindingBase {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers index the bindings array. Slot 0 holds the root card, so the view slots run
        // from 1 to 22 and mapBindings is asked for 23 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_base, 1);
        sViewsWithIds.put(R.id.photos_viewpager, 2);
        sViewsWithIds.put(R.id.campaign_icon, 3);
        sViewsWithIds.put(R.id.member_rate, 4);
        sViewsWithIds.put(R.id.image_coin, 5);
        sViewsWithIds.put(R.id.member_rate_text, 6);
        sViewsWithIds.put(R.id.synchro_pay_reward_rate, 7);
        sViewsWithIds.put(R.id.synchro_pay_logo, 8);
        sViewsWithIds.put(R.id.synchro_pay_reward_rate_text, 9);
        sViewsWithIds.put(R.id.is_new_shop, 10);
        sViewsWithIds.put(R.id.award_icon_recycler_view, 11);
        sViewsWithIds.put(R.id.shop_name_text_anchor, 12);
        sViewsWithIds.put(R.id.shop_info_base, 13);
        sViewsWithIds.put(R.id.shop_name_text, 14);
        sViewsWithIds.put(R.id.shop_information_text, 15);
        sViewsWithIds.put(R.id.want_to_go_button, 16);
        sViewsWithIds.put(R.id.want_to_go_image, 17);
        sViewsWithIds.put(R.id.want_to_go_count_text, 18);
        sViewsWithIds.put(R.id.repeater_base, 19);
        sViewsWithIds.put(R.id.repeater_count_text, 20);
        sViewsWithIds.put(R.id.horizontalScrollView, 21);
        sViewsWithIds.put(R.id.repeater_icon_base, 22);
    }
    @NonNull
    public final MaterialCardView rootCard;

    /**
     * A value of -1 marks a bind as pending before construction. invalidateAll sets it to 1,
     * executeBindings sets it to 0, and hasPendingBindings reports true for any nonzero value.
     */
    public long mDirtyFlags = -1;

    public ShopItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    public ShopItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type and passed in the base constructor's parameter order,
        // not in slot order; slot 1, photo_base, is the eighth view. The 0 is the count of
        // observed fields, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[11], (AppCompatImageView) bindings[3], (HorizontalScrollView) bindings[21], (AppCompatImageView) bindings[5], (MaterialCardView) bindings[10], (ConstraintLayout) bindings[4], (AppCompatTextView) bindings[6], (ConstraintLayout) bindings[1], (ViewPager) bindings[2]
                , (ConstraintLayout) bindings[19], (MaterialTextView) bindings[20], (LinearLayout) bindings[22], (MaterialCardView) bindings[13], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[14], (View) bindings[12], (AppCompatImageView) bindings[8], (ConstraintLayout) bindings[7], (AppCompatTextView) bindings[9]
                , (MaterialCardView) bindings[16], (AppCompatTextView) bindings[18], (AppCompatImageView) bindings[17]);
        this.rootCard = (MaterialCardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        // The first bind is requested last, after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and reported as set, but nothing is stored, since
        // executeBindings reads no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // This only clears the flag because there are no expressions to evaluate.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

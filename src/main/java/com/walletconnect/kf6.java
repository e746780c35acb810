/*
 * Concrete binding for a member-shop feed pick-up block with no bindable variables: mapBindings
 * fills thirteen slots, three tag-found views go to the superclass, and a rebind only clears the
 * dirty flag.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import jp.co.vellera.R;


/**
 * Impl of MemberShopFeedPickUpBinding (layout view_member_shop_feed_pick_up).
 */
public class kf6 extends MemberShopFeedPickUpBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 4–12; slots 1–3 have no id entry and are found by binding tag, so the
        // mapBindings size of 13 must cover index 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerImage, 4);
        sViewsWithIds.put(R.id.constraint_base, 5);
        sViewsWithIds.put(R.id.shop_image, 6);
        sViewsWithIds.put(R.id.newMemberBadge, 7);
        sViewsWithIds.put(R.id.shop_text, 8);
        sViewsWithIds.put(R.id.area_genre_text, 9);
        sViewsWithIds.put(R.id.image_coin, 10);
        sViewsWithIds.put(R.id.member_rate_text, 11);
        sViewsWithIds.put(R.id.campaign_icon, 12);
    }

    private long mDirtyFlags = -1;

    public kf6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private kf6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots 1–3, two cards and the banner view, are passed on; the views in slots 4–12
        // are located but not stored in any field here.
        super(bindingComponent, root, 0, (com.google.android.material.card.MaterialCardView) bindings[1], (com.google.android.material.card.MaterialCardView) bindings[2], (com.walletconnect.FeedBannerView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // The three passed views and the root get their binding tags cleared; invalidateAll runs
        // last so the first rebind sees every field set.
        this.largeBannerBase.setTag(null);
        this.recommendCard.setTag(null);
        this.bannerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id, and onFieldChange rejects every change, because nothing is
        // observed.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0) {
            
        }
    }
}

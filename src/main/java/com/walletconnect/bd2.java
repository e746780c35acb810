/*
 * Binds one recommended user row to a FeedRecommendListData item: the item's image URL is loaded
 * into the round image view, and its name goes into the text view. setItem sets bit 1 and
 * invalidateAll sets bit 2, and either bit makes executeBindings reread both fields. The layout
 * observes nothing, so a change inside the same item object shows only after setItem or
 * invalidateAll.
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
 * Impl of ItemFeedRecommendUserListItemBinding (layout item_feed_recommend_user_list_item).
 */
public class bd2 extends ItemFeedRecommendUserListItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public bd2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, then the card, image and name views. No ids are listed, so these
        // views are matched by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private bd2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.card.MaterialCardView) bindings[1], (de.hdodenhof.circleimageview.CircleImageView) bindings[2], (android.widget.TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.userCard.setTag(null);
        this.image.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        // The variable id is ignored; null or any FeedRecommendListData is taken, and anything
        // else returns false.
        if (variable == null || variable instanceof jp.co.vellera.webapi.appApi.FeedApi.FeedRecommendListData) {
            setItem((jp.co.vellera.webapi.appApi.FeedApi.FeedRecommendListData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable jp.co.vellera.webapi.appApi.FeedApi.FeedRecommendListData item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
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
        jp.co.vellera.webapi.appApi.FeedApi.FeedRecommendListData item = mItem;
        // Example: setItem on a reused row gives flags 1; 1 & 3 is non-zero, so both the image and
        // the name are rewritten for the new item.
        if ((dirtyFlags & 3L) != 0) {
            String itemImage = item != null ? item.getImage() : null;
            String itemName = item != null ? item.getName() : null;
            if (itemImage != null) {
                jp.co.vellera.utils.GlideApp.with(image.getContext()).load(itemImage).into(image);
            } else {
                jp.co.vellera.utils.GlideApp.with(image.getContext()).clear(image);
            }
            // A null name sets null text, which the TextView shows as empty.
            name.setText(itemName);
        }
    }
}

/*
 * Binds a feed entry layout of 37 views, all found from binding tags and handed to ViewFeedBinding
 * in a fixed slot order. The layout declares no variables and observes nothing, so the only state
 * is one dirty bit, set by invalidateAll and cleared by executeBindings, which writes nothing to
 * the views.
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
 * Impl of ViewFeedBinding (layout view_feed).
 */
public class we6 extends ViewFeedBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The id map is left empty, so every one of the 37 views is located by its binding tag
        // rather than by its id.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public we6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 slots: slot 0 for the root and slots 1 to 37 for the views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private we6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found at that slot index in the layout; a mismatch
        // fails here with ClassCastException when the binding is created.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (com.google.android.material.button.MaterialButton) bindings[4], (android.widget.ImageView) bindings[5], (android.widget.LinearLayout) bindings[6], (androidx.viewpager.widget.ViewPager) bindings[7], (me.relex.circleindicator.CircleIndicator) bindings[8], (android.widget.ImageView) bindings[9], (android.widget.ImageView) bindings[10], (android.widget.LinearLayout) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13], (android.view.View) bindings[14], (android.widget.LinearLayout) bindings[15], (android.widget.TextView) bindings[16], (android.widget.RatingBar) bindings[17], (android.widget.TextView) bindings[18], (android.widget.ImageView) bindings[19], (android.widget.TextView) bindings[20], (android.widget.LinearLayout) bindings[21], (android.widget.TextView) bindings[22], (android.widget.LinearLayout) bindings[23], (androidx.recyclerview.widget.RecyclerView) bindings[24], (android.widget.ImageView) bindings[25], (android.widget.TextView) bindings[26], (android.widget.TextView) bindings[27], (android.widget.LinearLayout) bindings[28], (android.widget.ImageView) bindings[29], (android.widget.TextView) bindings[30], (android.widget.TextView) bindings[31], (android.widget.FrameLayout) bindings[32], (android.widget.ImageView) bindings[33], (android.widget.LinearLayout) bindings[34], (android.widget.TextView) bindings[35], (android.widget.TextView) bindings[36], (android.widget.TextView) bindings[37]);
        ((View) bindings[0]).setTag(null);
        // Each tag is cleared once mapBindings has used it, so the binding markers no longer sit
        // in the views' tags.
        this.userHeaderLayout.setTag(null);
        this.userImage.setTag(null);
        this.userNameText.setTag(null);
        this.followButton.setTag(null);
        this.allianceIcon.setTag(null);
        this.reviewLayout.setTag(null);
        this.imagePager.setTag(null);
        this.imageIndicator.setTag(null);
        this.newMemberIcon.setTag(null);
        this.campaignIcon.setTag(null);
        this.shopInfoLayout.setTag(null);
        this.shopNameText.setTag(null);
        this.shopAreaGenreText.setTag(null);
        this.shopInfoDivider.setTag(null);
        this.eatStyleLayout.setTag(null);
        this.eatStyleText.setTag(null);
        this.ratingBar.setTag(null);
        this.ratingText.setTag(null);
        this.noRatingIcon.setTag(null);
        this.noRatingText.setTag(null);
        this.reviewCommentLayout.setTag(null);
        this.reviewCommentText.setTag(null);
        this.hashTagLayout.setTag(null);
        this.awardIconRecyclerView.setTag(null);
        this.likeIcon.setTag(null);
        this.likeCountText.setTag(null);
        this.commentCountText.setTag(null);
        this.wantToGoButton.setTag(null);
        this.wantToGoIcon.setTag(null);
        this.wantToGoCountText.setTag(null);
        this.wantToGoCountLabel.setTag(null);
        this.moreButton.setTag(null);
        this.moreIcon.setTag(null);
        this.commentLayout.setTag(null);
        this.commentUserNameText.setTag(null);
        this.commentText.setTag(null);
        this.timestampText.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this layout uses; it means the first or a forced pass is
            // pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has cleared the bit.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is recognised, so any value passed is dropped and false is returned.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared in one locked step, so a later invalidateAll starts a
        // fresh pending pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0) {
            
        }
    }
}

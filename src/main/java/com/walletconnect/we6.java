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
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public we6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private we6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (de.hdodenhof.circleimageview.CircleImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[5], (com.google.android.material.button.MaterialButton) bindings[6], (android.widget.FrameLayout) bindings[7], (android.widget.ImageView) bindings[8], (androidx.viewpager.widget.ViewPager) bindings[9], (androidx.recyclerview.widget.RecyclerView) bindings[10], (me.relex.circleindicator.CircleIndicator) bindings[11], (android.widget.LinearLayout) bindings[12], (androidx.constraintlayout.widget.ConstraintLayout) bindings[13], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[15], (android.widget.ImageView) bindings[16], (android.widget.ImageView) bindings[17], (android.widget.LinearLayout) bindings[18], (android.widget.TextView) bindings[19], (android.view.View) bindings[20], (android.widget.LinearLayout) bindings[21], (android.widget.RatingBar) bindings[22], (android.widget.TextView) bindings[23], (android.widget.ImageView) bindings[24], (android.widget.TextView) bindings[25], (android.widget.FrameLayout) bindings[26], (android.widget.TextView) bindings[27], (android.widget.ImageView) bindings[28], (android.widget.TextView) bindings[29], (android.widget.LinearLayout) bindings[30], (android.widget.ImageView) bindings[31], (android.widget.TextView) bindings[32], (android.widget.TextView) bindings[33], (android.widget.LinearLayout) bindings[34], (android.widget.TextView) bindings[35], (android.widget.TextView) bindings[36], (android.widget.TextView) bindings[37]);
        ((View) bindings[0]).setTag(null);
        this.userHeaderLayout.setTag(null);
        this.userImage.setTag(null);
        this.userNameText.setTag(null);
        this.newMemberIcon.setTag(null);
        this.timestampText.setTag(null);
        this.followButton.setTag(null);
        this.moreButton.setTag(null);
        this.moreIcon.setTag(null);
        this.imagePager.setTag(null);
        this.awardIconRecyclerView.setTag(null);
        this.imageIndicator.setTag(null);
        this.hashTagLayout.setTag(null);
        this.shopInfoLayout.setTag(null);
        this.shopNameText.setTag(null);
        this.shopAreaGenreText.setTag(null);
        this.allianceIcon.setTag(null);
        this.campaignIcon.setTag(null);
        this.eatStyleLayout.setTag(null);
        this.eatStyleText.setTag(null);
        this.shopInfoDivider.setTag(null);
        this.reviewLayout.setTag(null);
        this.ratingBar.setTag(null);
        this.ratingText.setTag(null);
        this.noRatingIcon.setTag(null);
        this.noRatingText.setTag(null);
        this.reviewCommentLayout.setTag(null);
        this.reviewCommentText.setTag(null);
        this.likeIcon.setTag(null);
        this.likeCountText.setTag(null);
        this.wantToGoButton.setTag(null);
        this.wantToGoIcon.setTag(null);
        this.wantToGoCountLabel.setTag(null);
        this.wantToGoCountText.setTag(null);
        this.commentLayout.setTag(null);
        this.commentCountText.setTag(null);
        this.commentUserNameText.setTag(null);
        this.commentText.setTag(null);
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

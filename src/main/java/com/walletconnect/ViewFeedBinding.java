package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout view_feed (its Impl is we6).
 */
public abstract class ViewFeedBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout userHeaderLayout;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView userImage;
    @NonNull
    public final android.widget.TextView userNameText;
    @NonNull
    public final android.widget.ImageView newMemberIcon;
    @NonNull
    public final android.widget.TextView timestampText;
    @NonNull
    public final com.google.android.material.button.MaterialButton followButton;
    @NonNull
    public final android.widget.FrameLayout moreButton;
    @NonNull
    public final android.widget.ImageView moreIcon;
    @NonNull
    public final androidx.viewpager.widget.ViewPager imagePager;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView awardIconRecyclerView;
    @NonNull
    public final me.relex.circleindicator.CircleIndicator imageIndicator;
    @NonNull
    public final android.widget.LinearLayout hashTagLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout shopInfoLayout;
    @NonNull
    public final android.widget.TextView shopNameText;
    @NonNull
    public final android.widget.TextView shopAreaGenreText;
    @NonNull
    public final android.widget.ImageView allianceIcon;
    @NonNull
    public final android.widget.ImageView campaignIcon;
    @NonNull
    public final android.widget.LinearLayout eatStyleLayout;
    @NonNull
    public final android.widget.TextView eatStyleText;
    @NonNull
    public final android.view.View shopInfoDivider;
    @NonNull
    public final android.widget.LinearLayout reviewLayout;
    @NonNull
    public final android.widget.RatingBar ratingBar;
    @NonNull
    public final android.widget.TextView ratingText;
    @NonNull
    public final android.widget.ImageView noRatingIcon;
    @NonNull
    public final android.widget.TextView noRatingText;
    @NonNull
    public final android.widget.FrameLayout reviewCommentLayout;
    @NonNull
    public final android.widget.TextView reviewCommentText;
    @NonNull
    public final android.widget.ImageView likeIcon;
    @NonNull
    public final android.widget.TextView likeCountText;
    @NonNull
    public final android.widget.LinearLayout wantToGoButton;
    @NonNull
    public final android.widget.ImageView wantToGoIcon;
    @NonNull
    public final android.widget.TextView wantToGoCountLabel;
    @NonNull
    public final android.widget.TextView wantToGoCountText;
    @NonNull
    public final android.widget.LinearLayout commentLayout;
    @NonNull
    public final android.widget.TextView commentCountText;
    @NonNull
    public final android.widget.TextView commentUserNameText;
    @NonNull
    public final android.widget.TextView commentText;

    protected ViewFeedBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout userHeaderLayout, de.hdodenhof.circleimageview.CircleImageView userImage, android.widget.TextView userNameText, android.widget.ImageView newMemberIcon, android.widget.TextView timestampText, com.google.android.material.button.MaterialButton followButton, android.widget.FrameLayout moreButton, android.widget.ImageView moreIcon, androidx.viewpager.widget.ViewPager imagePager, androidx.recyclerview.widget.RecyclerView awardIconRecyclerView, me.relex.circleindicator.CircleIndicator imageIndicator, android.widget.LinearLayout hashTagLayout, androidx.constraintlayout.widget.ConstraintLayout shopInfoLayout, android.widget.TextView shopNameText, android.widget.TextView shopAreaGenreText, android.widget.ImageView allianceIcon, android.widget.ImageView campaignIcon, android.widget.LinearLayout eatStyleLayout, android.widget.TextView eatStyleText, android.view.View shopInfoDivider, android.widget.LinearLayout reviewLayout, android.widget.RatingBar ratingBar, android.widget.TextView ratingText, android.widget.ImageView noRatingIcon, android.widget.TextView noRatingText, android.widget.FrameLayout reviewCommentLayout, android.widget.TextView reviewCommentText, android.widget.ImageView likeIcon, android.widget.TextView likeCountText, android.widget.LinearLayout wantToGoButton, android.widget.ImageView wantToGoIcon, android.widget.TextView wantToGoCountLabel, android.widget.TextView wantToGoCountText, android.widget.LinearLayout commentLayout, android.widget.TextView commentCountText, android.widget.TextView commentUserNameText, android.widget.TextView commentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userHeaderLayout = userHeaderLayout;
        this.userImage = userImage;
        this.userNameText = userNameText;
        this.newMemberIcon = newMemberIcon;
        this.timestampText = timestampText;
        this.followButton = followButton;
        this.moreButton = moreButton;
        this.moreIcon = moreIcon;
        this.imagePager = imagePager;
        this.awardIconRecyclerView = awardIconRecyclerView;
        this.imageIndicator = imageIndicator;
        this.hashTagLayout = hashTagLayout;
        this.shopInfoLayout = shopInfoLayout;
        this.shopNameText = shopNameText;
        this.shopAreaGenreText = shopAreaGenreText;
        this.allianceIcon = allianceIcon;
        this.campaignIcon = campaignIcon;
        this.eatStyleLayout = eatStyleLayout;
        this.eatStyleText = eatStyleText;
        this.shopInfoDivider = shopInfoDivider;
        this.reviewLayout = reviewLayout;
        this.ratingBar = ratingBar;
        this.ratingText = ratingText;
        this.noRatingIcon = noRatingIcon;
        this.noRatingText = noRatingText;
        this.reviewCommentLayout = reviewCommentLayout;
        this.reviewCommentText = reviewCommentText;
        this.likeIcon = likeIcon;
        this.likeCountText = likeCountText;
        this.wantToGoButton = wantToGoButton;
        this.wantToGoIcon = wantToGoIcon;
        this.wantToGoCountLabel = wantToGoCountLabel;
        this.wantToGoCountText = wantToGoCountText;
        this.commentLayout = commentLayout;
        this.commentCountText = commentCountText;
        this.commentUserNameText = commentUserNameText;
        this.commentText = commentText;
    }
}

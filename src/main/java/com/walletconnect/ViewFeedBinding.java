/*
 * Abstract binding for a feed entry whose only state is final references to 37 views; it declares
 * no bindable variables. In declaration order the fields are: a user header with a follow button
 * and alliance icon; an image pager with its page indicator and two badge icons; shop name,
 * area-genre text, eat style and rating; a review comment with a hashtag layout and award icons;
 * like, comment and want-to-go counts with a more button; and a comment line with a timestamp.
 */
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
    public final android.widget.LinearLayout userHeaderLayout;
    @NonNull
    public final android.widget.ImageView userImage;
    @NonNull
    public final android.widget.TextView userNameText;
    @NonNull
    public final com.google.android.material.button.MaterialButton followButton;
    @NonNull
    public final android.widget.ImageView allianceIcon;
    @NonNull
    public final android.widget.LinearLayout reviewLayout;
    /**
     * A ViewPager shows pages only once it has an adapter, and the CircleIndicator below tracks it
     * only after it is given this pager.
     */
    @NonNull
    public final androidx.viewpager.widget.ViewPager imagePager;
    @NonNull
    public final me.relex.circleindicator.CircleIndicator imageIndicator;
    @NonNull
    public final android.widget.ImageView newMemberIcon;
    @NonNull
    public final android.widget.ImageView campaignIcon;
    @NonNull
    public final android.widget.LinearLayout shopInfoLayout;
    @NonNull
    public final android.widget.TextView shopNameText;
    @NonNull
    public final android.widget.TextView shopAreaGenreText;
    /**
     * shopInfoDivider is typed as a plain View, so only generic View calls such as setVisibility
     * apply to it.
     */
    @NonNull
    public final android.view.View shopInfoDivider;
    @NonNull
    public final android.widget.LinearLayout eatStyleLayout;
    @NonNull
    public final android.widget.TextView eatStyleText;
    /**
     * RatingBar takes a float through setRating, and ratingText is a separate TextView, so the
     * number beside the stars is not derived from the bar and the two must be set together.
     */
    @NonNull
    public final android.widget.RatingBar ratingBar;
    @NonNull
    public final android.widget.TextView ratingText;
    /**
     * noRatingIcon and noRatingText are separate views from ratingBar and ratingText. Nothing in
     * this class links them, so each view's visibility has to be set on its own.
     */
    @NonNull
    public final android.widget.ImageView noRatingIcon;
    @NonNull
    public final android.widget.TextView noRatingText;
    @NonNull
    public final android.widget.LinearLayout reviewCommentLayout;
    @NonNull
    public final android.widget.TextView reviewCommentText;
    /**
     * hashTagLayout is a plain LinearLayout, not a list, so whatever it shows has to be its own
     * child views.
     */
    @NonNull
    public final android.widget.LinearLayout hashTagLayout;
    /**
     * A RecyclerView draws nothing until it has a layout manager and an adapter, and this class
     * sets neither.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView awardIconRecyclerView;
    @NonNull
    public final android.widget.ImageView likeIcon;
    @NonNull
    public final android.widget.TextView likeCountText;
    @NonNull
    public final android.widget.TextView commentCountText;
    /**
     * wantToGoButton is a LinearLayout, so its click listener goes on the layout. wantToGoIcon and
     * the two count texts below are separate fields that have to be updated alongside it.
     */
    @NonNull
    public final android.widget.LinearLayout wantToGoButton;
    @NonNull
    public final android.widget.ImageView wantToGoIcon;
    @NonNull
    public final android.widget.TextView wantToGoCountText;
    @NonNull
    public final android.widget.TextView wantToGoCountLabel;
    @NonNull
    public final android.widget.FrameLayout moreButton;
    @NonNull
    public final android.widget.ImageView moreIcon;
    @NonNull
    public final android.widget.LinearLayout commentLayout;
    @NonNull
    public final android.widget.TextView commentUserNameText;
    @NonNull
    public final android.widget.TextView commentText;
    @NonNull
    public final android.widget.TextView timestampText;

    /**
     * All 37 views arrive by position and are stored in the same order. Among them are 14
     * TextViews, 8 ImageViews and 8 LinearLayouts, so a subclass that swaps two views of the same
     * type compiles and shows content in the wrong place.
     */
    protected ViewFeedBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout userHeaderLayout, android.widget.ImageView userImage, android.widget.TextView userNameText, com.google.android.material.button.MaterialButton followButton, android.widget.ImageView allianceIcon, android.widget.LinearLayout reviewLayout, androidx.viewpager.widget.ViewPager imagePager, me.relex.circleindicator.CircleIndicator imageIndicator, android.widget.ImageView newMemberIcon, android.widget.ImageView campaignIcon, android.widget.LinearLayout shopInfoLayout, android.widget.TextView shopNameText, android.widget.TextView shopAreaGenreText, android.view.View shopInfoDivider, android.widget.LinearLayout eatStyleLayout, android.widget.TextView eatStyleText, android.widget.RatingBar ratingBar, android.widget.TextView ratingText, android.widget.ImageView noRatingIcon, android.widget.TextView noRatingText, android.widget.LinearLayout reviewCommentLayout, android.widget.TextView reviewCommentText, android.widget.LinearLayout hashTagLayout, androidx.recyclerview.widget.RecyclerView awardIconRecyclerView, android.widget.ImageView likeIcon, android.widget.TextView likeCountText, android.widget.TextView commentCountText, android.widget.LinearLayout wantToGoButton, android.widget.ImageView wantToGoIcon, android.widget.TextView wantToGoCountText, android.widget.TextView wantToGoCountLabel, android.widget.FrameLayout moreButton, android.widget.ImageView moreIcon, android.widget.LinearLayout commentLayout, android.widget.TextView commentUserNameText, android.widget.TextView commentText, android.widget.TextView timestampText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userHeaderLayout = userHeaderLayout;
        this.userImage = userImage;
        this.userNameText = userNameText;
        this.followButton = followButton;
        this.allianceIcon = allianceIcon;
        this.reviewLayout = reviewLayout;
        this.imagePager = imagePager;
        this.imageIndicator = imageIndicator;
        this.newMemberIcon = newMemberIcon;
        this.campaignIcon = campaignIcon;
        this.shopInfoLayout = shopInfoLayout;
        this.shopNameText = shopNameText;
        this.shopAreaGenreText = shopAreaGenreText;
        this.shopInfoDivider = shopInfoDivider;
        this.eatStyleLayout = eatStyleLayout;
        this.eatStyleText = eatStyleText;
        this.ratingBar = ratingBar;
        this.ratingText = ratingText;
        this.noRatingIcon = noRatingIcon;
        this.noRatingText = noRatingText;
        this.reviewCommentLayout = reviewCommentLayout;
        this.reviewCommentText = reviewCommentText;
        this.hashTagLayout = hashTagLayout;
        this.awardIconRecyclerView = awardIconRecyclerView;
        this.likeIcon = likeIcon;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.wantToGoButton = wantToGoButton;
        this.wantToGoIcon = wantToGoIcon;
        this.wantToGoCountText = wantToGoCountText;
        this.wantToGoCountLabel = wantToGoCountLabel;
        this.moreButton = moreButton;
        this.moreIcon = moreIcon;
        this.commentLayout = commentLayout;
        this.commentUserNameText = commentUserNameText;
        this.commentText = commentText;
        this.timestampText = timestampText;
    }
}

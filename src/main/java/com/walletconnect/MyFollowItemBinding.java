/*
 * Holds the views of one user row and the user item they display. The subclass implements setItem,
 * which writes the item into the views. Callers set a row's item through bind(), which applies it
 * to the views before returning, and getItem() reads the stored field back.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_my_follow: one user of a follow, follower or search list (item), with the follow and unblock buttons.
 */
public abstract class MyFollowItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout userPageButton;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView userImage;
    @NonNull
    public final android.widget.TextView userName;
    @NonNull
    public final android.widget.TextView userTitle;
    @NonNull
    public final com.google.android.material.button.MaterialButton followButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton unfollowButton;
    @Bindable
    protected jp.co.vellera.webapi.appApi.UserApi.UserListItem mItem;

    /**
     * Each view argument goes into the same-named final field. userName and userTitle are both
     * TextViews, and followButton and unfollowButton are both MaterialButtons, so a swapped pair
     * of arguments would still compile but bind each field to the wrong view.
     */
    public MyFollowItemBinding(Object obj, View view, int localFieldCount, android.widget.LinearLayout userPageButton, de.hdodenhof.circleimageview.CircleImageView userImage, android.widget.TextView userName, android.widget.TextView userTitle, com.google.android.material.button.MaterialButton followButton, com.google.android.material.button.MaterialButton unfollowButton) {
        super(obj, view, localFieldCount);
        this.userPageButton = userPageButton;
        this.userImage = userImage;
        this.userName = userName;
        this.userTitle = userTitle;
        this.followButton = followButton;
        this.unfollowButton = unfollowButton;
    }

    public abstract void setItem(@Nullable jp.co.vellera.webapi.appApi.UserApi.UserListItem viewModel);

    @Nullable
    public jp.co.vellera.webapi.appApi.UserApi.UserListItem getItem() {
        // Returns the field as it stands; it is null until something assigns it.
        return mItem;
    }

    /**
     * Shows [item] in the row at once, so a recycled row never flashes the user it showed before.
     */
    public void bind(@Nullable jp.co.vellera.webapi.appApi.UserApi.UserListItem item) {
        // setItem must run first. executePendingBindings applies whatever is pending at that
        // moment, so calling it before setItem would apply the old state and leave the new item
        // for a later frame.
        setItem(item);
        executePendingBindings();
    }
}

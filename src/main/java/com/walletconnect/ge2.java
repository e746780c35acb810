/*
 * Binds one row of a user list to a UserListItem: the name, the title's name, an avatar loaded
 * with Glide, and the follow and unfollow buttons. The constructor resolves six views with ids,
 * plus the root, into seven slots and marks the binding dirty. setItem stores the item and
 * requests a rebind. executeBindings then writes every view from the item, without looking at
 * which flags are set. No LiveData is registered, so onFieldChange never reports a change.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Generated-style binding of item_my_follow: every view with an id is found by mapBindings, the root by its
 * layout tag.
 */
public class ge2 extends MyFollowItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.vellera.R.id.user_page_button, 1);
        sViewsWithIds.put(jp.co.vellera.R.id.user_image, 2);
        sViewsWithIds.put(jp.co.vellera.R.id.user_name, 3);
        sViewsWithIds.put(jp.co.vellera.R.id.user_title, 4);
        sViewsWithIds.put(jp.co.vellera.R.id.follow_button, 5);
        sViewsWithIds.put(jp.co.vellera.R.id.unfollow_button, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ge2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ge2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (de.hdodenhof.circleimageview.CircleImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (com.google.android.material.button.MaterialButton) bindings[5], (com.google.android.material.button.MaterialButton) bindings[6]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings ignores which bits are set. Any non-zero value, from here or from
            // setItem, leads to a full rewrite of the row.
            mDirtyFlags = 0x3L;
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
        boolean variableSet = true;
        // Only id 1 is accepted. Passing a non-UserListItem value with that id throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setItem((jp.co.vellera.webapi.appApi.UserApi.UserListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable jp.co.vellera.webapi.appApi.UserApi.UserListItem viewModel) {
        this.mItem = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        jp.co.vellera.webapi.appApi.UserApi.UserListItem vm = mItem;
        jp.co.vellera.webapi.appApi.UserApi.UserListItem item = mItem;
        // A null item skips every write, so the views keep whatever they showed before.
        if (item != null) {
            userName.setText(item.getName());
            // A null title object gives null text, which clears the title view.
            userTitle.setText(item.getTitle() != null ? item.getTitle().getName() : null);
            // The default user icon is shown while the image loads. Glide.with(view) ties the
            // request to the lifecycle of the screen that holds the view.
            com.bumptech.glide.Glide.with(userImage).load(item.getImage()).placeholder(jp.co.vellera.R.drawable.user_icon_default).into(userImage);
            // followStatus only picks the label: common_following when true, common_follow when
            // false.
            followButton.setText(item.getFollowStatus() ? jp.co.vellera.R.string.common_following : jp.co.vellera.R.string.common_follow);
            // blockStatus swaps the two buttons. When it is true the follow button is GONE and the
            // unfollow button is VISIBLE; when it is false, the reverse.
            followButton.setVisibility(item.getBlockStatus() ? View.GONE : View.VISIBLE);
            unfollowButton.setVisibility(item.getBlockStatus() ? View.VISIBLE : View.GONE);
        }
    }
}

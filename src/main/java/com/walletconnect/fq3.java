/*
 * Switches the navigation header between a logged-in user panel and a login button, and shows the
 * user's name and icon. executeBindings reads isLoginLiveData and getUserProfile from the
 * ApplicationViewModel and registers them as observed slots 0 and 1. It updates every view
 * whenever any of the four dirty bits is set. c is shown and a is hidden when the user is logged
 * in, and the reverse otherwise.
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
import jp.co.vellera.R;
import jp.co.vellera.utils.ApplicationViewModel;
import jp.co.vellera.entity.user.UserEntity;

/**
 * Impl of eq3 (layout nav_header_main).
 */
public class fq3 extends eq3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // nav_header_user and nav_header_login fill slots 3 and 4 and are passed to the base class
        // as c and a. The tagged icon and name take slots 1 and 2.
        sViewsWithIds.put(R.id.nav_header_user, 3);
        sViewsWithIds.put(R.id.nav_header_login, 4);
    }

    private long mDirtyFlags = -1;

    public fq3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private fq3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (android.widget.LinearLayout) bindings[3], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (com.google.android.material.button.MaterialButton) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.userIcon.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the all bit. Bit 4 marks the view model, and bits 1 and 2 mark the two
            // LiveData.
            mDirtyFlags = 8L;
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
        // Accepts null or an ApplicationViewModel. Any other object returns false and leaves the
        // binding unchanged.
        if (variable == null || variable instanceof ApplicationViewModel) {
            setViewModel((ApplicationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ApplicationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == 0) {
            synchronized (this) {
                // The slot number also chooses the bit. For example, a profile update on slot 1
                // sets bit 2, while a login change on slot 0 sets bit 1.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApplicationViewModel vm = mViewModel;
        LiveData<?> isLoginData = null;
        Object isLogin = null;
        LiveData<?> userProfileData = null;
        Object userProfile = null;
        if ((dirtyFlags & 15L) != 0) {
            isLoginData = vm != null ? vm.isLoginLiveData() : null;
            updateLiveDataRegistration(0, isLoginData);
            isLogin = isLoginData != null ? isLoginData.getValue() : null;
            userProfileData = vm != null ? vm.getUserProfile() : null;
            updateLiveDataRegistration(1, userProfileData);
            userProfile = userProfileData != null ? userProfileData.getValue() : null;
            // A null or non-Boolean login value counts as logged out, so the login button is
            // shown.
            boolean loggedIn = Boolean.TRUE.equals(isLogin);
            // The cast requires the profile LiveData to hold a UserEntity. Any other type throws
            // ClassCastException.
            UserEntity user = (UserEntity) userProfile;
            c.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
            a.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
            // With no profile, the name text is set to null.
            userName.setText(user != null ? user.getName() : null);
            // Loads into userIcon with blank_icon as the placeholder. When there is no user or no
            // image, null is passed as the model to load.
            com.bumptech.glide.Glide.with(userIcon).load(user != null && user.getImage() != null ? user.getImage() : null).placeholder(R.drawable.blank_icon).into(userIcon);
        }
    }
}

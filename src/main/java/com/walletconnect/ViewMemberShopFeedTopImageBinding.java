/*
 * Data binding for a shop feed top image that nests an included banner binding. setImageUrl and
 * setClickUrl store a string, set a dirty bit and request a rebind. executeBindings then takes and
 * clears the bits, calls only the adapters whose inputs changed, and always lets the banner run
 * its own pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each also pass
 * through to the banner, so the pair behaves as one binding.
 */
package com.walletconnect;

import android.view.View;

public class ViewMemberShopFeedTopImageBinding extends DataBindingBase  {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root, slot 0, includes the view_banner layout, whose binding goes into slot 3 of the
        // 4-slot bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_banner"},
            new int[] {3},
            new int[] {jp.co.vellera.R.layout.view_banner});
        sViewsWithIds = null;
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ViewMemberShopFeedTopImageBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ViewMemberShopFeedTopImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, local field 0, for the banner binding.
        super(bindingComponent, root, 1
            , (ViewBannerBinding) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Registering the banner as a contained binding sends its rebind requests through this
        // binding, so one executeBindings pass covers both.
        setContainedBinding(this.banner);
        this.bannerCard.setTag(null);
        this.bannerImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all-views flag; it turns on both adapter calls in executeBindings.
                mDirtyFlags = 0x8L;
        }
        // The banner is invalidated as well, since its views are rebound only through
        // executeBindingsOn below.
        banner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the banner also counts, even when this binding's own flags are
        // clear.
        if (banner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids are 12 for imageUrl and 41 for clickUrl; other ids return false. A value
        // that is neither a String nor null throws ClassCastException.
        if (12 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (41 == variableId) {
            setClickUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included banner gets the same lifecycle owner, so any lifecycle-aware data it holds
        // follows the parent.
        banner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBannerChanged((ViewBannerBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onBannerChanged(ViewBannerBinding BannerItem, int fieldId) {
        // Field id 0 means the banner binding as a whole changed; any other field id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setImageUrl(@androidx.annotation.Nullable java.lang.String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setClickUrl(@androidx.annotation.Nullable java.lang.String ClickUrl) {
        this.clickUrl = ClickUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = this.imageUrl;
        java.lang.String clickUrl = this.clickUrl;

        // 0xc is clickUrl (0x4) or all-views (0x8). For example, after only setClickUrl the flags
        // are 0x4, so the click handler is rebound and the image is not reloaded.
        if ((dirtyFlags & 0xcL) != 0) {
            jp.co.vellera.utils.BindingAdapters.onClickToUrl(this.bannerCard, clickUrl);
        }
        // 0xa is imageUrl (0x2) or all-views (0x8); the banner flag 0x1 triggers neither adapter.
        if ((dirtyFlags & 0xaL) != 0) {
            jp.co.vellera.utils.BindingAdapters.loadImage(this.bannerImage, imageUrl);
        }
        // Runs on every pass, so the banner's own pending changes are applied whichever bits were
        // set here.
        executeBindingsOn(banner);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): imageUrl
        flag 2 (0x4L): clickUrl
        flag 3 (0x8L): null
    flag mapping end*/
}

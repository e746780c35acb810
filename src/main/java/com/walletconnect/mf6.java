/*
 * Shows a feed's top image. setImage stores an image string and sets bit 2, setUrl stores a URL
 * string and sets bit 1, and invalidateAll sets bit 4. executeBindings clears the flags under the
 * lock and, when any of the three bits is set, loads mImage into topImage with Glide.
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
 * Impl of MemberShopFeedTopImageBinding (layout view_member_shop_feed_top_image).
 */
public class mf6 extends MemberShopFeedTopImageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public mf6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 slots are the root at index 0, the top image at 1 and the banner layout at 2, all
        // filled from binding tags because no ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private mf6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass parameter order. Slot 2 must hold a FeedBannerView,
        // or the cast throws.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[1], (com.walletconnect.FeedBannerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.topImage.setTag(null);
        this.bannerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the bit outside the two setter bits 1 and 2, and mask 7 covers all three.
            mDirtyFlags = 4L;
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
        // Every variable id is refused, so the two strings can only be set through setUrl and
        // setImage.
        return false;
    }

    @Override
    public void setUrl(@Nullable String url) {
        this.mUrl = url;
        synchronized (this) {
            // Bit 1 marks a new URL value.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    public void setImage(@Nullable String image) {
        this.mImage = image;
        synchronized (this) {
            // Bit 2 marks a new image value.
            mDirtyFlags |= 2L;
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
        // The image string is read after the flags are cleared, so a setImage call racing this
        // pass sets bit 2 again and causes another load.
        String image = mImage;
        if ((dirtyFlags & 7L) != 0) {
            // A null or empty image string skips the load, so topImage keeps whatever it showed
            // before.
            if (image != null && !image.isEmpty()) {
                // Glide loads the image asynchronously, using topImage's context.
                jp.co.vellera.utils.GlideApp.with(topImage.getContext()).load(image).into(topImage);
            }
        }
    }
}

/*
 * Binds a ShopCouponEntity to a coupon row: the title comes from the coupon detail's name title,
 * then the end date, then an image loaded with Glide. setCoupon sets bit 1 and asks for a rebind,
 * and invalidateAll sets bit 2. executeBindings clears both bits under the lock and refreshes all
 * three views when either one is set.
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
import jp.co.vellera.entity.shop_crm.coupon.ShopCouponEntity;

/**
 * Impl of ItemMemberShopStatusDetailCouponBinding (layout item_member_shop_status_detail_coupon).
 */
public class md2 extends ItemMemberShopStatusDetailCouponBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No ids are mapped, so the image, title and end date slots are all filled from the
        // layout's binding tags.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public md2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are the root at index 0 and the image, title and end date at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private md2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        this.endDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the bit outside the coupon bit 1, so mask 3 sees both.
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
        // variableId is never checked, so null or any ShopCouponEntity is taken; any other value
        // returns false.
        if (variable == null || variable instanceof ShopCouponEntity) {
            setCoupon((ShopCouponEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCoupon(@Nullable ShopCouponEntity coupon) {
        this.mCoupon = coupon;
        synchronized (this) {
            // Bit 1 marks a new coupon, and executeBindings tests it together with bit 2 under
            // mask 3.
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
        ShopCouponEntity vm = mCoupon;
        if ((dirtyFlags & 3L) != 0) {
            ShopCouponEntity item = mCoupon;
            // With a null coupon both texts are set to null. getDetail() is called without a null
            // check, so a non-null coupon must have a non-null detail.
            title.setText(item != null ? item.getDetail().getNameTitle() : null);
            endDate.setText(item != null ? item.getEndDate() : null);
            // The image is loaded only for a non-null coupon. With a null coupon the image view
            // keeps whatever it showed before.
            if (item != null) {
                com.bumptech.glide.Glide.with(image).load(item.getDetail().getImageUrl()).into(image);
            }
        }
    }
}

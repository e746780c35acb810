/*
 * Binds one banner entity to a card: background image, click-through URL, optional label and
 * optional message. The long q is the dirty mask: 0x1 when d() sets a new banner, 0x2 on
 * invalidateAll. executeBindings refreshes every bound view when either bit is set. No LiveData is
 * observed, so onFieldChange has nothing to handle.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.vellera.R;
import jp.co.vellera.entity.banners.BannersEntity;
import jp.co.vellera.utils.BindingAdapters;

public class zc6 extends yc6 {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts s;

    /**
     * Maps the ids of views with no binding expression to slots 6 to 9; slots 0 to 5 hold the
     * bound views.
     */
    @Nullable
    public static final SparseIntArray x;

    static {
        s = null;
        x = new SparseIntArray();
        x.put(R.id.fork_image, 6);
        x.put(R.id.knife_image, 7);
        x.put(R.id.close_button_base, 8);
        x.put(R.id.banner_close_image, 9);
    }

    /**
     * Message container from slot 4, shown or hidden depending on whether the banner has a
     * message.
     */
    @NonNull
    public final ConstraintLayout n;

    /**
     * Message text from slot 5.
     */
    @NonNull
    public final AppCompatTextView p;

    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll sets it to 0x2.
     */
    public long q = -1L;

    public zc6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, s, x));
    }

    public zc6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. The base class receives the root (slot 0, which gets the URL click
        // handler), the image (slot 1) and the label container and text (slots 2 and 3), plus the
        // unbound slots.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.appcompat.widget.AppCompatImageView) bindings[1], (androidx.appcompat.widget.AppCompatImageView) bindings[9], (com.google.android.material.card.MaterialCardView) bindings[8], (androidx.appcompat.widget.AppCompatImageView) bindings[6], (androidx.appcompat.widget.AppCompatImageView) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[3]);
        this.a.setTag(null);
        this.c.setTag(null);
        this.n = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.n.setTag(null);
        this.p = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.p.setTag(null);
        this.j.setTag(null);
        this.l.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (q != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with 0x2, which is inside the 0x3 check, so the next pass binds
            // everything.
            q = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the banner variable's id. Other ids return false.
        if (3 == variableId) {
            d((BannersEntity.Banner) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void d(@Nullable BannersEntity.Banner Banner) {
        this.m = Banner;
        synchronized (this) {
            // 0x1 also satisfies the 0x3 check, so the next pass rebinds every view from the new
            // banner.
            q |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is taken and cleared under the lock, so a banner set during a pass schedules
        // another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = q;
            q = 0;
        }
        java.lang.String bannerBannerImage = null;
        int bannerMessageEmptyViewGONEViewVISIBLE = 0;
        java.lang.String bannerMessage = null;
        boolean bannerLabelEmptyBooleanFalseBooleanTrue = false;
        boolean bannerMessageEmptyBooleanFalseBooleanTrue = false;
        java.lang.String bannerMessageEmptyStringEmpty = null;
        java.lang.String bannerLabel = null;
        int bannerLabelEmptyViewGONEViewVISIBLE = 0;
        // m is read once, so one pass uses a single banner throughout.
        BannersEntity.Banner banner = m;
        java.lang.String bannerUri = null;
        java.lang.String bannerLabelEmptyStringEmpty = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no banner, every string stays null. Both label and message are then hidden,
                // and the image and URL handlers receive null.
                if (banner != null) {
                    // read banner.banner_image
                    bannerBannerImage = banner.getBanner_image();
                    // read banner.uri
                    bannerUri = banner.getUri();
                    // read banner.label
                    bannerLabel = banner.getLabel();
                    // read banner.message
                    bannerMessage = banner.getMessage();
                }


                    // read banner.label == null
                    bannerLabelEmptyBooleanFalseBooleanTrue = bannerLabel == null;
                    // read banner.message == null
                    bannerMessageEmptyBooleanFalseBooleanTrue = bannerMessage == null;
                if((dirtyFlags & 0x3L) != 0) {
                    if(bannerLabelEmptyBooleanFalseBooleanTrue) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x100L;
                    }
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(bannerMessageEmptyBooleanFalseBooleanTrue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                    // read banner.label == null ? View.GONE : View.VISIBLE
                    bannerLabelEmptyViewGONEViewVISIBLE = ((bannerLabelEmptyBooleanFalseBooleanTrue) ? (androidx.constraintlayout.widget.ConstraintLayout.GONE) : (androidx.constraintlayout.widget.ConstraintLayout.VISIBLE));
                    // read banner.message == null ? View.GONE : View.VISIBLE
                    bannerMessageEmptyViewGONEViewVISIBLE = ((bannerMessageEmptyBooleanFalseBooleanTrue) ? (androidx.constraintlayout.widget.ConstraintLayout.GONE) : (androidx.constraintlayout.widget.ConstraintLayout.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                    // read banner.message == null ? "" : banner.message
                    bannerMessageEmptyStringEmpty = ((bannerMessageEmptyBooleanFalseBooleanTrue) ? ("") : (bannerMessage));
                    // read banner.label == null ? "" : banner.label
                    bannerLabelEmptyStringEmpty = ((bannerLabelEmptyBooleanFalseBooleanTrue) ? ("") : (bannerLabel));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The root view a gets the URL click handler, and c gets the banner image.
            BindingAdapters.onClickToUrl(this.a, bannerUri);
            BindingAdapters.loadImage(this.c, bannerBannerImage);
            // n and p follow the message; j and l follow the label.
            this.n.setVisibility(bannerMessageEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.p, bannerMessageEmptyStringEmpty);
            this.j.setVisibility(bannerLabelEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.l, bannerLabelEmptyStringEmpty);
        }
    }
}

/*
 * Declares a banner row binding with eight views stored as public fields, one bindable banner
 * value and an inflate helper. Callers inflate through inflate, then pass a banner to d. A
 * subclass implements d and stores the banner in m, which getBanner returns.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;
import jp.co.vellera.entity.banners.BannersEntity;


/**
 * Binding of layout view_banner (its Impl is zc6): a = root, c = banner image, e = close image,
 * f = close button base, g = fork image, h = knife image, j = label layout, l = label text.
 */
public abstract class yc6 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout a;
    @NonNull
    public final AppCompatImageView c;
    @NonNull
    public final AppCompatImageView e;
    @NonNull
    public final MaterialCardView f;
    @NonNull
    public final AppCompatImageView g;
    @NonNull
    public final AppCompatImageView h;
    @NonNull
    public final ConstraintLayout j;
    @NonNull
    public final AppCompatTextView l;

    /**
     * Stays null until d sets it, so getBanner returns null for a fresh binding.
     */
    @Bindable
    protected BannersEntity.Banner m;

    protected yc6(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout a, AppCompatImageView c, AppCompatImageView e, MaterialCardView f, AppCompatImageView g, AppCompatImageView h, ConstraintLayout j, AppCompatTextView l) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.c = c;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.j = j;
        this.l = l;
    }

    /**
     * Abstract setter; the subclass decides how the banner reaches the views.
     */
    public abstract void d(@Nullable BannersEntity.Banner banner);

    @Nullable
    public BannersEntity.Banner getBanner() {
        return m;
    }

    @NonNull
    public static yc6 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes no binding component, so the default one is used; with attachToRoot false, root
        // only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, jp.co.vellera.R.layout.view_banner, root, attachToRoot, null);
    }

}

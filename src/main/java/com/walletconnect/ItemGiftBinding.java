/*
 * Binds one gift item's data and its selected and discount flags to a card layout, and opens the
 * gift's detail when the brand card is clicked. Each setter stores its variable, sets its bit in
 * mDirtyFlags under the object lock, notifies the property change and requests a rebind. Later,
 * executeBindings takes and clears the flags and updates only the views whose inputs changed. The
 * bits are 0x1 selected, 0x2 item, 0x4 viewModel and 0x8 discountVisible, while 0x10 marks a full
 * rebind.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.R;
import jp.co.vellera.utils.BindingAdapters;
import jp.co.vellera.webapi.walletApiService.WalletGiftApi;

public class ItemGiftBinding extends WalletGiftBinding implements BindingClickListener.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // This maps the card id to slot 8, so mapBindings puts that view at bindings[8], which is
        // passed to the superclass.
        sViewsWithIds.put(R.id.brand_image_card, 8);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialCardView brandCard;
    @NonNull
    public final View dividerView;
    @NonNull
    public final AppCompatImageView brandImage;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public long mDirtyFlags = -1L;

    public ItemGiftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 9 views into an array indexed 0 to 8, which the next
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ItemGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views at slots 5, 8, 4, 7 and 6 go to the superclass in its parameter order, so
        // changing the order here would cast the wrong view into a field.
        super(bindingComponent, root, 0
                , (MaterialTextView) bindings[5]
                , (MaterialCardView) bindings[8]
                , (MaterialTextView) bindings[4]
                , (MaterialTextView) bindings[7]
                , (MaterialTextView) bindings[6]
        );
        // Each mapped view's tag is cleared once the view has been captured.
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.brandCard = (MaterialCardView) bindings[1];
        this.brandCard.setTag(null);
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag(null);
        this.brandImage = (AppCompatImageView) bindings[3];
        this.brandImage.setTag(null);
        this.pointsText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new BindingClickListener(this, 1);
        // This sets only the 0x10 bit, and every mask in executeBindings includes that bit, so the
        // first pass fills all views and attaches clickListener.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The handler reads the current fields at click time rather than bound values, and it does
        // nothing unless both are non-null; sourceId and view are ignored.
        WalletGiftApi.Item item = this.item;
        GiftListViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        itemJavaLangObjectNull = (item) != (null);
        if ((viewModelJavaLangObjectNull) && (itemJavaLangObjectNull)) {
            viewModel.openGiftDetail(item.getId(),item.getPublisher_type());
        }
    }

    @Override
    public void setDiscountVisible(@Nullable Boolean DiscountVisible) {
        this.discountVisible = DiscountVisible;
        // The flag is set under the same lock that executeBindings uses to read and clear it, so a
        // change made during a bind is kept for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset as one step, so setters that run while views update mark a
        // fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean selected = this.selected;
        WalletGiftApi.Item item = this.item;
        Boolean discountVisible = this.discountVisible;
        // top corner radius and margin of the card
        int topSpacing = 0;
        // bottom corner radius and margin of the card
        int bottomSpacing = 0;
        int dividerVisibility = 0;
        java.lang.String itemBrandName = null;
        java.lang.String itemSyc = null;
        java.lang.String itemName = null;
        java.lang.String itemImage = null;

        // The mask 0x11 means selected changed or a full rebind is due. safeUnbox turns null into
        // false, so null or false gives topSpacing 0 and true gives 12.
        if ((dirtyFlags & 0x11L) != 0) {
            boolean selectedUnboxed = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x11L) != 0) {
                if (selectedUnboxed) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            topSpacing = selectedUnboxed ? 12 : 0;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // A null item leaves all four strings null, and those nulls are then passed to the
            // adapters below.
            if (item != null) {
                itemBrandName = item.getBrand_name();
                itemSyc = item.getSyc();
                itemImage = item.getImage();
                itemName = item.getName();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // When discountVisible is true, bottomSpacing is 12 and the divider is GONE. When it
            // is false or null, bottomSpacing is 0 and the divider is VISIBLE.
            boolean discountVisibleUnboxed = ViewDataBinding.safeUnbox(discountVisible);
            if ((dirtyFlags & 0x18L) != 0) {
                if (discountVisibleUnboxed) {
                    dirtyFlags |= 0x40L | 0x400L;
                } else {
                    dirtyFlags |= 0x20L | 0x200L;
                }
            }
            bottomSpacing = discountVisibleUnboxed ? 12 : 0;
            dividerVisibility = discountVisibleUnboxed ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemBrandName);
            TextViewBindingAdapter.setText(this.priceText, itemName);
            BindingAdapters.loadImage(this.brandImage, itemImage);
            // itemSyc feeds both the plural-formatted points text and the description text.
            BindingAdapters.setPlurals(this.pointsText, itemSyc, R.plurals.common_point_plural);
            TextViewBindingAdapter.setText(this.descriptionText, itemSyc);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // One value drives both the corner radius and the margin; for example, a selected item
            // gets 12 for each.
            BindingAdapters.setTopCornerRadius(this.brandCard, topSpacing);
            BindingAdapters.setMarginTop(this.brandCard, topSpacing);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setBottomCornerRadius(this.brandCard, bottomSpacing);
            BindingAdapters.setMarginBottom(this.brandCard, bottomSpacing);
            this.dividerView.setVisibility(dividerVisibility);
        }
        // The listener is attached only on a full rebind, not on later variable changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.brandCard.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setItem(@Nullable WalletGiftApi.Item Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * No branch in executeBindings tests bit 0x4, so this rebind changes no view; onClick reads
     * the field directly.
     */
    @Override
    public void setViewModel(@Nullable GiftListViewModel _ViewModel) {
        this.viewModel = _ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, replacing any pending bits with 0x10, which still
            // covers every mask.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (23 == variableId) {
            setItem((WalletGiftApi.Item) variable);
        }
        else if (44 == variableId) {
            setViewModel((GiftListViewModel) variable);
        }
        else if (15 == variableId) {
            setDiscountVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }
}

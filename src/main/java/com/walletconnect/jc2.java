/*
 * Shows one saved credit card: its number, its expiry text, a default marker and a logo loaded
 * with Glide. Nothing is observed, so only setCreditCard or invalidateAll cause executeBindings to
 * run, and it rewrites every view when either of their bits is set.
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
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi;

/**
 * Impl of CreditCardBinding (layout item_credit_card_list).
 */
public class jc2 extends CreditCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.icon_image, 5);
        sViewsWithIds.put(R.id.card_view, 6);
        sViewsWithIds.put(R.id.action_button, 7);
    }

    private long mDirtyFlags = -1;

    public jc2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are the root at 0, the three bound views at 1 to 3, and the id-only views at
        // 4 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private jc2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.view.View) bindings[4], (androidx.appcompat.widget.AppCompatImageView) bindings[5], (com.google.android.material.card.MaterialCardView) bindings[6], (com.google.android.material.button.MaterialButton) bindings[7], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.logoImage.setTag(null);
        this.numberText.setTag(null);
        this.brandText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-bind bit; together with the card bit 1 it forms the mask 3 tested in
            // executeBindings.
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
        // The id is ignored, so any null or card value is accepted.
        if (variable == null || variable instanceof WalletUserVt4gCreditCardsApi.CreditCard) {
            setCreditCard((WalletUserVt4gCreditCardsApi.CreditCard) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCreditCard(@Nullable WalletUserVt4gCreditCardsApi.CreditCard creditCard) {
        this.creditCard = creditCard;
        synchronized (this) {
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
        WalletUserVt4gCreditCardsApi.CreditCard vm = this.creditCard;
        // Mask 3 covers bit 1 from setCreditCard and bit 2 from invalidateAll, so either one
        // redraws the whole row.
        if ((dirtyFlags & 3L) != 0) {
            WalletUserVt4gCreditCardsApi.CreditCard card = creditCard;
            numberText.setText(card != null ? card.getCardNumber() : null);
            // brandText receives the expiry value from getExpire.
            brandText.setText(card != null ? card.getExpire() : null);
            // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether or not
            // the card is the default.
            iconImage.setVisibility(card != null && card.isDefault() ? View.VISIBLE : View.INVISIBLE);
            if (card != null && card.getIcon() != null) {
                com.bumptech.glide.Glide.with(logoImage).load(card.getIcon()).into(logoImage);
            } else {
                // Clearing the pending load and the drawable stops a logo from an earlier card
                // from staying in this view, or arriving in it later, when the view is reused.
                com.bumptech.glide.Glide.with(logoImage).clear(logoImage);
                logoImage.setImageDrawable(null);
            }
        }
    }
}

/*
 * Binds one wallet ticket row from three inputs: an item, an action handler and an expanded flag.
 * Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings takes and
 * clears those bits under the lock, then recomputes only the view properties they cover. The item
 * type decides whether the use and detail buttons are enabled, their stroke colors and the detail
 * label. Three click listeners carry source ids 1 to 3, which _internalCallbackOnClick switches on
 * to call the matching WalletViewModel2 method.
 */
package com.walletconnect;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.R;
import jp.co.vellera.utils.BindingAdapters;
import jp.co.vellera.webapi.walletApiService.WalletUserApi;

public class WalletTicketItemBinding extends ItemBindingBase implements BindingClickListener.ClickListener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view ids to slots 11, 12 and 13 of the bindings array; the constructor passes
     * those slots to the base class.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_info, 11);
        sViewsWithIds.put(R.id.item_image_card, 12);
        sViewsWithIds.put(R.id.time_limit_label_text, 13);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialCardView cardView;

    /**
     * Slot 10; executeBindings makes it VISIBLE when the item is used and GONE otherwise.
     */
    @NonNull
    public final View usedOverlay;
    @NonNull
    public final AppCompatImageView itemImage;

    /**
     * Source id 3, attached to detailView; a click calls openTicketDetail.
     */
    @Nullable
    public final View.OnClickListener onDetailClickListener;

    /**
     * Source id 1, attached to useButton; a click calls openItemDetail.
     */
    @Nullable
    public final View.OnClickListener onUseClickListener;

    /**
     * Source id 2, attached to detailButton; a click calls shareTicket with the item's URL.
     */
    @Nullable
    public final View.OnClickListener onOpenUrlClickListener;
    // dirty bits: 1 item, 2 itemActions, 4 expanded, 8 listeners / full rebind
    public long mDirtyFlags = -1L;

    public WalletTicketItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 14 slots, matching indexes 0 to 13 read by the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public WalletTicketItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor, because each slot is cast to the
        // view type expected at that position.
        super(bindingComponent, root, 0
                , (MaterialTextView) bindings[5]
                , (MaterialCardView) bindings[12]
                , (ConstraintLayout) bindings[11]
                , (MaterialTextView) bindings[4]
                , (MaterialTextView) bindings[6]
                , (MaterialButton) bindings[7]
                , (MaterialButton) bindings[8]
                , (MaterialTextView) bindings[13]
                , (MaterialTextView) bindings[3]
                , (MaterialButton) bindings[9]);
        // Tags are cleared once the views have been mapped into their slots.
        this.brandView.setTag(null);
        this.itemNameView.setTag(null);
        this.orderIdView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView = (MaterialCardView) bindings[1];
        this.cardView.setTag(null);
        this.usedOverlay = (View) bindings[10];
        this.usedOverlay.setTag(null);
        this.itemImage = (AppCompatImageView) bindings[2];
        this.itemImage.setTag(null);
        this.useButton.setTag(null);
        this.detailButton.setTag(null);
        this.limitDateView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        // listeners
        this.onDetailClickListener = new com.walletconnect.BindingClickListener(this, 3);
        this.onUseClickListener = new com.walletconnect.BindingClickListener(this, 1);
        this.onOpenUrlClickListener = new com.walletconnect.BindingClickListener(this, 2);
        // Forces a full first bind, which also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so only bit 8 remains; every block in executeBindings tests
            // a mask that includes 8 (0x9, 0xc or 0x8), so all of them run.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, and executeBindings resets the flags to 0, so this is false
            // right after a bind until a setter or invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids match those the setters pass to notifyPropertyChanged; an unknown id stores
        // nothing and returns false.
        if (23 == variableId) {
            setItem((WalletUserApi.MyItem) variable);
        } else if (44 == variableId) {
            setItemActions((WalletViewModel2) variable);
        } else if (15 == variableId) {
            setExpanded((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable WalletUserApi.MyItem Item) {
        this.item = Item;
        synchronized (this) {
            // Bit 1 makes the item block (mask 0x9) recompute text, image, overlay and both
            // buttons.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setItemActions(@Nullable WalletViewModel2 ItemActions) {
        this.itemActions = ItemActions;
        synchronized (this) {
            // No block in executeBindings tests bit 2 on its own, so a new handler changes no
            // view; it is read only when a click arrives.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setExpanded(@Nullable Boolean Expanded) {
        this.expanded = Expanded;
        synchronized (this) {
            // Bit 4 makes the margin block (mask 0xc) run again.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared together under the lock, so a setter called during this
            // bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WalletUserApi.MyItem item = this.item;
        Boolean expanded = this.expanded;
        WalletUserApi.MyItem.ItemType item_itemType = null;
        int item_usedVisibility = 0;
        String orderIdText = null;
        boolean isVelleraGiftPurchase = false;
        boolean isNotGiftCampaign = false;
        boolean isGiftPurchase = false;
        String item_itemName = null;
        String item_brandName = null;
        String item_limitDate = null;
        String item_itemImage = null;

        // Runs when the item changed (1) or on a full rebind (8).
        if ((dirtyFlags & 0x9L) != 0) {
            boolean item_used = false;
            String item_orderId = null;
            // With a null item, every field stays null or false and the type is null.
            if (item != null) {
                item_used = item.getUsed();
                item_itemName = item.getItemName();
                item_brandName = item.getBrandName();
                item_limitDate = item.getLimitDate();
                item_orderId = item.getOrderId();
                item_itemImage = item.getItemImage();
                item_itemType = item.getItemType();
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (item_used) {
                    // Bits 0x100 and above are set only on the local copy; later code reads just
                    // 0x40, 0x80000 and 0x20000 from them, to decide whether dependent comparisons
                    // run.
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            item_usedVisibility = ((item_used) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            orderIdText = orderIdView.getResources().getString(R.string.wallet_ticket_order_id, item_orderId);
            // A null type makes each == comparison false and the != comparison true, so a missing
            // item is treated as not a gift campaign.
            isVelleraGiftPurchase = (item_itemType) == (WalletUserApi.MyItem.ItemType.VELLERA_GIFT_PURCHASE);
            isNotGiftCampaign = (item_itemType) != (WalletUserApi.MyItem.ItemType.GIFT_CAMPAIGN);
            isGiftPurchase = (item_itemType) == (WalletUserApi.MyItem.ItemType.GIFT_PURCHASE);
            if ((dirtyFlags & 0x9L) != 0) {
                if (isVelleraGiftPurchase) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (isNotGiftCampaign) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (isGiftPurchase) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }
        int expandedMarginBottom = 0;
        if ((dirtyFlags & 0xcL) != 0) {
            // A null expanded flag unboxes to false, giving a margin of 0.
            boolean expandedValue = ViewDataBinding.safeUnbox(expanded);
            if ((dirtyFlags & 0xcL) != 0) {
                if (expandedValue) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // Expanded rows get 12 as the card's bottom margin; collapsed rows get 0.
            expandedMarginBottom = ((expandedValue) ? (12) : (0));
        }
        boolean isUnablePurchase = false;
        // Only evaluated when the type is not VELLERA_GIFT_PURCHASE (bit 0x40); otherwise it
        // stays false.
        if ((dirtyFlags & 0x40L) != 0) {
            // Example: for VELLERA_GIFT_UNABLE_PURCHASE, isVelleraGiftPurchase is false, so bit
            // 0x40 was set and this yields true, which later selects the common_detail label.
            isUnablePurchase = (item_itemType) == (WalletUserApi.MyItem.ItemType.VELLERA_GIFT_UNABLE_PURCHASE);
        }
        boolean useButtonEnabled = false;
        int useButtonStrokeColor = 0;
        if ((dirtyFlags & 0x9L) != 0) {
            // Use is enabled only for GIFT_PURCHASE or VELLERA_GIFT_PURCHASE.
            useButtonEnabled = (isGiftPurchase) ? (true) : (isVelleraGiftPurchase);
            if ((dirtyFlags & 0x9L) != 0) {
                if (useButtonEnabled) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }

            Context context = getRoot().getContext();
            // Enabled buttons get colorPrimary as their stroke; disabled ones get lighterGray.
            useButtonStrokeColor = (useButtonEnabled) ? (ContextCompat.getColor(context, R.color.colorPrimary)) : (ContextCompat.getColor(context, R.color.lighterGray));
        }
        boolean isNotVelleraGiftPurchase = false;
        if ((dirtyFlags & 0x80000L) != 0) {
            // Computed only when bit 0x80000 (not GIFT_CAMPAIGN) is set; for GIFT_CAMPAIGN it
            // stays false, but the candidate is false through the ternary anyway.
            isNotVelleraGiftPurchase = (item_itemType) != (WalletUserApi.MyItem.ItemType.VELLERA_GIFT_PURCHASE);
        }
        boolean detailButtonCandidate = false;
        String detailText = null;
        if ((dirtyFlags & 0x9L) != 0) {
            // The detail label reads common_detail for either VELLERA_GIFT type; every other
            // type, including null, gets wallet_ticket_show_gift.
            boolean showDetailLabel = (isVelleraGiftPurchase) ? (true) : (isUnablePurchase);
            // Candidate when the type is neither GIFT_CAMPAIGN nor VELLERA_GIFT_PURCHASE.
            detailButtonCandidate = (isNotGiftCampaign) ? (isNotVelleraGiftPurchase) : (false);
            if ((dirtyFlags & 0x9L) != 0) {
                if (showDetailLabel) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (detailButtonCandidate) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }

            detailText = detailView.getResources().getString((showDetailLabel) ? (R.string.common_detail) : (R.string.wallet_ticket_show_gift));
        }
        boolean isNotUnablePurchase = false;
        if ((dirtyFlags & 0x20000L) != 0) {
            // Computed only when bit 0x20000 (detail candidate) is set; otherwise it stays false,
            // and the ternary below ignores it.
            isNotUnablePurchase = (item_itemType) != (WalletUserApi.MyItem.ItemType.VELLERA_GIFT_UNABLE_PURCHASE);
        }
        boolean detailButtonEnabled = false;
        int detailButtonStrokeColor = 0;
        if ((dirtyFlags & 0x9L) != 0) {
            // Enabled only for types that are none of GIFT_CAMPAIGN, VELLERA_GIFT_PURCHASE and
            // VELLERA_GIFT_UNABLE_PURCHASE; a null type is enabled.
            detailButtonEnabled = (detailButtonCandidate) ? (isNotUnablePurchase) : (false);
            if ((dirtyFlags & 0x9L) != 0) {
                if (detailButtonEnabled) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }

            // Example: GIFT_PURCHASE passes all three checks, so the detail button is enabled with
            // colorPrimary; GIFT_CAMPAIGN fails the first check, so it is disabled with
            // lighterGray.
            detailButtonStrokeColor = ContextCompat.getColor(getRoot().getContext(), (detailButtonEnabled) ? (R.color.colorPrimary) : (R.color.lighterGray));
        }

        // Every item-derived view is written in one place, including nulls when no item is set.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.brandView, item_brandName);
            TextViewBindingAdapter.setText(this.itemNameView, item_itemName);
            TextViewBindingAdapter.setText(this.orderIdView, orderIdText);
            this.usedOverlay.setVisibility(item_usedVisibility);
            BindingAdapters.loadImage(this.itemImage, item_itemImage);
            this.useButton.setStrokeColor(Converters.convertColorToColorStateList(useButtonStrokeColor));
            this.useButton.setEnabled(useButtonEnabled);
            this.detailButton.setStrokeColor(Converters.convertColorToColorStateList(detailButtonStrokeColor));
            this.detailButton.setEnabled(detailButtonEnabled);
            TextViewBindingAdapter.setText(this.limitDateView, item_limitDate);
            TextViewBindingAdapter.setText(this.detailView, detailText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Reapplied whenever the expanded flag changes or on a full rebind.
            BindingAdapters.setMarginBottom(this.cardView, expandedMarginBottom);
        }
        // The listener objects are final, so they are attached only on a full rebind (bit 8).
        if ((dirtyFlags & 0x8L) != 0) {
            this.useButton.setOnClickListener(onUseClickListener);
            this.detailButton.setOnClickListener(onOpenUrlClickListener);
            this.detailView.setOnClickListener(onDetailClickListener);
        }
    }

    /**
     * Fields are copied into locals once, so each case sees a single item and handler even if a
     * setter runs concurrently.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        WalletUserApi.MyItem item = this.item;
        boolean itemActionsJavaLangObjectNull = false;
        WalletViewModel2 itemActions = this.itemActions;

        switch (sourceId) {
            case 2: {
                // Case 2 also requires a non-null item, because it reads item.getUrl().
                itemActionsJavaLangObjectNull = (itemActions) != (null);

                itemActionsJavaLangObjectNull = ((itemActionsJavaLangObjectNull) && (item != null));
                if (itemActionsJavaLangObjectNull) {
                    itemActions.shareTicket(item.getUrl());
                }
                break;
            }
            case 3: {
                itemActionsJavaLangObjectNull = (itemActions) != (null);
                if (itemActionsJavaLangObjectNull) {
                    // Cases 3 and 1 check only the handler and pass the item as it is, which can
                    // be null.
                    itemActions.openTicketDetail(item);
                }
                break;
            }
            case 1: {
                itemActionsJavaLangObjectNull = (itemActions) != (null);
                if (itemActionsJavaLangObjectNull) {
                    itemActions.openItemDetail(item);
                }
                break;
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so no observable change triggers a rebind from
        // here.
        return false;
    }
}

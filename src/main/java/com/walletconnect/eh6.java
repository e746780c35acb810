/*
 * Implements dh6 for the alliance campaign banner. d stores the campaign, marks bit 0x1 and
 * requests a rebind; executeBindings then loads the banner image and shows or hides the countdown
 * row. The hour, minute and second texts are only mapped into fields, and nothing here writes
 * them.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.vellera.R;
import jp.co.vellera.utils.BindingAdapters;
import jp.co.vellera.webapi.appApi.VipOffersApi;

/**
 * Binding of view_vip_offers_list_alliance_campaign_banner: the campaign's banner image, and the
 * countdown row only for a campaign that shows a countdown (the banner view writes its digits).
 */
public class eh6 extends dh6 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Only slots 3 to 5 come from ids. Slots 1 and 2, the image and the countdown row, are
        // bound views whose tags the constructor clears, and slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.campaign_countdown_hours, 3);
        viewsWithIds.put(R.id.campaign_countdown_minutes, 4);
        viewsWithIds.put(R.id.campaign_countdown_seconds, 5);
    }

    // 0x1 campaign, 0x2 all
    public long dirtyFlags = -1;

    public eh6(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 6, includedLayouts, viewsWithIds));
    }

    private eh6(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (ImageView) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        this.b.setTag(null);
        this.c.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 4 is the campaign, the same id d notifies. The value is cast, so another
        // type fails there; other ids return false.
        if (4 == variableId) {
            d((VipOffersApi.VipOffersCampaign) variable);
            return true;
        }
        return false;
    }

    @Override
    public void d(@Nullable VipOffersApi.VipOffersCampaign campaign) {
        this.i = campaign;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing under the lock means a campaign set during this pass marks the
            // flags again and gets its own rebind.
            this.dirtyFlags = 0;
        }
        VipOffersApi.VipOffersCampaign campaign = this.i;
        String bannerImage = null;
        int countdownVisibility = View.GONE;

        // Either a new campaign or invalidateAll rebinds both views.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null campaign leaves the image null and the row GONE. For example, a campaign with
            // getShowCountdown() true makes the row VISIBLE, and false keeps it GONE.
            if (campaign != null) {
                bannerImage = campaign.getBannerImage();
                countdownVisibility = campaign.getShowCountdown() ? View.VISIBLE : View.GONE;
            }
            BindingAdapters.loadImage(this.b, bannerImage);
            this.c.setVisibility(countdownVisibility);
        }
    }
}

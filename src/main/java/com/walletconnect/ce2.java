package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The Impl that DataBinderMapperImpl creates for item_member_shop_status_text_notification: the hand-written
 * MembershipNotificationBinding.
 */
public class ce2 extends MembershipNotificationBinding {
    public ce2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

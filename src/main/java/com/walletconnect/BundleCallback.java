/*
 * Declares a callback that receives an event name and an optional Bundle.
 */
package com.walletconnect;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface BundleCallback {
    void onEvent(@NonNull String eventName, @Nullable Bundle bundle);
}

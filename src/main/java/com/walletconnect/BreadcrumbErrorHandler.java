/*
 * Logs a fixed message through AppLogger2 whenever registering a breadcrumb handler fails,
 * ignoring the event passed in.
 */
package com.walletconnect;

import androidx.annotation.Nullable;

public class BreadcrumbErrorHandler implements BreadcrumbHandler {
    @Override // com.walletconnect.BreadcrumbHandler
    public void onRegisterError(@Nullable BreadcrumbEvent event) {
        AppLogger2.getInstance().log("Could not register handler for breadcrumbs events.");
    }
}

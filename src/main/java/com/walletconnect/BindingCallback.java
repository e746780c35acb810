/*
 * Marker subtype of BaseCallback that declares no members of its own.
 */
package com.walletconnect;

public interface BindingCallback extends BaseCallback {
}

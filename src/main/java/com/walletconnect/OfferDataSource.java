/*
 * Supplies an offer's data as KeyBytes; Error Prone's @Immutable marks implementations immutable.
 */
package com.walletconnect;

import com.google.errorprone.annotations.Immutable;

@Immutable
public interface OfferDataSource {

  KeyBytes getOfferData();
}

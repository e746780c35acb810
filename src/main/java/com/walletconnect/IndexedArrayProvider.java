/*
 * Declares an int index array accessor alongside a separate count accessor.
 */
package com.walletconnect;

public interface IndexedArrayProvider {

    int[] getIndices();

    int getCount();
}

/*
 * Passes 256 to the SizedBufferBase constructor, so every instance gets that size.
 */
package com.walletconnect;

public class SizedBuffer256 extends SizedBufferBase {

    public SizedBuffer256() {
        super(256);

    }
}

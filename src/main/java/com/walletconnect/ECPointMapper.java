/*
 * Declares a single callback that takes a curve point and returns a mapped point.
 */
package com.walletconnect;

public interface ECPointMapper
{
    ECPointBase mapPoint(ECPointBase ecPoint);
}

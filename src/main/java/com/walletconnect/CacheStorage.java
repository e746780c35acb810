/*
 * Marker interface that adds no members beyond those of Configurable.
 */
package com.walletconnect;

public interface CacheStorage extends Configurable
{
}

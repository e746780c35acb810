/*
 * A Collection of ShopBagItem that declares no extra members.
 */
package com.walletconnect

interface ShopBag : Collection<ShopBagItem>

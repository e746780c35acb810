/*
 * A DescriptorItem ArrayList that also implements TypedCollection; size sets initial capacity.
 */
package com.walletconnect

class TypedList(size: Int) : ArrayList<DescriptorItem>(size), TypedCollection

package com.walletconnect

interface TypeParameterDescriptor : DeclarationDescriptor {
    /**
     * Bounds may be empty; the collection type fixes no order.
     */
    val upperBounds: Collection<KotlinType>
}

/*
 * Adds a list of TypeReference items to the two descriptor interfaces it extends.
 */
package com.walletconnect

interface ItemListProvider : DeclarationDescriptor3, ClassifierDescriptorWithTypeParameters {
    fun getItems(): List<TypeReference>
}

package com.walletconnect

/**
 * Extends ClassifierDescriptorBase with the ordered list of its type parameters.
 */
interface ClassifierDescriptorWithTypeParameters : ClassifierDescriptorBase {
    val typeParameters: List<TypeParameterDescriptor>
}

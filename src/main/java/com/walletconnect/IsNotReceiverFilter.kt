/*
 * A predicate that rejects declaration descriptors that are extension receivers and accepts all
 * others, used as a sequence filter.
 */
package com.walletconnect

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ExtensionReceiver

object IsNotReceiverFilter : (DeclarationDescriptor) -> Boolean {
    override fun invoke(descriptor: DeclarationDescriptor): Boolean {
        return descriptor !is ExtensionReceiver
    }
}

package com.walletconnect

/**
 * Drops extension receivers before their type parameters would be collected.
 */
object IsNotReceiverFilter : (DeclarationDescriptor) -> Boolean {
    override fun invoke(descriptor: DeclarationDescriptor): Boolean {
        return descriptor !is ExtensionReceiver
    }
}

/*
 * A predicate that accepts a declaration descriptor only when it is a Scope.
 */
package com.walletconnect

object IsCallableFilter : (DeclarationDescriptor) -> Boolean {
    override fun invoke(descriptor: DeclarationDescriptor): Boolean {
        return descriptor is Scope
    }
}

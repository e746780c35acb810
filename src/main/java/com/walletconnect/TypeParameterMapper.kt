/*
 * Maps a Scope descriptor to a sequence of its type parameters; any other descriptor fails the
 * cast.
 */
package com.walletconnect

object TypeParameterMapper : (DeclarationDescriptor) -> kotlin.sequences.Sequence<TypeParameter> {
    override fun invoke(descriptor: DeclarationDescriptor): kotlin.sequences.Sequence<TypeParameter> {
        return (descriptor as Scope).typeParameters.asSequence()
    }
}

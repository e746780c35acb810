/*
 * Builds a new MemberOwner.Data around owner on each invocation.
 */
package com.walletconnect

class NestedClassesSupplier(private val owner: MemberOwner) : Function0<MemberOwner.Data<*>> {
    override fun invoke() = MemberOwner.Data(owner)
}

/*
 * Calls owner.findMember() on each invocation and returns the Member it finds.
 */
package com.walletconnect

import java.lang.reflect.Member

class MemberSupplier(private val owner: MemberOwner) : Function0<Member> {
    override fun invoke() = owner.findMember()
}

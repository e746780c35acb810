package com.walletconnect

/**
 * Declares no members of its own beyond MemberDescriptor.
 */
interface DescriptorMarker : MemberDescriptor {

}

/*
 * Adds no members to Kotlin reflection's internal MemberDescriptor interface.
 */
package com.walletconnect

import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor

interface DescriptorMarker : MemberDescriptor {

}

/*
 * Checks whether a function descriptor is applicable; describeInvalid returns null when it is, and
 * the implementer's description otherwise.
 */
package com.walletconnect

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

interface FunctionChecker {
    fun isApplicable(functionDescriptor: FunctionDescriptor): Boolean
    fun describeInvalid(functionDescriptor: FunctionDescriptor): String? {
        return if (isApplicable(functionDescriptor)) null else description
    }
    val description: String
}

/*
 * Judges only pairs where both scopes are PropertyDescriptors with the same name. If both are
 * relevant by DescriptorChecks.isRelevant the result is OVERRIDABLE, if neither is it is UNKNOWN,
 * and if exactly one is it is INCOMPATIBLE. Every other pair, including non-properties and
 * differing names, yields UNKNOWN.
 */
package com.walletconnect

class OverridabilityChecker : OverridabilityCondition {
    override val conditionTarget: OverridabilityCondition.ConditionTarget
        get() = OverridabilityCondition.ConditionTarget.BOTH

    override fun checkOverridability(
        superDescriptor: Scope,
        subDescriptor: Scope,
        classDescriptor: ClassDescriptor?,
    ): OverridabilityCondition.OverridabilityResult {
        return if (subDescriptor is PropertyDescriptor && superDescriptor is PropertyDescriptor) {
            if (subDescriptor.name != superDescriptor.name) {
                OverridabilityCondition.OverridabilityResult.UNKNOWN
            } else if (DescriptorChecks.isRelevant(subDescriptor) && DescriptorChecks.isRelevant(superDescriptor)) {
                OverridabilityCondition.OverridabilityResult.OVERRIDABLE
            } else if (!DescriptorChecks.isRelevant(subDescriptor) && !DescriptorChecks.isRelevant(superDescriptor)) {
                OverridabilityCondition.OverridabilityResult.UNKNOWN
            } else {
                OverridabilityCondition.OverridabilityResult.INCOMPATIBLE
            }
        } else {
            OverridabilityCondition.OverridabilityResult.UNKNOWN
        }
    }
}

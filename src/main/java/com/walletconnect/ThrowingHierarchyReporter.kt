/*
 * An ErrorReporter for Kotlin reflection deserialization that turns both reported problems, an
 * incomplete class hierarchy and an uninferable visibility, into an IllegalStateException.
 */
package com.walletconnect

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

object ThrowingHierarchyReporter : ErrorReporter {
    override fun reportIncompleteHierarchy(
        descriptor: ClassDescriptor,
        unresolvedSuperClasses: List<String>,
    ) {
        // The message names the class and lists the supertypes that could not be resolved.
        throw IllegalStateException(
                "Incomplete hierarchy for class ${descriptor.name}, unresolved classes $unresolvedSuperClasses"
        )
    }

    override fun reportCannotInferVisibility(descriptor: CallableMemberDescriptor) {
        throw IllegalStateException("Cannot infer visibility for $descriptor")
    }
}

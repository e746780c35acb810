/*
 * Decides whether a function of a class is accepted; being a fun interface, it can be written as a
 * lambda.
 */
package com.walletconnect

fun interface VisibilityFilter {

    fun accept(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor): Boolean

    object AcceptAll : VisibilityFilter {
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor) = true
    }

    object ExcludeAnnotated : VisibilityFilter {
        /**
         * The class descriptor is ignored here; only the function's annotations decide.
         */
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor) =
            !functionDescriptor.annotations.hasAnnotation(excludedAnnotationName)
    }
}

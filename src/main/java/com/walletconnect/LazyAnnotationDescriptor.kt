/*
 * Describes an annotation whose value arguments are computed lazily, through a value created by
 * the context's storage manager, from its first argument.
 */
package com.walletconnect

internal class LazyAnnotationDescriptor(
    annotation: ArgumentedItem,
    c: ResolverContext,
) : BaseAnnotationDescriptor(
    c,
    annotation,
    KnownNames.FqNames.annotationFqName
) {

    override val allValueArguments: Map<Direction, ConstantValue<Any>> by c.storageManager.createLazyValue {

            // An array argument maps its elements, a single argument is first wrapped in a
            // one-element list, and any other kind gives null.
            val valueArgument: ConstantValue<Any>? = when (firstArgument) {
                is ArrayAnnotationArgument -> {
                    AnnotationArgumentMapper.mapArguments(firstArgument.elements)
                }
                is SingleAnnotationArgument -> {
                    AnnotationArgumentMapper.mapArguments(
                        listOf(
                            firstArgument
                        )
                    )
                }
                else -> {
                    null
                }
            }

            // The map holds at most one entry, under the default argument name; a null mapping
            // gives an empty map.
            valueArgument?.let {
                mapOf(AnnotationNameMapper.defaultArgumentName to it)
            } ?: emptyMap()
        }

}

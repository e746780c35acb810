package com.walletconnect

/**
 * Annotation descriptor whose only value argument is the message "Deprecated in Java".
 */
class DeprecatedAnnotationDescriptor(
    outerType: ArgumentedItem?,
    c: ResolverContext
) : BaseAnnotationDescriptor(c, outerType, BuiltinNames.FqNames.deprecated) {
    /**
     * Built lazily by the storage manager on first access. The map holds exactly one entry, the
     * fixed message.
     */
    override val allValueArguments: Map<Name, ConstantValue<*>> by c
        .storageManager
        .createLazyValue {
            MapUtils.mapOf(
                Tuples.pairOf(
                    JavaAnnotationMapper.deprecatedMessageName,
                    StringValue("Deprecated in Java")
                )
            )
        }
}

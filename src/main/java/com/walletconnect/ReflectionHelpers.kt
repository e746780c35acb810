package com.walletconnect

/**
 * A callable counts as an extension when its descriptor has an extension receiver.
 * getMemberProperties() uses the negation below to drop those.
 */
internal fun CallableImpl<*>.isExtension(): Boolean =
    this.descriptor.extensionReceiverParameter != null

internal fun CallableImpl<*>.isNotExtension(): Boolean = !isExtension()

/**
 * Return all properties among the members of this class that are not extensions.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> ServiceClass<T>.getMemberProperties(): Collection<MemberProperty<T, *>> =
    (this as ClassImpl<T>).data.invoke().members
        .filter { it.isNotExtension() && it is MemberProperty<*, *> } as Collection<MemberProperty<T, *>>

/**
 * Return the primary constructor for this class.
 * If there is no primary constructor, return null.
 */
internal fun <T : Any> ServiceClass<T>.getPrimaryConstructor(): ReflectedFunction<T>? =
    (this as ClassImpl<T>).constructors.find {
        ((it as KFunctionImpl).descriptor as ConstructorDescriptor).isPrimary
    }

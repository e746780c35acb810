/*
 * Builds a reflection view of a lambda from the Kotlin metadata annotation on its runtime class.
 * It parses the serialized function proto, builds a deserialization context from it, and wraps
 * that context in a function implementation. It returns null when the annotation or its data is
 * missing.
 */
package com.walletconnect

import kotlin.Metadata
import kotlin.reflect.KFunction

internal fun <R> FunctionBase<R>.reflectLambda(): KFunction<R>? {
    val metadata = javaClass.getAnnotation(Metadata::class.java) ?: return null

    // Empty data1 means there is no serialized function to parse, so the result is null.
    val data1 = metadata.data1.takeIf { it.isNotEmpty() } ?: return null

    val (nameResolver, proto) = JvmProtoBufUtil.readFunctionDataFrom(data1, metadata.data2)
    // The flag is true when bit value 8 is set in extraInt; for example, 10 gives true and 2 gives
    // false.
    val version = MetadataVersion(metadata.metadataVersion, (metadata.extraInt and 8) != 0)

    val container = javaClass
    val context =
        DeserializationContext.createContext(
            container,
            proto,
            nameResolver,
            proto.typeTable.let(
                ::ResolvedTypeTable
            ),
            version,
            MemberLoader::loadFunction
        )

    @Suppress("UNCHECKED_CAST")
    return KFunctionImpl(ReflectionHolder.EMPTY, context) as KFunction<R>
}

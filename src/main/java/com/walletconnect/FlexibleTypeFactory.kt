/*
 * Builds the Kotlin type for a flexible type read from serialized metadata, given its id and its
 * lower and upper bounds. Only the platform-type id yields a usable type: a raw type when the
 * proto carries the isRaw extension, otherwise an ordinary flexible type over the two bounds. Any
 * other id gives an error type that records the id and both bounds as text.
 */
package com.walletconnect

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.FlexibleTypeDeserializer
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawTypeImpl
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory

object FlexibleTypeFactory : FlexibleTypeDeserializer {
    override fun create(
        proto: Type,
        flexibleId: String,
        lowerBound: SimpleType,
        upperBound: SimpleType
    ): KotlinType {
        // The match is on the exact string, so any other id, even a near variant, produces the
        // error type.
        if (flexibleId != "kotlin.jvm.PlatformType") {
            return ErrorUtils.createErrorType(
                ErrorTypeKind.ERROR_FLEXIBLE_TYPE,
                flexibleId,
                lowerBound.toString(),
                upperBound.toString()
            )
        }
        // Which of the two flexible type constructions is used depends on whether the proto
        // carries JvmProtoBuf.g.
        return if (proto.hasExtension(JvmProtoBuf.isRaw)) {
            // The raw form takes the same two bounds as the ordinary flexible form; only the
            // extension chooses between them.
            RawTypeImpl(lowerBound, upperBound)
        } else KotlinTypeFactory.flexibleType(
            lowerBound,
            upperBound
        )
    }
}

/*
 * Translates protobuf metadata enums for class kind, modality, type-parameter variance and
 * type-argument projection into the matching reflection descriptor enums. Each function is a
 * stateless when mapping: nullable inputs fall back to a default, and star projections are
 * rejected.
 */
package com.walletconnect

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.Modality as me3
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type

object ClassMapper {
    /**
     * Null or unlisted kinds become CLASS, and COMPANION_OBJECT maps to plain OBJECT, so the
     * companion distinction is lost.
     */
    fun toClassKind(kind: Class.Kind?): ClassKind = when(kind) {
        Class.Kind.CLASS -> ClassKind.CLASS
        Class.Kind.INTERFACE -> ClassKind.INTERFACE
        Class.Kind.ENUM_CLASS -> ClassKind.ENUM_CLASS
        Class.Kind.ENUM_ENTRY -> ClassKind.ENUM_ENTRY
        Class.Kind.ANNOTATION_CLASS -> ClassKind.ANNOTATION_CLASS
        Class.Kind.OBJECT -> ClassKind.OBJECT
        Class.Kind.COMPANION_OBJECT -> ClassKind.OBJECT
        else -> ClassKind.CLASS
    }

    /**
     * Null or unlisted modality defaults to FINAL of the descriptor Modality imported as me3.
     */
    fun toModality(modality: Modality?): me3 = when (modality) {
        Modality.FINAL -> me3.FINAL
        Modality.OPEN -> me3.OPEN
        Modality.ABSTRACT -> me3.ABSTRACT
        Modality.SEALED -> me3.SEALED
        else -> me3.FINAL
    }

    fun toVariance(variance: TypeParameter.Variance): Variance = when (variance) {
        TypeParameter.Variance.IN -> Variance.IN_VARIANCE
        TypeParameter.Variance.OUT -> Variance.OUT_VARIANCE
        TypeParameter.Variance.INV -> Variance.INVARIANT
    }

    /**
     * Callers must handle STAR before calling, because it has no variance here and throws
     * IllegalArgumentException.
     */
    fun toProjectionVariance(projection: Type.Argument.Projection): Variance = when (projection) {
        Type.Argument.Projection.IN -> Variance.IN_VARIANCE
        Type.Argument.Projection.OUT -> Variance.OUT_VARIANCE
        Type.Argument.Projection.INV -> Variance.INVARIANT
        Type.Argument.Projection.STAR -> throw IllegalArgumentException("Only IN, OUT and INV are supported. Actual argument: $projection")
    }

}

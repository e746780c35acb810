package com.walletconnect

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind as a90
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class as ce4
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Modality as ke4
import kotlin.reflect.jvm.internal.impl.descriptors.Modality as me3
import kotlin.reflect.jvm.internal.impl.types.Variance as oc6
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter as se4
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type as qe4

object ClassMapper {
    /**
     * Companion objects map to plain OBJECT; null and any other kind fall back to CLASS.
     */
    fun toClassKind(kind: ce4.Kind?): a90 = when(kind) {
        ce4.Kind.CLASS -> a90.CLASS
        ce4.Kind.INTERFACE -> a90.INTERFACE
        ce4.Kind.ENUM_CLASS -> a90.ENUM_CLASS
        ce4.Kind.ENUM_ENTRY -> a90.ENUM_ENTRY
        ce4.Kind.ANNOTATION_CLASS -> a90.ANNOTATION_CLASS
        ce4.Kind.OBJECT -> a90.OBJECT
        ce4.Kind.COMPANION_OBJECT -> a90.OBJECT
        else -> a90.CLASS
    }

    /**
     * Null or an unlisted modality is treated as FINAL.
     */
    fun toModality(modality: ke4?): me3 = when (modality) {
        ke4.FINAL -> me3.FINAL
        ke4.OPEN -> me3.OPEN
        ke4.ABSTRACT -> me3.ABSTRACT
        ke4.SEALED -> me3.SEALED
        else -> me3.FINAL
    }

    fun toVariance(variance: se4.Variance): oc6 = when (variance) {
        se4.Variance.IN -> oc6.IN_VARIANCE
        se4.Variance.OUT -> oc6.OUT_VARIANCE
        se4.Variance.INV -> oc6.INVARIANT
    }

    /**
     * Star projections have no variance here and throw, so callers must handle STAR before
     * calling.
     */
    fun toProjectionVariance(projection: qe4.Argument.Projection): oc6 = when (projection) {
        qe4.Argument.Projection.IN -> oc6.IN_VARIANCE
        qe4.Argument.Projection.OUT -> oc6.OUT_VARIANCE
        qe4.Argument.Projection.INV -> oc6.INVARIANT
        qe4.Argument.Projection.STAR -> throw IllegalArgumentException("Only IN, OUT and INV are supported. Actual argument: $projection")
    }

}

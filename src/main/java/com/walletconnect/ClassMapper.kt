package com.walletconnect

object ClassMapper {
    /**
     * Companion objects map to plain OBJECT; null and any other kind fall back to CLASS.
     */
    fun toClassKind(kind: ce4.c?): a90 = when(kind) {
        ce4.c.CLASS -> a90.CLASS
        ce4.c.INTERFACE -> a90.INTERFACE
        ce4.c.ENUM_CLASS -> a90.ENUM_CLASS
        ce4.c.ENUM_ENTRY -> a90.ENUM_ENTRY
        ce4.c.ANNOTATION_CLASS -> a90.ANNOTATION_CLASS
        ce4.c.OBJECT -> a90.OBJECT
        ce4.c.COMPANION_OBJECT -> a90.OBJECT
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

    fun toVariance(variance: se4.c): oc6 = when (variance) {
        se4.c.IN -> oc6.IN_VARIANCE
        se4.c.OUT -> oc6.OUT_VARIANCE
        se4.c.INV -> oc6.INVARIANT
    }

    /**
     * Star projections have no variance here and throw, so callers must handle STAR before
     * calling.
     */
    fun toProjectionVariance(projection: qe4.b.c): oc6 = when (projection) {
        qe4.b.c.IN -> oc6.IN_VARIANCE
        qe4.b.c.OUT -> oc6.OUT_VARIANCE
        qe4.b.c.INV -> oc6.INVARIANT
        qe4.b.c.STAR -> throw IllegalArgumentException("Only IN, OUT and INV are supported. Actual argument: $projection")
    }

}

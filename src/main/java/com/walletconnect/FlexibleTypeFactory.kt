package com.walletconnect

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.FlexibleTypeDeserializer as wm1
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type as qe4
import kotlin.reflect.jvm.internal.impl.types.SimpleType as wk5
import kotlin.reflect.jvm.internal.impl.types.KotlinType as wt2
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils as ja1
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind as ia1
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf as io2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawTypeImpl as zj4
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory as yt2

object FlexibleTypeFactory : wm1 {
    override fun create(
        proto: qe4,
        flexibleId: String,
        lowerBound: wk5,
        upperBound: wk5
    ): wt2 {
        // Only the platform-type id is accepted. Any other id yields an error type carrying that
        // id and both bounds.
        if (flexibleId != "kotlin.jvm.PlatformType") {
            return ja1.createErrorType(
                ia1.ERROR_FLEXIBLE_TYPE,
                flexibleId,
                lowerBound.toString(),
                upperBound.toString()
            )
        }
        // Which of the two flexible type constructions is used depends on whether the proto
        // carries io2.g.
        return if (proto.hasExtension(io2.isRaw)) {
            zj4(lowerBound, upperBound)
        } else yt2.flexibleType(
            lowerBound,
            upperBound
        )
    }
}

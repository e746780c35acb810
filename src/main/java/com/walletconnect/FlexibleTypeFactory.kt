package com.walletconnect

object FlexibleTypeFactory : wm1 {
    override fun a(
        proto: qe4,
        flexibleId: String,
        lowerBound: wk5,
        upperBound: wk5
    ): wt2 {
        // Only the platform-type id is accepted. Any other id yields an error type carrying that
        // id and both bounds.
        if (flexibleId != "kotlin.jvm.PlatformType") {
            return ja1.d(
                ia1.ERROR_FLEXIBLE_TYPE,
                flexibleId,
                lowerBound.toString(),
                upperBound.toString()
            )
        }
        // Which of the two flexible type constructions is used depends on whether the proto
        // carries io2.g.
        return if (proto.x(io2.g)) {
            zj4(lowerBound, upperBound)
        } else yt2.d(
            lowerBound,
            upperBound
        )
    }
}

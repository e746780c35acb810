package com.walletconnect

import com.walletconnect.oh0 as AnalyticsConstants

/**
 * The SNS credentials of a sign-up refused with 409, kept to log in with them instead.
 */
data class EmailInUseInfo(
    val provider: AnalyticsConstants.SnsType,
    val userId: String,
    val accessToken: String?
)

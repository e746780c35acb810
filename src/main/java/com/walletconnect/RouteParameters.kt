/*
 * Holds an optional annotation set plus a list of annotation sets, empty by default.
 */
package com.walletconnect

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

class RouteParameters(
    val parameter: Annotations? = null,
    val parametersInfo: List<Annotations> = emptyList()
)

/*
 * Extension forms of three TypeUtils helpers, each delegating directly.
 */
package com.walletconnect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

fun Type.getRawType2(): Class<*> = TypeUtils.getRawType(this)

fun ParameterizedType.getParameterUpperBound2(index: Int): Type = TypeUtils.getParameterUpperBound(index, this)

val Type.isSimpleType: Boolean get() = TypeUtils.isSimpleType(this)

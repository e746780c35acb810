package com.walletconnect

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KType

interface Parameter : KAnnotatedElement {
    /**
     * Whether this parameter is optional.
     */
    val isOptional: Boolean

    fun getIndex(): Int

    /**
     * The name of this parameter.
     */
    val name: String?

    /**
     * The type of this parameter.
     */
    val type: KType

    /**
     * The kind of this parameter.
     */
    val kind: ParameterKind

    /**
     * `true` if this parameter declares a vararg, or `false` otherwise.
     */
    val isVararg: Boolean

    /**
     * Marks a parameter as the instance receiver, an extension receiver or an ordinary value.
     */
    enum class ParameterKind {
        INSTANCE,

        EXTENSION_RECEIVER,

        VALUE
    }
}

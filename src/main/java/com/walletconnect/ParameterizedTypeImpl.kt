/*
 * A hand-built parameterized reflection type. It counts as equal to any ParameterizedType with the
 * same raw type, owner and arguments.
 */
package com.walletconnect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(
    private val rawType: Class<*>,
    private val ownerType: Type?,
    typeArguments: List<Type>
) : ParameterizedType, Type {

    /**
     * Copied into an array, so later changes to the passed list do not affect it.
     */
    private val typeArguments = typeArguments.toTypedArray()

    override fun getActualTypeArguments(): Array<out Type> = typeArguments

    override fun getOwnerType(): Type? = ownerType

    override fun getRawType(): Class<*> = rawType

    override fun getTypeName(): String {
        return buildString {
            // With an owner, the name is the owner's text, a $ and the raw class's simple name.
            // Arguments follow, joined by ", " inside angle brackets.
            if (ownerType != null) {
                append(typeToString(ownerType))
                append("$")
                append(rawType.simpleName)
            } else {
                append(typeToString(rawType))
            }
            if (typeArguments.isNotEmpty()) {
                typeArguments.joinTo(this, ", ", "<", ">", transform = ::typeToString)
            }
        }
    }

    /**
     * Combines the same three parts that equals compares, so equal instances of this class hash
     * alike.
     */
    override fun hashCode(): Int = rawType.hashCode() xor (ownerType?.hashCode() ?: 0) xor typeArguments.contentHashCode()

    override fun equals(other: Any?): Boolean {
        return other is ParameterizedType &&
                rawType == other.rawType &&
                ownerType == other.ownerType &&
                typeArguments.contentEquals(other.actualTypeArguments)
    }

    override fun toString(): String = typeName

}

/*
 * A named key whose type parameter only tags its value type; toString gives the name.
 */
package com.walletconnect

public class TypedKey<T>(public val name: String) {
    override fun toString(): String = name
}

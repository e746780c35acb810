/*
 * Wraps a value and sends equals, hashCode and toString to it, so instances compare by value alone
 * and not by subclass; subclasses supply transform.
 */
package com.walletconnect

abstract class ConstantValue<out T : Any?>(open val value: T) {
    abstract fun transform(module: ModuleContext): Destination

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (value != (other as? ConstantValue<*>)?.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString() = value.toString()
}

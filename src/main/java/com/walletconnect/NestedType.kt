/*
 * Declares a type descriptor that exposes another type descriptor as its unwrapped form.
 */
package com.walletconnect

interface NestedType : TypeDescriptor {
    val unwrapped: TypeDescriptor
}

/*
 * Builds a Module, then runs the declaration block on it before returning it.
 */
package com.walletconnect

fun buildModule(isInternal: Boolean = false, moduleDeclaration: Module.() -> Unit): Module {
    return Module(isInternal).apply(moduleDeclaration)
}

/*
 * Always returns the type given at construction and ignores the module.
 */
package com.walletconnect

class ConstantTypeLambda(private val type: Destination) : Function1<ModuleContext, Destination> {
  override fun invoke(it: ModuleContext) = type
}

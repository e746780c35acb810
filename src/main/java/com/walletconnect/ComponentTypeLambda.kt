/*
 * Maps a primitive component type to its primitive-array type through the module's built-ins.
 */
package com.walletconnect

class ComponentTypeLambda(private val componentType: PrimitiveType) : Function1<ModuleContext, Destination> {
  override fun invoke(module: ModuleContext): Destination {
    return module.builtIns.getPrimitiveArrayKotlinType(componentType)
  }
}

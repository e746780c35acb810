/*
 * Lists the built-in int, long, byte and short types, in that order.
 */
package com.walletconnect

fun ModuleContext.getTabs(): Collection<Destination> = arrayOf(
    builtIns().intType(),
    builtIns().longType(),
    builtIns().byteType(),
    builtIns().shortType()
).asList()

/*
 * Maps a field or a method, each from the same three inputs, to a Name result.
 */
package com.walletconnect

interface ValueMapper<out Argument, out Name> : ItemLister<Argument> {
    fun mapField(
        x: SourceContainer,
        y: MemberData,
        z: Destination,
    ): Name

    fun mapMethod(
        x: SourceContainer,
        y: MemberData,
        z: Destination,
    ): Name
}

/*
 * A classifier descriptor that also exposes a name of type Direction.
 */
package com.walletconnect

interface NamedItem : ClassifierDescriptorBase {
    val name: Direction
}

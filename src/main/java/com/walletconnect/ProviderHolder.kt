/*
 * A ProviderBase that also exposes its provider classifier descriptor.
 */
package com.walletconnect

interface ProviderHolder : ProviderBase {
    val provider: ClassifierDescriptorBase
}

/*
 * An open subclass of BaseHolder that adds nothing and can be extended.
 */
package com.walletconnect

open class LegacyBaseHolder : BaseHolder()

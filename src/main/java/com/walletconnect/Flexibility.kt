/*
 * Declares three constants and attaches no behaviour to them.
 */
package com.walletconnect

enum class Flexibility {
    FLEXIBLE_LOWER, FLEXIBLE_UPPER, INFLEXIBLE
}

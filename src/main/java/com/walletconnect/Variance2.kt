/*
 * Lists three variance kinds: invariant, in and out.
 */
package com.walletconnect

enum class Variance2 {
    INVARIANT, IN, OUT
}

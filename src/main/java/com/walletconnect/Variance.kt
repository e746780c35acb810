/*
 * Variance kinds whose string form is their keyword, which is empty for invariant.
 */
package com.walletconnect

enum class Variance(val label: String) {

    IN("in"),
    OUT("out"),
    INV("");

    override fun toString(): String {
        return label
    }
}

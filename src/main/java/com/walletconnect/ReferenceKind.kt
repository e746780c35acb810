/*
 * Marks a reference as coming from source or from binary form.
 */
package com.walletconnect

enum class ReferenceKind {
    SOURCE,
    BINARY
}

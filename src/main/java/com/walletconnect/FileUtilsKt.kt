/*
 * Deletes a file only when the receiver is non-null and exists, and ignores the result of delete.
 */
package com.walletconnect

import java.io.File

fun File?.deleteIfExists() {
    if (this != null && exists()) {
        delete()
    }
}

package com.walletconnect

import java.io.Closeable

/**
 * Closes this [Closeable], suppressing possible exception or error thrown by [Closeable.close] function when
 * it's being closed due to some other [cause] exception occurred.
 *
 * The suppressed exception is added to the list of suppressed exceptions of [cause] exception.
 */
@PublishedApi()
internal fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {
    }
    // With no earlier failure, an exception from close() reaches the caller.
    cause == null ->
        close()
    else ->
        try {
            // close() must not mask cause, so its failure is only recorded as suppressed.
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}

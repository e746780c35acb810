package jp.co.vellera.utils

/**
 * Execute a block of code safely and return null when there is an error.
 *
 * @param block code block to be executed
 */
fun <T> tryOrNull(block: () -> T?): T? {
    // Only Exception is caught; Errors still propagate, and a block returning null is
    // indistinguishable from a failure.
    return try {
        block()
    } catch (e: Exception) {
        null
    }
}

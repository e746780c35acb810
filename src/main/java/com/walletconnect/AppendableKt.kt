package com.walletconnect

/**
 * Appends the specified [element] to this Appendable using the specified [transform] function to transform
 * it to a character sequence.
 */
fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    // Order matters. A transform always wins. A null element matches CharSequence? and is passed
    // to append as null.
    when {
        transform != null -> append(transform(element))
        element is CharSequence? -> append(element)
        // A Char is appended directly instead of through toString.
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

package com.walletconnect

import java.util.ArrayList

/**
 * Appends all elements that are instances of specified class to the given [destination].
 */
fun <C : MutableCollection<in R>, R> Iterable<*>.filterIsInstanceTo(destination: C, klass: Class<R>): C {
    for (element in this) if (klass.isInstance(element)) {
        // The cast is unchecked, but isInstance above ensures the element is an R.
        @Suppress("UNCHECKED_CAST")
        destination.add(element as R)
    }
    // The same destination is returned, so calls can be chained.
    return destination
}

fun <R> Iterable<*>.filterIsInstance(klass: Class<R>): List<R> {
    return filterIsInstanceTo(ArrayList<R>(), klass)
}

fun <T> MutableList<T>.reverse() {
    // Reverses in place; no new list is created.
    java.util.Collections.reverse(this)
}

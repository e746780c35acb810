/*
 * Chooses a stream adapter for a type by trying each factory in list order and returning the first
 * one that is created without throwing.
 */
package com.walletconnect

import io.reactivex.exceptions.CompositeException
import java.lang.reflect.Type

class StreamAdapterResolver(
    val factories: List<StreamAdapter.Factory>
) {

    fun resolveAdapter(type: Type): StreamAdapter<Any, Any> {
        val throwables = mutableListOf<Throwable>()
        for (factory in factories) {
            try {
                return factory.create(type)
            } catch (e: Throwable) {
                throwables.add(e)
            }
        }
        // When every factory has thrown, their errors are bundled in order as the cause of the
        // IllegalStateException.
        val composite = CompositeException(*throwables.toTypedArray())
        throw IllegalStateException("Cannot resolve stream adapter for type $type.", composite)
    }
}

/*
 * Models a context as a set of elements looked up by key, in which a single Element is itself a
 * context that holds only itself. Lookups, folds and key removal on a lone Element compare only
 * its own key. ContextOps.plus merges the elements of the right context into the left one. An
 * element with a matching key replaces the older one, and the element stored under
 * ContinuationInterceptor.Key is moved to the outermost position of the resulting CombinedContext.
 */
package com.walletconnect

abstract interface CoroutineContext {

    abstract operator fun <E : Element> get(key: ElementKey<E>): E?

    abstract fun <R> fold(initial: R, operation: (R, Element) -> R): R

    open operator fun plus(context: CoroutineContext): CoroutineContext {
        return ContextOps.plus(this, context)
    }

    abstract fun minusKey(key: ElementKey<*>): CoroutineContext

    interface Element : CoroutineContext {
        abstract val key: ElementKey<*>

        override operator fun <E : Element> get(key: ElementKey<E>): E? {
            // The cast to E is unchecked; the match rests only on key equality.
            if (this.key == key) return this as E
            return null
        }

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R {
            return operation(initial, this)
        }

        override fun minusKey(key: ElementKey<*>): CoroutineContext {
            // Removing its own key leaves EmptyContext; removing any other key returns the element
            // unchanged.
            return if (this.key == key) EmptyContext else this
        }
    }

    interface ElementKey<E : Element>

    object ContextOps {

        fun plus(left: CoroutineContext, context: CoroutineContext): CoroutineContext {
            // Adding EmptyContext skips the fold and returns the left side as is.
            if (context === EmptyContext) {
                return left
            }
            // The fold starts from left and merges each element of context in turn; minusKey drops
            // any older element with the same key, so the newer one wins.
            return context.fold(left) { acc: CoroutineContext, element: Element ->
                val removed: CoroutineContext = acc.minusKey(element.key)

                if (removed === EmptyContext) {
                    element
                } else {
                    // A remaining interceptor is taken out and appended last, e.g. {A,
                    // Interceptor} plus B gives CombinedContext(CombinedContext(A, B),
                    // Interceptor).
                    val interceptor = removed[ContinuationInterceptor.Key]
                    if (interceptor == null) {
                        return@fold CombinedContext(removed, element)
                    } else {
                        val left: CoroutineContext = removed.minusKey(ContinuationInterceptor.Key)

                        if (left === EmptyContext) {
                            return@fold CombinedContext(element, interceptor)
                        } else {
                            return@fold CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
        }
    }
}

package jp.co.vellera.synchropay

import androidx.lifecycle.Observer
import kotlin.Function as ht1
import kotlin.Unit as j76
import kotlin.jvm.functions.Function1 as os1
import kotlin.jvm.internal.FunctionAdapter as ot1

// Observer backed by a function; two observers are equal when they wrap the same function
class FunctionObserver<T>(private val function: os1<T, j76>) : Observer<T>,
    ot1 {
    /**
     * Exposes the wrapped function so equality and hashing can compare observers by the function
     * they delegate to.
     */
    override fun getFunctionDelegate(): ht1<*> = function

    /**
     * Two separately created wrappers around the same function count as equal, so adding or
     * removing either one matches the other.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is ot1 && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(t: T) {
        function.invoke(t)
    }
}

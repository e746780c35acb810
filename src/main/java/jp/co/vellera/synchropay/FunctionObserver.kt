package jp.co.vellera.synchropay

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; two observers are equal when they wrap the same function
class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>,
    FunctionAdapter {
    /**
     * Exposes the wrapped function so equality and hashing can compare observers by the function
     * they delegate to.
     */
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two separately created wrappers around the same function count as equal, so adding or
     * removing either one matches the other.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(t: T) {
        function.invoke(t)
    }
}

/*
 * Keeps an ordered list of values and hands them out one at a time through a cursor. Each get
 * moves the cursor forward and returns the value there if it is an instance of the requested
 * ServiceClass; otherwise it steps back and returns null, so the next call tries that position
 * again.
 */
package com.walletconnect

/**
 * Holds parameter values
 */
open class ParametersHolder(_values: MutableList<Any> = arrayListOf()) {

    val values: MutableList<Any> = _values

    private var index: Int? = null

    /**
     * Add a parameter value
     */
    fun addValue(value: Any): ParametersHolder {
        values.add(value)
        return this
    }

    /**
     * get next element  by given class type
     */
    fun <T> get(clazz: ServiceClass<*>): T? {
        return if (values.isEmpty()) null else {
            incrementIndex()
            val value = values[index!!].takeIf { clazz.isInstance(it) }
            value ?: run {
                decrementIndex()
                null
            }
        } as T?
    }

    private fun incrementIndex() {
        // The cursor stops at lastIndex, so matching calls past the end keep returning the last
        // value.
        index = if (index == null) 0 else
            if (index!! < values.lastIndex) index!! + 1 else values.lastIndex
    }

    private fun decrementIndex() {
        index = if (index == null || index == 0) null else if (index!! > 0) index!! - 1 else 0
    }

    override fun toString(): String {
        return "DefinitionParameters${values.toString()}"
    }
}

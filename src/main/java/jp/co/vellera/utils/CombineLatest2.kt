package jp.co.vellera.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits only after at least one source has a value; the other argument is null until its source
 * has emitted.
 */
fun <T, K, R> combineLatest2(source1: LiveData<T>, source2: LiveData<K>, combine: (T?, K?) -> R): LiveData<R> {
    val result = MediatorLiveData<R>()

    // Each source change is combined with the other source's current value.
    result.addSource(source1) {
        result.value = combine.invoke(it, source2.value)
    }

    result.addSource(source2) {
        result.value = combine.invoke(source1.value, it)
    }

    return result
}

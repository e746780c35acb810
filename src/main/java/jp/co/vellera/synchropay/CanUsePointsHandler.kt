package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData

/**
 * Keeps the flag set once the total field has been focused.
 */
class CanUsePointsHandler(
    private val data: MediatorLiveData<Boolean>
) : (Boolean) -> Unit {

    /**
     * A null starting value counts as false, so an unfocused first call stores false.
     */
    override fun invoke(isTotalFocused: Boolean) {
        // Set true when focused; otherwise keep the previous state, which may already be true.
        data.value = isTotalFocused || data.value == true
    }
}

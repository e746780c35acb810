package jp.co.vellera.dialog.common

/**
 * What an activity hears from a [SimpleDialogs] confirmation: OK ([onClearRequested]) or the dialog
 * closing ([onDismissed]), with the request code the dialog was made with.
 */
interface CardEventListener {
    /**
     * This comes on every close, including after onClearRequested when OK was pressed.
     */
    fun onDismissed(requestCode: Int)
    fun onClearRequested(requestCode: Int)
}

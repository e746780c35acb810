/*
 * Fetches the available points and posts the result, even null, to availablePoints.
 */
package jp.co.vellera.synchropay

suspend fun loadCount(model: SynchroPayScanPaymentViewModel) {
    val count: Int? = model.fetchAvailablePoints()
    model.availablePoints.postValue(count)
}

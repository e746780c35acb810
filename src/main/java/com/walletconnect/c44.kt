package com.walletconnect

import io.reactivex.Observable
import jp.co.vellera.entity.shop_crm.payment.QrTokenIssueEntity
import jp.co.vellera.entity.shop_crm.payment.QrTokenIssueRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Shop-CRM QR token service (the JSON-body form of PaymentApiService.qrTokenIssue).
 */
interface c44 {

    /**
     * The path starts with "/", so Retrofit resolves it from the host root and drops any path in
     * the base URL.
     */
    @POST("/api/payment/qr/token/issue")
    fun e(@Body request: QrTokenIssueRequest): Observable<QrTokenIssueEntity>
}

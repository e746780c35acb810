package com.walletconnect

import android.content.Context
import jp.co.vellera.entity.promotion.PromotionCodeEntity
import jp.co.vellera.webapi.ApiService.PromotionApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Client of the promotion API (PromotionApiService) for coroutine callers.
 */
class PromotionApi(context: Context) : ApiManager<PromotionApiService>(context, PromotionApiService::class.java) {

    /**
     * Sends a promotion code; a rejected code comes back as an HttpException.
     */
    suspend fun submitPromotionCode(code: String): PromotionCodeEntity = withContext(Dispatchers.IO) {
        // Blocks an IO thread for the first item. Errors are rethrown here, and an empty stream
        // throws NoSuchElementException.
        service.code(code).blockingFirst()
    }
}

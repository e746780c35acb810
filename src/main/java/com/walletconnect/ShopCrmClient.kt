package com.walletconnect

import android.content.Context
import jp.co.vellera.entity.shop_crm.client.LoginEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shop-CRM client login for coroutine callers (the client token then goes into the account).
 */
class ShopCrmClient(context: Context) {

    private val factory = ApiServiceFactory6(context)

    /**
     * blockingFirst blocks the thread, hence Dispatchers.IO. Its error, or NoSuchElementException
     * on an empty stream, is thrown to the caller.
     */
    suspend fun login(clientName: String, clientSecret: String): LoginEntity = withContext(Dispatchers.IO) {
        factory.service.clientLogin(clientName, clientSecret).blockingFirst()
    }
}

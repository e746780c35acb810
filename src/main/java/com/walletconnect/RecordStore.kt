/*
 * ApiManager specialised to RecordEntity, passing its class object for the generic type.
 */
package com.walletconnect

import android.content.Context

class RecordStore(context: Context) : ApiManager<RecordEntity>(context, RecordEntity::class.java)

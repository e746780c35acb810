package com.walletconnect

/** サプライヤー */
interface DataSupplier {
    /** データ */
    val data: SupplierData
}

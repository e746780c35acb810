package com.walletconnect

import android.util.Size

/**
 * Sizes of the code area on the payment screens: the barcode (CODE_128) view and the QR code view.
 */
data class QrCodeSize(val barcodeSize: Size, val qrSize: Size) {
    /**
     * code128Size and qrCodeSize return barcodeSize and qrSize unchanged.
     */
    fun code128Size(): Size = barcodeSize

    fun qrCodeSize(): Size = qrSize
}

typealias CpmCardLayout = QrCodeSize

typealias BarcodeSizes = QrCodeSize

typealias qv = QrCodeSize

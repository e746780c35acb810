package com.walletconnect

import android.graphics.Bitmap

/**
 * The same payment code drawn as a CODE_128 barcode and as a QR code.
 */
data class CodeBitmaps(val barcode: Bitmap, val qrCode: Bitmap) {
    fun a(): Bitmap = barcode

    fun b(): Bitmap = qrCode
}

/**
 * Both names refer to the same class.
 */
typealias BarcodeImages = CodeBitmaps

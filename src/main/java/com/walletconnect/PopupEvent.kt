package com.walletconnect

/**
 * Where the QR confirm screen's popup sequence stands: the step (oh0.PopupStep value) and the index
 * of the popup shown within that step.
 */
data class PopupEvent(val step: Int = 0, val index: Int = 0)

/**
 * This is the same type as PopupEvent; the defaults are step 0, index 0.
 */
typealias PointExchangeEvent = PopupEvent

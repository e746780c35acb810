package com.walletconnect

/**
 * Visual state of one credit-card form field (CreditCardAddViewModel / CreditCardAddActivity).
 */
enum class ly5 {
    /**
     * The order of declaration fixes each ordinal(), so reordering these changes their ordinal
     * values.
     */
    NORMAL,
    FOCUS,
    VALIDATION_ERROR
}

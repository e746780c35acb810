package jp.co.vellera.common.constants

/**
 * Result codes of a linked card's status on the shop-CRM card API.
 */
enum class CardResultCode(val code: Int) {
    /**
     * The codes skip from 1 to 99, so match on code, not on ordinal.
     */
    LOGIN_FAILED(1),
    UNKNOWN_ERROR(99)
}

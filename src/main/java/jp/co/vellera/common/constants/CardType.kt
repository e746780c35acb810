package jp.co.vellera.common.constants

import jp.co.vellera.R

/**
 * Card brands that can be linked, in the order the brand picker lists them; [brandId] starts at 1.
 */
enum class CardType(val brandId: Int, val labelResId: Int) {
    /**
     * brandId is the ordinal plus one; reordering moves an entry in the picker but keeps its id.
     */
    VISA(1, R.string.card_type_visa),
    MASTERCARD(2, R.string.card_type_mastercard),
    JCB(3, R.string.card_type_jcb),
    AMEX(4, R.string.card_type_amex)
}

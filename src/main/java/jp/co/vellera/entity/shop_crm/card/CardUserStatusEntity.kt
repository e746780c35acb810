package jp.co.vellera.entity.shop_crm.card

/**
 * カードの有効性を判断するエンティティ
 */
data class CardUserStatusEntity(
    val status : Boolean,
    val resultCode : Int
)

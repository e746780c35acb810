package jp.co.vellera.entity.shop_crm.card

/**
 * クレジットカード削除レスポンスエンティティ
 */
data class CardUserDeleteEntity(
    val status : Boolean
)

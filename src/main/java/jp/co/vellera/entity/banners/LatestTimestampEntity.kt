package jp.co.vellera.entity.banners

/** 最新のタイムスタンプ */
data class LatestTimestampEntity(val timestamp: Int, val uri: String, val banner_image: String)

/*
 * Groups a fixed set of named URL strings into one immutable value.
 */
package jp.co.vellera.entity

/**
 * The first ten fields are non-null Strings, while the last seven are nullable, so readers must
 * handle their absence.
 */
data class UrlsEntity(
        val terms: String,
        val privacy: String,
        val company: String,
        val contact: String,
        val faq: String,
        val guideline: String,
        val share: String,
        val wallet_terms: String,
        val about_coin: String,
        val terms_of_sale: String,
        val offers_terms: String?,
        val vellera_gift_terms: String?,
        val reward_terms: String?,
        val exchange_for_syc_notes: String?,
        val whatissyc:String?,
        val membershop:String?,
        val metamask_setting:String?
)

/*
 * Data class holding a single required string, named dummy, and nothing else.
 */
package jp.co.vellera.entity.setting

data class ValidateEntity(val dummy: String)

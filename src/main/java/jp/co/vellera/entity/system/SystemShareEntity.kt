/*
 * Holds one non-null piece of share text.
 */
package jp.co.vellera.entity.system

data class SystemShareEntity(val text: String)

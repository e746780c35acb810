/*
 * Pairs a force flag with a URL string; unlike sibling entities, not Serializable.
 */
package jp.co.vellera.entity

data class UpdateEntity(
        val force: Boolean,
        val force_url: String
)

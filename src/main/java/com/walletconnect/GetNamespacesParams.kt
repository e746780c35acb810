/*
 * Holds the key, chains, accounts, methods and events of a namespace query.
 */
package com.walletconnect

data class GetNamespacesParams(
    val key: String,
    val chains: List<String>?,
    val accounts: List<String>,
    val methods: List<String>,
    val events: List<String>
) {
    /**
     * A null chains list prints as "null".
     */
    override fun toString(): String =
        """
  |GetNamespaces [
  |  key: $key
  |  chains: $chains
  |  accounts: $accounts
  |  methods: $methods
  |  events: $events
  |]
  """.trimMargin()
}

/*
 * Holds a key with optional chains, methods and events, and compares by value. equals and hashCode
 * use the same four fields, so equal instances hash equally.
 */
package com.walletconnect

public class KeyedMethodsEvents(
    public val key: String,
    public val chains: List<String>?,
    public val methods: List<String>,
    public val events: List<String>
) {

    /**
     * trimMargin drops each line's leading text up to and including the "|" marker.
     */
    override fun toString(): String = """
  |GetOptionalNamespaces [
  |  key: $key
  |  chains: $chains
  |  methods: $methods
  |  events: $events
  |]
  """.trimMargin()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyedMethodsEvents) return false
        if (key != other.key) return false
        if (chains != other.chains) return false
        if (methods != other.methods) return false
        if (events != other.events) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // A null chains list adds 0, while an empty list adds its own hash, so the two hash
        // differently.
        result = 31 * result + (chains?.hashCode() ?: 0)
        result = 31 * result + methods.hashCode()
        result = 31 * result + events.hashCode()
        return result
    }
}

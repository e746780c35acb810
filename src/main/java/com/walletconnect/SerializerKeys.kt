/*
 * Holds one shared Scope key, TYPE_KEY, typed to a nullable ScopeValue.
 */
package com.walletconnect

object SerializerKeys {
    val TYPE_KEY = object : Scope.Key<ScopeValue?>() {}
}

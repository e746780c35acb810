/*
 * Pairs a name with a boolean flag; equality and hashing compare both.
 */
package com.walletconnect

data class GateKeeper(val name: String, val value: Boolean)

/*
 * Mutable holder pairing a counter with an optional ActionEvent callback.
 */
package com.walletconnect

class ActionState {
  var count: Int = 0
  var callback: ((ActionEvent) -> Unit)? = null
}

/*
 * Declares a single stateless object with no members.
 */
package com.walletconnect

object EmptyHolder5

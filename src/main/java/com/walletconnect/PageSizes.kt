/*
 * Declares a top-level default page size of twenty items.
 */
package com.walletconnect

val defaultPageSize = 20

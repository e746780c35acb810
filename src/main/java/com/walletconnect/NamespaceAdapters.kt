/*
 * Bundles four SQLDelight column adapters, each converting a list of strings to and from one
 * stored string column.
 */
package com.walletconnect

import com.squareup.sqldelight.ColumnAdapter as Converter

class NamespaceAdapters(
    val chainsAdapter: Converter<List<String>, String>,
    val accountsAdapter: Converter<List<String>, String>,
    val methodsAdapter: Converter<List<String>, String>,
    val eventsAdapter: Converter<List<String>, String>
)

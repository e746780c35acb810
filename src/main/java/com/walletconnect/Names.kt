/*
 * Builds NamedValueSource values from plain strings, and from enum constants by lowercasing their
 * toString text.
 */
package com.walletconnect

fun named(name: String): NamedValueSource = NamedValueSource(name)

fun <E : Enum<E>> Enum<E>.lowercaseIdentifierFromEnum(): ValueSource = identifierOf(
    toString().toLowerCase()
)

fun <E : Enum<E>> identifierFromEnum(enum: Enum<E>): ValueSource =
    enum.lowercaseIdentifierFromEnum()

fun identifierOf(name: String): NamedValueSource = NamedValueSource(name)

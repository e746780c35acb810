/*
 * Combines Element and NamedItem into one interface and adds no members.
 */
package com.walletconnect

interface ScopedDescriptor : Element, NamedItem

/*
 * Adds no members of its own and only extends DescriptorContainer.
 */
package com.walletconnect

interface DescriptorCollection : DescriptorContainer

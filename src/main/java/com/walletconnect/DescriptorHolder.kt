/*
 * Adds no members of its own and only extends DescriptorOwner.
 */
package com.walletconnect

interface DescriptorHolder : DescriptorOwner

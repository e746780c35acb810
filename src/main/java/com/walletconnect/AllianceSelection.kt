package com.walletconnect

/**
 * The alliance a user tapped in the design list: its name for the dialog and its id for the update.
 */
data class AllianceSelection(val name: String, val id: Int)

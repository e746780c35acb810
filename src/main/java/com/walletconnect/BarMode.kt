package com.walletconnect

/** The readable name of the toolbar theme oz4. */
typealias BarMode = oz4

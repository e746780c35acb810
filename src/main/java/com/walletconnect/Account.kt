package com.walletconnect

/** The readable name of the session store c6. */
typealias Account = c6

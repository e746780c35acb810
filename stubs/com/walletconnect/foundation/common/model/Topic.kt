// Stand-in for the WalletConnect foundation's Topic (com.walletconnect:foundation, not served): the topic of a pairing or session.
package com.walletconnect.foundation.common.model

data class Topic(val value: String)

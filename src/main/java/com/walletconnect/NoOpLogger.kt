/*
 * Logger at level NONE whose log method discards every message.
 */
package com.walletconnect

class NoOpLogger : Logger(LogLevel.NONE) {
    override fun log(level: LogLevel, msg: String) {
        // no-op
    }
}

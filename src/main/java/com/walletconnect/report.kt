package com.walletconnect

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Logs the message to the crash reporter, then records the throwable with it.
 */
fun report(crashlytics: FirebaseCrashlytics, e: Throwable, message: String) {
    // The message is logged first so it is attached to the exception recorded next.
    crashlytics.log(message)
    crashlytics.recordException(e)
}

/*
 * Pairs a stack trace element with its caller's frame; a null caller ends the chain.
 */
package com.walletconnect

interface StackFrameInfo {

    public val stackTraceElement: StackTraceElement
    public val callerFrame: StackFrameInfo?
}

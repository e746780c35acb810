/*
 * Provides base callbacks for web socket events as empty open methods, so subclasses override only
 * the events they need.
 */
package com.walletconnect

import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString

abstract class WebSocketListener {
    open fun onOpen(
        webSocket: WebSocket,
        response: Response
    ) {
    }


    open fun onMessage(
        webSocket: WebSocket,
        bytes: ByteString
    ) {
    }


    open fun onMessage(
        webSocket: WebSocket,
        text: String
    ) {
    }


    open fun onClosing(
        webSocket: WebSocket,
        code: Int, reason: String
    ) {
    }


    open fun onClosed(
        webSocket: WebSocket,
        code: Int, reason: String
    ) {
    }


    /**
     * The response is nullable, so overrides must handle a failure that arrives without one.
     */
    open fun onFailure(
        webSocket: WebSocket,
        t: Throwable,
        response: Response?
    ) {
    }
}

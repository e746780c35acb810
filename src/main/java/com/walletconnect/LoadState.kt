/*
 * Four named loading states: Ready, NotReady, Done and Failed.
 */
package com.walletconnect

enum class LoadState {
    Ready,
    NotReady,
    Done,
    Failed;
}

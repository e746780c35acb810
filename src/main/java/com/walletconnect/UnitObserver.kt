/*
 * Subscribes to a Unit stream and discards every event, errors included, so requests run
 * fire-and-forget.
 */
package com.walletconnect

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class UnitObserver : Observer<Unit> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: Unit) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }


}

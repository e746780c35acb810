package com.walletconnect

/**
 * Observer that ignores every signal, including errors.
 */
class UnitObserver : Observer<Unit> {
    override fun onSubscribe(d: Disposable?) {

    }

    override fun onNext(t: Unit) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }


}

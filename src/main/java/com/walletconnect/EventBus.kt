package com.walletconnect

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * App-wide event bus: screens post events, and whoever is interested subscribes to [events].
 */
object EventBus {

    /**
     * A PublishSubject replays nothing: subscribers get only events posted after they subscribe.
     */
    private val subject = PublishSubject.create<Any>()

    val events: Observable<Any> = subject

    fun post(event: Any) {
        subject.onNext(event)
    }
}

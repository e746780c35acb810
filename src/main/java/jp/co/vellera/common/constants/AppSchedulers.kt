package jp.co.vellera.common.constants

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The scheduler that shop-CRM calls give up their subscription on.
 */
object AppSchedulers {
    /**
     * Each call returns the shared io() scheduler, not a new pool.
     */
    fun scheduler(): Scheduler = Schedulers.io()
}

package com.walletconnect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import java.text.SimpleDateFormat
import java.util.Date
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.tryOrNull

/**
 * View model of the point expiry screen: the user's points split by kind and expiry, read from the
 * wallet balance that the application holds.
 */
class p64(application: Application) : AndroidViewModel(application) {
    private val balance = getApplication<SLApplication>().applicationViewModel.myWalletBalance
    /**
     * Z expects an offset such as +0900. A date in any other form fails to parse, and expireInfo
     * then drops that entry.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")

    val availablePoints: LiveData<Int?> = balance.map { it?.c()?.b() }
    val totalPointsToBeExpired: LiveData<Int?> = balance.map { it?.m()?.toIntOrNull() }
    val pointsToBeExpiredAtNextNextExpiry: LiveData<Int?> = balance.map { it?.f()?.toIntOrNull() }
    val pointsToBeExpiredAtNextExpiry: LiveData<Int?> = balance.map { it?.k()?.toIntOrNull() }
    val pointsExpiredThisMonth: LiveData<Int?> = balance.map { it?.e()?.toIntOrNull() }
    val limitedTimePoints: LiveData<Int?> = balance.map { it?.j()?.toIntOrNull() }

    /** Amount and date of the positive balance that expires first, or null. */
    val expireInfo: LiveData<Pair<Int, Date>?> = balance.map { b ->
        b ?: return@map null
        // Each pair is an amount and its date for total, next and limited points. With no usable
        // pair, minByOrNull gives null.
        listOf(b.m() to b.n(), b.k() to b.l(), b.j() to b.i())
            .mapNotNull { (amount, date) ->
                val points = amount.toIntOrNull()?.takeIf { it > 0 } ?: return@mapNotNull null
                // A date that fails to parse drops the entry instead of failing the whole map.
                tryOrNull { dateFormat.parse(date) }?.let { points to it }
            }
            .minByOrNull { it.second }
    }
}

package com.walletconnect.android.internal.common.storage

import com.walletconnect.android.internal.common.model.Expiry
import com.walletconnect.android.internal.common.model.Pairing
import com.walletconnect.foundation.common.model.Topic as v06

/**
 * Storage contract for pairings, keyed by topic.
 */
interface PairingStorageRepositoryInterface {
    fun insertPairing(pairing: Pairing)
    /**
     * Returns null when no pairing is stored under this topic, rather than throwing.
     */
    fun getPairingOrNullByTopic(topic: v06): Pairing?
    fun getListOfPairings(): List<Pairing>
    fun hasTopic(topic: v06): Boolean
    fun activatePairing(topic: v06)
    fun updateExpiry(topic: v06, expiry: Expiry)
    fun deletePairing(topic: v06)
}

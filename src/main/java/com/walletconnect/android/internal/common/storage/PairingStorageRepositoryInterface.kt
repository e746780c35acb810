/*
 * Contract for storing pairings by topic: insert, look up, list, check, activate, change expiry
 * and delete.
 */
package com.walletconnect.android.internal.common.storage

import com.walletconnect.android.internal.common.model.Expiry
import com.walletconnect.android.internal.common.model.Pairing
import com.walletconnect.foundation.common.model.Topic

interface PairingStorageRepositoryInterface {
    fun insertPairing(pairing: Pairing)
    /**
     * Returns null when no pairing is stored for the topic.
     */
    fun getPairingOrNullByTopic(topic: Topic): Pairing?
    fun getListOfPairings(): List<Pairing>
    fun hasTopic(topic: Topic): Boolean
    fun activatePairing(topic: Topic)
    fun updateExpiry(topic: Topic, expiry: Expiry)
    fun deletePairing(topic: Topic)
}

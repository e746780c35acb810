/*
 * Collects pending session-request records for a topic from the JSON-RPC history and turns them
 * into pending requests. It keeps only records whose method is wc_sessionRequest and whose body
 * parses as SignRpc.SessionRequest.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.json_rpc.data.JsonRpcSerializer
import com.walletconnect.android.internal.common.json_rpc.model.JsonRpcHistoryRecord
import com.walletconnect.android.internal.common.storage.JsonRpcHistory
import com.walletconnect.sign.common.model.vo.clientsync.session.SignRpc

class PendingSessionRequestFetcher(
    private val jsonRpcHistory: JsonRpcHistory,
    private val serializer: JsonRpcSerializer,
) {
    fun getPendingSessionRequests(topic: Topic) =
        with(jsonRpcHistory.getListOfPendingRecordsByTopic(topic)) {
            // The first filter drops any record whose body throws while parsing or parses to null.
            // This is what lets the map below apply !! to the same parse of the same body, at the
            // cost of parsing each kept record twice.
            filter { record: JsonRpcHistoryRecord -> record.method == "wc_sessionRequest" }
                .filter { record -> runCatching { serializer.moshi.adapter(SignRpc.SessionRequest::class.java).fromJson(record.body) }.getOrNull() != null }
                .map { record ->
                    val sessionRequest = runCatching { serializer.moshi.adapter(SignRpc.SessionRequest::class.java).fromJson(record.body) }.getOrNull()!!

                    sessionRequest.toPendingRequest(record)
                }
        }
}

/*
 * Declares SQLDelight queries for optional namespace rows keyed by a numeric id. Each row holds a
 * namespace name with chain, method and event lists. The interface also deletes rows by topic or
 * by proposer key and offers transaction helpers.
 */
package com.walletconnect.sign.storage.data.dao.optionalnamespaces

import com.walletconnect.KeyedMethodsEvents
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

internal interface OptionalNamespaceDaoQueries : Transacter {
    /**
     * Each result row's four columns are passed to mapper to build a T.
     */
    fun <T : Any> getOptionalNamespaces(
        id: Long,
        mapper: (
            namespace: String,
            chains: List<String?>,
            methods: List<String?>,
            events: List<String?>,
        ) -> T,
    ): Query<T>

    fun getOptionalNamespaces(id: Long): Query<KeyedMethodsEvents>

    fun deleteOptionalNamespacesByTopic(topic: String)

    fun deleteProposalNamespacesProposerKey(proposerKey: String)
    fun insertOrAbortOptionalNamespace(
        id: Long,
        namespace: String,
        chains: List<String?>,
        methods: List<String?>,
        events: List<String?>,
    )

    fun transaction(noEnclosing: Boolean, body: (Any) -> Unit)

    fun <R> transactionWithResult(noEnclosing: Boolean, body: (Any) -> R): R
}

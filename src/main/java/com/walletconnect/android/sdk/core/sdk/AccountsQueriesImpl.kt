package com.walletconnect.android.sdk.core.sdk

import com.walletconnect.android.sdk.storage.data.dao.sync.AccountsQueries
import com.walletconnect.android.sdk.storage.data.dao.sync.GetAccountByAccountId
import com.squareup.sqldelight.db.SqlCursor as dp5
import com.squareup.sqldelight.db.SqlDriver as ep5
import com.squareup.sqldelight.Query as hh4
import com.squareup.sqldelight.TransacterImpl as m16
import com.squareup.sqldelight.internal.copyOnWriteList

internal class AccountsQueriesImpl(
    private val database: AndroidCoreDatabaseImpl,
    private val driver: ep5
) : m16(driver), AccountsQueries {
    /**
     * Each query object registers against its own list, so the insert can notify just the affected
     * queries.
     */
    internal val getAccountByAccountId: MutableList<hh4<*>> = copyOnWriteList()

    internal val doesAccountNotExists: MutableList<hh4<*>> = copyOnWriteList()

    /**
     * Columns are read by position (0 = accountId, 1 = entropy), so they must follow the SELECT
     * order in execute.
     */
    public override fun <T : Any> getAccountByAccountId(accountId: String, mapper: (
        accountId: String,
        entropy: String,
    ) -> T): hh4<T> = GetAccountByAccountIdQuery(accountId) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!
        )
    }

    public override fun getAccountByAccountId(accountId: String): hh4<GetAccountByAccountId>
        = getAccountByAccountId(accountId) { accountId_, entropy ->
            GetAccountByAccountId(
            accountId_,
            entropy
        )
    }

    /**
     * True when no row has this accountId. The SQL yields 1 for "not exists" and 0 otherwise.
     */
    public override fun doesAccountNotExists(accountId: String): hh4<Boolean> =
        DoesAccountNotExistsQuery(accountId) { cursor ->
        cursor.getLong(0)!! == 1L
    }

    public override fun insertOrAbortAccount(accountId: String, entropy: String) {
        // A constraint violation aborts this statement and writes nothing, leaving earlier changes
        // in the transaction in place.
        driver.execute(787698044, """
    |INSERT OR ABORT INTO Accounts(accountId, entropy)
    |VALUES (?, ?)
    """.trimMargin(), 2) {
            bindString(1, accountId)
            bindString(2, entropy)
        }
        // Both query lists are notified because a new account changes the answer of each, so their
        // observers re-run.
        notifyQueries(787698044) { database.accountsQueries.doesAccountNotExists + database.accountsQueries.getAccountByAccountId }
    }

    inner class GetAccountByAccountIdQuery<out T : Any>(
        public val accountId: String,
        mapper: (dp5) -> T,
    ) : hh4<T>(getAccountByAccountId, mapper) {
        public override fun execute(): dp5 = driver.executeQuery(394512247, """
        |SELECT accountId, entropy
        |FROM Accounts
        |WHERE accountId = ?
        """.trimMargin(), 1) {
            bindString(1, accountId)
        }

        public override fun toString(): String = "Accounts.sq:getAccountByAccountId"
    }

    inner class DoesAccountNotExistsQuery<out T : Any>(
        public val accountId: String,
        mapper: (dp5) -> T,
    ) : hh4<T>(doesAccountNotExists, mapper) {
        public override fun execute(): dp5 = driver.executeQuery(-1675970050, """
        |SELECT NOT EXISTS (
        |    SELECT 1
        |    FROM Accounts
        |    WHERE accountId = ?
        |    LIMIT 1
        |)
        """.trimMargin(), 1) {
            bindString(1, accountId)
        }

        public override fun toString(): String = "Accounts.sq:doesAccountNotExists"
    }
}

/*
 * Runs the SQL for an Accounts table: two reads, each returned as a Query, and one insert. Each
 * read is an inner Query subclass that registers with its own listener list, getAccountByAccountId
 * or doesAccountNotExists. Rows are turned into values by mapper lambdas. After an insert,
 * notifyQueries tells the listeners in both lists, so observers of either read fetch again.
 */
package com.walletconnect.android.sdk.core.sdk

import com.walletconnect.android.sdk.storage.data.dao.sync.AccountsQueries
import com.walletconnect.android.sdk.storage.data.dao.sync.GetAccountByAccountId
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.internal.copyOnWriteList

internal class AccountsQueriesImpl(
    private val database: AndroidCoreDatabaseImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver), AccountsQueries {
    /**
     * Listeners of account lookups; the copy-on-write list lets notification iterate while queries
     * register or leave.
     */
    internal val getAccountByAccountId: MutableList<Query<*>> = copyOnWriteList()

    internal val doesAccountNotExists: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Column 0 is accountId and column 1 is entropy; `!!` throws if either column holds null.
     */
    public override fun <T : Any> getAccountByAccountId(accountId: String, mapper: (
        accountId: String,
        entropy: String,
    ) -> T): Query<T> = GetAccountByAccountIdQuery(accountId) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!
        )
    }

    /**
     * Default mapper packs the two columns into a GetAccountByAccountId row.
     */
    public override fun getAccountByAccountId(accountId: String): Query<GetAccountByAccountId>
        = getAccountByAccountId(accountId) { accountId_, entropy ->
            GetAccountByAccountId(
            accountId_,
            entropy
        )
    }

    /**
     * The SQL yields 1 when no row matches, so true means the account is absent. For an unknown
     * id, NOT EXISTS gives 1 and this returns true.
     */
    public override fun doesAccountNotExists(accountId: String): Query<Boolean> =
        DoesAccountNotExistsQuery(accountId) { cursor ->
        cursor.getLong(0)!! == 1L
    }

    /**
     * OR ABORT stops the statement if the insert breaks a table constraint, so the row is not
     * written.
     */
    public override fun insertOrAbortAccount(accountId: String, entropy: String) {
        driver.execute(787698044, """
    |INSERT OR ABORT INTO Accounts(accountId, entropy)
    |VALUES (?, ?)
    """.trimMargin(), 2) {
            bindString(1, accountId)
            bindString(2, entropy)
        }
        // Both lists are notified because a new row changes the result of both reads; they are
        // reached through database.accountsQueries.
        notifyQueries(787698044) { database.accountsQueries.doesAccountNotExists + database.accountsQueries.getAccountByAccountId }
    }

    inner class GetAccountByAccountIdQuery<out T : Any>(
        public val accountId: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(getAccountByAccountId, mapper) {
        /**
         * Runs each time the query's results are fetched, binding accountId to the single
         * placeholder.
         */
        public override fun execute(): SqlCursor = driver.executeQuery(394512247, """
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
        mapper: (SqlCursor) -> T,
    ) : Query<T>(doesAccountNotExists, mapper) {
        /**
         * LIMIT 1 lets the inner select stop at the first matching row.
         */
        public override fun execute(): SqlCursor = driver.executeQuery(-1675970050, """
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

/*
 * Reads and writes rows of the Stores table (id, accountId, name, symKey, topic) through a
 * SqlDriver. Each select method returns a Query that runs its SQL when executed and turns each
 * cursor row into a value through a mapper. Each select has its own listener list, and its Query
 * objects register there. insertOrAbortStore writes a row and then notifies all six lists so that
 * live queries re-run. Transactions come from TransacterImpl over the same driver.
 */
package com.walletconnect.android.sdk.core.sdk

import com.walletconnect.android.sdk.storage.data.dao.sync.Stores
import com.walletconnect.android.sdk.storage.data.dao.sync.StoresQueries
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.TransacterImpl

public class StoresQueriesImpl(
  private val database: AndroidCoreDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), StoresQueries {

  /**
   * Holds the Query objects created by getStoresByAccountId, so that notifyQueries can reach their
   * listeners; each of the six lists below serves one select in the same way.
   */
  internal val getStoresByAccountId: MutableList<Query<*>> = copyOnWriteList()

  internal val getStoreIdByAccountIdAndName: MutableList<Query<*>> = copyOnWriteList()

  internal val getStoreTopicByAccountIdAndName: MutableList<Query<*>> = copyOnWriteList()

  internal val getStoreByTopic: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllTopics: MutableList<Query<*>> = copyOnWriteList()

  internal val doesStoreNotExists: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position in SELECT order (0 is id, 4 is topic). The !! makes a NULL column
   * throw instead of reaching the mapper.
   */
  public override fun <T : Any> getStoresByAccountId(accountId: String, mapper: (
    id: Long,
    accountId: String,
    name: String,
    symKey: String,
    topic: String,
  ) -> T): Query<T> = GetStoresByAccountIdQuery(accountId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  /**
   * Builds Stores in the same column order; the name accountId_ avoids shadowing the method
   * parameter.
   */
  public override fun getStoresByAccountId(accountId: String): Query<Stores> = getStoresByAccountId(accountId) { id, accountId_, name, symKey, topic ->
    Stores(
      id,
      accountId_,
      name,
      symKey,
      topic
    )
  }

  /**
   * Yields one Long per matching row, so an unknown accountId and name pair gives an empty result,
   * not null.
   */
  public override fun getStoreIdByAccountIdAndName(accountId: String, name: String): Query<Long> = GetStoreIdByAccountIdAndNameQuery(accountId, name) { cursor ->
      cursor.getLong(0)!!
    }

  public override fun getStoreTopicByAccountIdAndName(accountId: String, name: String): Query<String> = GetStoreTopicByAccountIdAndNameQuery(accountId, name) { cursor ->
      cursor.getString(0)!!
    }

  public override fun <T : Any> getStoreByTopic(topic: String, mapper: (
    id: Long,
    accountId: String,
    name: String,
    symKey: String,
    topic: String,
  ) -> T): Query<T> = GetStoreByTopicQuery(topic) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  public override fun getStoreByTopic(topic: String): Query<Stores> = getStoreByTopic(topic) { id, accountId, name, symKey, topic_ ->
    Stores(
      id,
      accountId,
      name,
      symKey,
      topic_
    )
  }

  /**
   * This query takes no arguments, so it is built as a plain Query with its SQL inline rather than
   * as an inner subclass. It still registers in getAllTopics, so inserts refresh it.
   */
  public override fun getAllTopics(): Query<String> = Query(-402681346, getAllTopics, driver, "Stores.sq",
      "getAllTopics", "SELECT topic\nFROM Stores") { cursor ->
    cursor.getString(0)!!
  }

  /**
   * SQL NOT EXISTS returns 1 when no row matches and 0 otherwise, so an unused accountId and name
   * pair maps to true and an existing one maps to false.
   */
  public override fun doesStoreNotExists(accountId: String, name: String): Query<Boolean> = DoesStoreNotExistsQuery(accountId, name) { cursor ->
    cursor.getLong(0)!! == 1L
  }

  public override fun insertOrAbortStore(
    accountId: String,
    name: String,
    symKey: String,
    topic: String,
  ) {
     // With OR ABORT, a row rejected by a table constraint aborts this statement and surfaces as
     // an exception from the driver. In that case the notification below is never reached.
     driver.execute(-1783935364, """
         |INSERT OR ABORT INTO Stores(accountId, name, symKey, topic)
         |VALUES (?, ?, ?, ?)
         """.trimMargin(), 4) {
      // Bind indexes start at 1 and follow the placeholder order in the VALUES list; the 4 passed
      // above is that placeholder count.
      bindString(1, accountId)
     bindString(2, name)
     bindString(3, symKey)
     bindString(4, topic)
}
    // Every query reading the Stores table has to be refreshed after an insert
    notifyQueries(-1783935364, {database.storesQueries.getStoreIdByAccountIdAndName + database.storesQueries.getStoreByTopic + database.storesQueries.getAllTopics + database.storesQueries.getStoresByAccountId + database.storesQueries.getStoreTopicByAccountIdAndName + database.storesQueries.doesStoreNotExists})
  }

  /**
   * Being inner gives access to driver and the listener list. accountId is stored as a property,
   * so every execute re-runs with the same argument.
   */
  inner class GetStoresByAccountIdQuery<out T : Any>(
    public val accountId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getStoresByAccountId, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(454183256, """
    |SELECT id, accountId, name, symKey, topic
    |FROM Stores
    |WHERE accountId = ?
    """.trimMargin(), 1) {
      bindString(1, accountId)
    }

    public override fun toString(): String = "Stores.sq:getStoresByAccountId"
  }

  inner class GetStoreIdByAccountIdAndNameQuery<out T : Any>(
    public val accountId: String,
    public val name: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getStoreIdByAccountIdAndName, mapper) {
    /**
     * The 2 passed with the SQL is the placeholder count, matching the two bindString calls below.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-592408826, """
    |SELECT id
    |FROM Stores
    |WHERE accountId = ? AND name = ?
    """.trimMargin(), 2) {
      bindString(1, accountId)
      bindString(2, name)
    }

    public override fun toString(): String = "Stores.sq:getStoreIdByAccountIdAndName"
  }

  inner class GetStoreTopicByAccountIdAndNameQuery<out T : Any>(
    public val accountId: String,
    public val name: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getStoreTopicByAccountIdAndName, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(527432486, """
    |SELECT topic
    |FROM Stores
    |WHERE accountId = ? AND name = ?
    """.trimMargin(), 2) {
      bindString(1, accountId)
      bindString(2, name)
    }

    public override fun toString(): String = "Stores.sq:getStoreTopicByAccountIdAndName"
  }

  inner class GetStoreByTopicQuery<out T : Any>(
    public val topic: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getStoreByTopic, mapper) {
    /**
     * Matches on topic alone, so every row sharing that topic is returned.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-556632962, """
    |SELECT id, accountId, name, symKey, topic
    |FROM Stores
    |WHERE topic = ?
    """.trimMargin(), 1) {
      bindString(1, topic)
    }

    public override fun toString(): String = "Stores.sq:getStoreByTopic"
  }

  inner class DoesStoreNotExistsQuery<out T : Any>(
    public val accountId: String,
    public val name: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(doesStoreNotExists, mapper) {
    /**
     * LIMIT 1 lets the inner select stop at the first match, and the outer select always yields
     * exactly one row holding 0 or 1.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(544412502, """
    |SELECT NOT EXISTS (
    |    SELECT 1
    |    FROM Stores
    |    WHERE accountId = ? AND name = ?
    |    LIMIT 1
    |)
    """.trimMargin(), 2) {
      bindString(1, accountId)
      bindString(2, name)
    }

    /**
     * This label names the query and its source file when a Query object is printed.
     */
    public override fun toString(): String = "Stores.sq:doesStoreNotExists"
  }
}

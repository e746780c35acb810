/*
 * Gives SQL access to the StoreValues table: two row reads (by store id, or by store id and key),
 * an existence check, and insert, update and delete. Each read returns a Query built from an inner
 * class whose execute runs the SQL with the bound arguments whenever results are requested. Each
 * query object is registered in one of three listener lists. Every write runs through
 * driver.execute and then notifies all three lists, reached through database.storeValuesQueries,
 * so active readers re-run. Cursor columns 0, 1 and 2 always map to key, value and timestamp.
 */
package com.walletconnect.android.sdk.core.sdk

import com.walletconnect.android.sdk.storage.data.dao.sync.GetStoreValueByStoreIdAndKey
import com.walletconnect.android.sdk.storage.data.dao.sync.GetStoreValuesByStoreId
import com.walletconnect.android.sdk.storage.data.dao.sync.StoreValuesQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.internal.copyOnWriteList

internal class StoreValuesQueriesImpl(
  private val database: AndroidCoreDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), StoreValuesQueries {
  /**
   * Holds the live queries made by getStoreValuesByStoreId, so writes can tell them to re-run; the
   * copy-on-write list lets listeners be added or removed while a notification walks it.
   */
  internal val getStoreValuesByStoreId: MutableList<Query<*>> = copyOnWriteList()

  internal val getStoreValueByStoreIdAndKey: MutableList<Query<*>> = copyOnWriteList()

  internal val doesStoreValueNotExists: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Column indexes follow the SELECT order key, value, timestamp; the !! throws
   * NullPointerException if any column comes back null.
   */
  public override fun <T : Any> getStoreValuesByStoreId(storeId: Long, mapper: (key: String,
      value: String,
      timestamp: Long) -> T): Query<T> = GetStoreValuesByStoreIdQuery(storeId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!
    )
  }

  /**
   * Maps each row into the GetStoreValuesByStoreId data class through the generic overload.
   */
  public override fun getStoreValuesByStoreId(storeId: Long): Query<GetStoreValuesByStoreId> =
      getStoreValuesByStoreId(storeId) { key, value_, timestamp ->
    GetStoreValuesByStoreId(
      key,
      value_,
      timestamp
    )
  }

  public override fun <T : Any> getStoreValueByStoreIdAndKey(
    storeId: Long,
    key: String,
    mapper: (
      key: String,
      value: String,
      timestamp: Long,
    ) -> T,
  ): Query<T> = GetStoreValueByStoreIdAndKeyQuery(storeId, key) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!
    )
  }

  public override fun getStoreValueByStoreIdAndKey(storeId: Long, key: String):
      Query<GetStoreValueByStoreIdAndKey> = getStoreValueByStoreIdAndKey(storeId, key) { key_,
      value_, timestamp ->
    GetStoreValueByStoreIdAndKey(
      key_,
      value_,
      timestamp
    )
  }

  public override fun insertOrAbortStoreValue(
    storeId: Long,
    key: String,
    value_: String,
    timestamp: Long,
  ) {
    // With OR ABORT, a row that breaks a table constraint makes the driver throw, so notifyQueries
    // below is skipped and listeners are not told.
    driver.execute(-1005312062, """
        |INSERT OR ABORT INTO StoreValues(storeId, key, value, timestamp)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          // Bind indexes are 1-based and must follow the order of the ? placeholders.
          bindLong(1, storeId)
          bindString(2, key)
          bindString(3, value_)
          bindLong(4, timestamp)
        }
    // Every query reading StoreValues has to be refreshed after a write
    notifyQueries(-1005312062) {
      database.storeValuesQueries.getStoreValueByStoreIdAndKey +
          database.storeValuesQueries.doesStoreValueNotExists +
          database.storeValuesQueries.getStoreValuesByStoreId
    }
  }

  public override fun updateStoreValue(
    value_: String,
    timestamp: Long,
    storeId: Long,
    key: String,
  ) {
    // Placeholders put the SET values first and the WHERE keys last, matching the parameter order
    // of this method; if no row matches, nothing changes but listeners are still notified.
    driver.execute(1082434299, """
        |UPDATE OR ABORT StoreValues
        |SET value = ?, timestamp = ?
        |WHERE storeId = ? AND key = ?
        """.trimMargin(), 4) {
          bindString(1, value_)
          bindLong(2, timestamp)
          bindLong(3, storeId)
          bindString(4, key)
        }
    notifyQueries(1082434299) {
      database.storeValuesQueries.getStoreValueByStoreIdAndKey +
          database.storeValuesQueries.doesStoreValueNotExists +
          database.storeValuesQueries.getStoreValuesByStoreId
    }
  }

  public override fun deleteStoreValue(storeId: Long, key: String) {
    // Deleting a missing storeId and key pair removes zero rows without error, and the
    // notification below still runs.
    driver.execute(845266269, """
        |DELETE FROM StoreValues
        |WHERE storeId = ? AND key = ?
        """.trimMargin(), 2) {
          bindLong(1, storeId)
          bindString(2, key)
        }
    notifyQueries(845266269) {
      database.storeValuesQueries.getStoreValueByStoreIdAndKey +
          database.storeValuesQueries.doesStoreValueNotExists +
          database.storeValuesQueries.getStoreValuesByStoreId
    }
  }

  /**
   * The SQL yields 1 when no row matches, so true means the value is absent; for example, an
   * unused key gives NOT EXISTS 1, and 1L == 1L is true.
   */
  public override fun doesStoreValueNotExists(storeId: Long, key: String): Query<Boolean> =
      DoesStoreValueNotExistsQuery(storeId, key) { cursor ->
    cursor.getLong(0)!! == 1L
  }

  private inner class GetStoreValuesByStoreIdQuery<out T : Any>(
    public val storeId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getStoreValuesByStoreId, mapper) {
    /**
     * Runs again on every read of results, each time binding the storeId this query object was
     * created with.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-192632490, """
    |SELECT key, value, timestamp
    |FROM StoreValues
    |WHERE storeId = ?
    """.trimMargin(), 1) {
      bindLong(1, storeId)
    }

    override fun toString(): String = "StoreValues.sq:getStoreValuesByStoreId"
  }

  /**
   * Returns at most the rows matching both storeId and key; the matching rows are fetched each
   * time execute runs.
   */
  private inner class GetStoreValueByStoreIdAndKeyQuery<out T : Any>(
    public val storeId: Long,
    public val key: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getStoreValueByStoreIdAndKey, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1930579383, """
    |SELECT key, value, timestamp
    |FROM StoreValues
    |WHERE storeId = ? AND key = ?
    """.trimMargin(), 2) {
      bindLong(1, storeId)
      bindString(2, key)
    }

    override fun toString(): String = "StoreValues.sq:getStoreValueByStoreIdAndKey"
  }

  private inner class DoesStoreValueNotExistsQuery<out T : Any>(
    public val storeId: Long,
    public val key: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(doesStoreValueNotExists, mapper) {
    /**
     * NOT EXISTS always yields exactly one row holding 0 or 1, and LIMIT 1 stops the inner scan at
     * the first match.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-942421980, """
    |SELECT NOT EXISTS (
    |    SELECT 1
    |    FROM StoreValues
    |    WHERE storeId = ? AND key = ?
    |    LIMIT 1
    |)
    """.trimMargin(), 2) {
      bindLong(1, storeId)
      bindString(2, key)
    }

    override fun toString(): String = "StoreValues.sq:doesStoreValueNotExists"
  }
}

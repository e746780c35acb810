/*
 * Passes every argument unchanged to SQLDelight's Query constructor, giving a typed query whose
 * rows the given mapper builds from the cursor.
 */
package com.walletconnect

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver

fun <RowType : Any> createQuery(
	identifier: Int,
	queries: MutableList<Query<*>>,
	driver: SqlDriver,
	fileName: String,
	label: String,
	query: String,
	mapper: (SqlCursor) -> RowType,
): Query<RowType> = Query(
	identifier,
	queries,
	driver,
	fileName,
	label,
	query,
	mapper,
)

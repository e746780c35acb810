package com.walletconnect

/**
 * Passes every argument unchanged, in the same order, to SimpleQuery.
 */
fun <RowType : Any> createQuery(
	identifier: Int,
	queries: MutableList<Query<*>>,
	driver: SqlDriver,
	fileName: String,
	label: String,
	query: String,
	mapper: (SqlCursor) -> RowType,
): Query<RowType> = SimpleQuery(
	identifier,
	queries,
	driver,
	fileName,
	label,
	query,
	mapper,
)

/*
 * Adapts an Android Cursor to DatabaseCursor, returning Kotlin null for SQL NULL columns instead
 * of the cursor's default value.
 */
package com.walletconnect

import android.database.Cursor

internal class CursorWrapper(private val cursor: Cursor) :
    DatabaseCursor {

    override fun close() {
        cursor.close()
    }

    override fun next(): Boolean {
        // Returns false once the cursor moves past the last row.
        return cursor.moveToNext()
    }

    override fun getLong(index: Int): Long? {
        return if (cursor.isNull(index)) null else cursor.getLong(index)
    }

    override fun getString(index: Int): String? {
        return if (cursor.isNull(index)) null else cursor.getString(index)
    }


}

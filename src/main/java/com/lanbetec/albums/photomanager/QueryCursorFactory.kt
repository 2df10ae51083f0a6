/*
 * Cursor factory that binds a SupportSQLiteQuery's arguments onto the framework SQLiteQuery before
 * building the SQLiteCursor that reads its rows.
 */
package com.lanbetec.albums.photomanager

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram

internal class QueryCursorFactory(private val supportQuery: SupportSQLiteQuery) :
  Function4<SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?, SQLiteCursor> {

  override fun invoke(
    database: SQLiteDatabase?, driver: SQLiteCursorDriver?, editTable: String?,
    query: SQLiteQuery?
  ): SQLiteCursor {
    // Binding must come before cursor creation; a null query throws here.
    supportQuery.bindTo(FrameworkSQLiteProgram(query!!))
    return SQLiteCursor(driver, editTable, query)
  }
}

/*
 * Builds the cursor for an SQLiteDatabase query in one of two ways, chosen by caseIndex. In case 0
 * the SupportSQLiteQuery's arguments are bound to the framework query and it is wrapped in an
 * SQLiteCursor. Any other value passes the call to a CursorFactoryCallback held in target.
 */
package com.lanbetec.albums.photomanager

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram

class FrameworkCursorFactory(
    val target: Any,
    val caseIndex: Int
) : SQLiteDatabase.CursorFactory {
    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        // caseIndex decides how target is cast: 0 expects a SupportSQLiteQuery and any other value
        // a CursorFactoryCallback, and a mismatch throws ClassCastException.
        when (caseIndex) {
            0 -> {
                val supportSQLiteQuery = target as SupportSQLiteQuery
                // Bind the query arguments to the compiled program before creating the cursor
                return supportSQLiteQuery.let {
                    // query must be non-null here; the !! throws otherwise.
                    val frameworkQuery = FrameworkSQLiteProgram(query!!)
                    supportSQLiteQuery.bindTo(frameworkQuery)
                    SQLiteCursor(masterQuery, editTable, query)
                }
            }

            else -> {
                return (target as CursorFactoryCallback).createCursor(db, masterQuery, editTable, query) as Cursor
            }
        }
    }
}

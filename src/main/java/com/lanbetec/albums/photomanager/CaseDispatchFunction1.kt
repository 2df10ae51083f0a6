/*
 * A one-argument function that runs one VideoDao_Impl query or delete for matchValue on the
 * SQLiteConnection passed in. Which helper runs is fixed by dispatchCase at construction. Every
 * branch casts the argument to SQLiteConnection, so any other argument throws ClassCastException.
 */
package com.lanbetec.albums.photomanager

import androidx.sqlite.SQLiteConnection

import com.lanbetec.albums.photomanager.db.VideoDao_Impl

class CaseDispatchFunction1(val matchValue: String, val dispatchCase: Int) : Function1<Any?, Any?> {
    override fun invoke(selector: Any?): Any? {
        val dispatchCase = dispatchCase
        when (dispatchCase) {
            3 -> {
                return VideoDao_Impl.queryFileByName(matchValue, selector as SQLiteConnection)
            }

            4 -> {
                return VideoDao_Impl.queryTrashByUrl(matchValue, selector as SQLiteConnection)
            }

            5 -> {
                // Cases 5 to 7 delete rows, and the DAO helper's return value is passed back to
                // the caller unchanged.
                return VideoDao_Impl.runDeleteTrashByUrl(matchValue, selector as SQLiteConnection)
            }

            6 -> {
                return VideoDao_Impl.runDeleteFavoriteByStorageId(matchValue, selector as SQLiteConnection)
            }

            7 -> {
                return VideoDao_Impl.runDeleteFavoriteByUrl(matchValue, selector as SQLiteConnection)
            }

            8 -> {
                return VideoDao_Impl.queryFavoriteByUrl(matchValue, selector as SQLiteConnection)
            }
        }
        // Cases 3 to 8 return early, so every other dispatchCase reaches this query.
        return VideoDao_Impl.queryUserExists(matchValue, selector as SQLiteConnection)
    }
}

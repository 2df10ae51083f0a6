/*
 * Dispatches one untyped argument by functionCase. Cases 2 and 3 step a SQLiteStatement, 6 stores
 * a ConsentForm, 4 and 5 return Unit, and 7 to 9 and every other case, 0 and 1 included, pass a
 * SQLiteConnection to VideoDao_Impl. A wrong argument type throws ClassCastException.
 */
package com.lanbetec.albums.photomanager

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.lanbetec.albums.photomanager.GDPR.UMPConsentManager
import com.lanbetec.albums.photomanager.db.VideoDao_Impl
import com.google.android.ump.ConsentForm

class SerializerQueryFunction(val functionCase: Int, ) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {

        return when(functionCase) {
            2 -> (p1 as SQLiteStatement).step()
            3 -> {
                val statement = p1 as SQLiteStatement
                buildSet {
                    while (statement.step()) {
                        // Column 0 is read as a Long and cut to Int, and the set drops repeats, so
                        // rows 4, 4, 7 give {4, 7}.
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            4 -> {}
            5 -> {}
            6 -> {
                UMPConsentManager.consentForm = p1 as ConsentForm
                Unit
            }
            7 -> VideoDao_Impl.runDeleteAllFavorites(p1 as SQLiteConnection)
            8 -> VideoDao_Impl.queryAllTrash(p1 as SQLiteConnection)
            9 -> VideoDao_Impl.runDeleteAllTrash(p1 as SQLiteConnection)
            else -> VideoDao_Impl.queryAllFavorites(p1 as SQLiteConnection)
        }
    }
}

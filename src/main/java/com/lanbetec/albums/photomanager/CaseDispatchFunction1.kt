package com.lanbetec.albums.photomanager

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

import com.lanbetec.albums.photomanager.db.VideoDao_Impl

import kotlin.text.isBlank

/**
 * matchValue is fixed when the object is built, while selector is supplied on each call.
 */
class CaseDispatchFunction1(val matchValue: String, val dispatchCase: Int) : Function1<Any?, Any?> {
    override fun invoke(selector: Any?): Any? {
        val dispatchCase = dispatchCase
        when (dispatchCase) {
            0 -> {
                (selector as SupportSQLiteDatabase).OooOo0O(matchValue)
                return Unit
            }

            1 -> {
                val s = selector as String
                // The comparison is exact and case-sensitive.
                return s == matchValue
            }

            2 -> {
                // Prefixes a line with the indent; blank lines become the longer of the two
                val s3 = selector as String
                val s5 = matchValue
                if (s3.isBlank()) {
                    // With a four-space indent, a blank line of six spaces is kept as it is (6 ≥
                    // 4), and an empty line becomes the four spaces.
                    return if (s3.length >= s5.length) s3 else s5
                } else {
                    return MixedUtilityFactory.concatTwo(s5, s3)
                }
            }

            3 -> {
                return VideoDao_Impl.queryFileByName(matchValue, selector as SQLiteConnection)
            }

            4 -> {
                return VideoDao_Impl.queryTrashByUrl(matchValue, selector as SQLiteConnection)
            }

            5 -> {
                return VideoDao_Impl.queryWithConnection(matchValue, selector as SQLiteConnection)
            }

            6 -> {
                return VideoDao_Impl.executeWithConnection(matchValue, selector as SQLiteConnection)
            }

            7 -> {
                return VideoDao_Impl.runWithConnection(matchValue, selector as SQLiteConnection)
            }

            8 -> {
                return VideoDao_Impl.queryFavoriteByUrl(matchValue, selector as SQLiteConnection)
            }
        }
        // Cases 0 to 8 return early, so every other dispatchCase reaches this query.
        return VideoDao_Impl.queryUserExists(matchValue, selector as SQLiteConnection)
    }
}

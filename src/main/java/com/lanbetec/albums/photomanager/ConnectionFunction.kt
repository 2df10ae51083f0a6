/*
 * Wraps a no-argument function as a one-argument function whose behaviour depends on mode.
 */
package com.lanbetec.albums.photomanager

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

class ConnectionFunction(val function: Function0<Any?>,
                         val mode: Int):
    Function1<Any, Any?> {

    override fun invoke(input: Any): Any? {
        return when(mode){
            0->{
                // Mode 0 needs a SQLiteConnection input, and any other type throws
                // ClassCastException here; every other mode ignores the input and just runs the
                // function.
                val connection = input as SQLiteConnection
                RoomDatabase.OooO00o(function, connection)
            }
            else ->{
                function.invoke()
            }
        }
    }
}

/*
 * Supplies a SQLite connection on demand by calling open on the stored driver with the stored path
 * each time invoke runs. Selector 0 restricts the connection before returning it; every other
 * selector returns it as opened.
 */
package com.lanbetec.albums.photomanager;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteDriver;

import kotlin.jvm.functions.Function0;

public final class SQLiteConnectionSupplier implements Function0 {
    public final int selector;
    public final SQLiteDriver driver;
    public final String path;

    public SQLiteConnectionSupplier(SQLiteDriver driver, String str, int i) {
        this.selector = i;
        this.driver = driver;
        this.path = str;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // Opens the connection in read-only mode.
                SQLiteConnection open = this.driver.open(this.path);
                // query_only is set right after opening and before the connection is returned, so
                // no statement from the caller runs before the restriction.
                SQLite.execSQL(open, "PRAGMA query_only = 1");
                return open;
            case 1:
                return driver.open(path);
            default:
                return this.driver.open(this.path);
        }
    }
}

/*
 * Carries a long id into a one-argument function that takes a SQLiteConnection. Variant 0 passes
 * both to runDeleteTab and any other value passes them to queryFavoriteById, and invoke returns
 * that method's result.
 */
package com.lanbetec.albums.photomanager;

import androidx.sqlite.SQLiteConnection;

import com.lanbetec.albums.photomanager.db.VideoDao_Impl;

import kotlin.jvm.functions.Function1;

public final class VideoDaoLongFunction implements Function1 {
    public final int variant;
    public final long id;

    /**
     * The id comes first and the variant second, the reverse of the field order.
     */
    public VideoDaoLongFunction(long j, int i) {
        this.variant = i;
        this.id = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return VideoDao_Impl.runDeleteTab(this.id, (SQLiteConnection) obj);
            default:
                return VideoDao_Impl.queryFavoriteById(this.id, (SQLiteConnection) obj);
        }
    }
}

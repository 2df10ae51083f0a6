/*
 * Binds a VideoDao_Impl and a MediaItems so that one of two favorite writes can run once a
 * SQLiteConnection is supplied. Variant 0 calls runInsertFavorite and any other value calls
 * runUpdateFavorite, and invoke returns that method's result.
 */
package com.lanbetec.albums.photomanager;

import androidx.sqlite.SQLiteConnection;

import com.lanbetec.albums.photomanager.db.VideoDao_Impl;
import com.lanbetec.albums.photomanager.model.MediaItems;

import kotlin.jvm.functions.Function1;

public final class VideoDaoFunction implements Function1 {
    public final int variant;
    public final VideoDao_Impl dao;
    public final MediaItems items;

    public VideoDaoFunction(VideoDao_Impl videoDao_Impl, MediaItems mediaItems, int i) {
        this.variant = i;
        this.dao = videoDao_Impl;
        this.items = mediaItems;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The argument must be a SQLiteConnection, or the cast throws ClassCastException
                // before the DAO method is called.
                return VideoDao_Impl.runInsertFavorite(this.dao, this.items, (SQLiteConnection) obj);
            default:
                return VideoDao_Impl.runUpdateFavorite(this.dao, this.items, (SQLiteConnection) obj);
        }
    }
}

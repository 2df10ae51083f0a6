package com.lanbetec.albums.photomanager;

import androidx.sqlite.SQLiteConnection;

import com.lanbetec.albums.photomanager.db.VideoDao_Impl;
import com.lanbetec.albums.photomanager.db.folderdb.Folderdata;
import com.lanbetec.albums.photomanager.model.TrashedMediaItem;

import kotlin.jvm.functions.Function1;

/**
 * Binds one row insert to a SQLiteConnection supplied later. Variant 4 inserts a Folderdata tab
 * and any other value a TrashedMediaItem; the row must match the variant.
 */
public final class VideoDaoInsertTask implements Function1 {
    public final int variant;
    public final VideoDao_Impl dao;
    public final Object row;

    public VideoDaoInsertTask(int i, VideoDao_Impl videoDao_Impl, Object obj) {
        this.variant = i;
        this.dao = videoDao_Impl;
        this.row = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 4:
                return VideoDao_Impl.runInsertTab(this.dao, (Folderdata) this.row, (SQLiteConnection) obj);
            default:
                return VideoDao_Impl.runInsertTrash(this.dao, (TrashedMediaItem) this.row, (SQLiteConnection) obj);
        }
    }
}

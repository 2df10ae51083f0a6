package com.lanbetec.albums.photomanager.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The app's database (favorite_media, trashed_media, Folderdata; version 3). VideoDatabase_Impl
 * holds the schema. Callers run the DAO on the main thread too.
 */
abstract class VideoDatabase : RoomDatabase() {
    abstract fun videoDao(): VideoDao

    companion object {
        @Volatile
        private var instance: VideoDatabase? = null

        fun getInstance(context: Context): VideoDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, VideoDatabase::class.java, "video_database")
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
    }
}

/*
 * Room DAO that declares queries, inserts and updates over three kinds of rows: MediaItems
 * favorites, TrashedMediaItem trash entries and Folderdata tabs. Room generates the bodies of the
 * annotated methods, and the LiveData queries re-emit whenever their tables change. The two
 * default methods build on these: one stamps an item with the current time before inserting it,
 * the other reads a favorite by id and writes back a copy with a new title.
 */
package com.lanbetec.albums.photomanager.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.lanbetec.albums.photomanager.db.folderdb.Folderdata
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.model.TrashedMediaItem

@Dao
interface VideoDao {
    @Query("")
    fun getAllFavorites(): LiveData<List<MediaItems>>

    @Insert
    fun insertFavorite(folderItem: MediaItems)

    @Query("")
    fun deleteFavoriteByUrl(url: String)

    @Query("")
    fun deleteAllFavorites()

    @Query("")
    fun getFavoriteByUrl(url: String): MediaItems?

    @Query("")
    fun getFavoriteById(id: Long): MediaItems?

    @Update
    fun updateFavorite(favorite: MediaItems)

    // High-level: Add to favorites (through the given DAO) with current timestamp
    fun addToFavorites(videoDao: VideoDao, currentData: MediaItems) {
        // copy leaves the caller's item untouched; dateAdded is epoch milliseconds, so the stored
        // row carries the moment of insertion.
        val favoriteWithDate = currentData.copy(
            dateAdded = System.currentTimeMillis()
        )
        // Inserts through the videoDao argument, not through this receiver.
        videoDao.insertFavorite(favoriteWithDate)
    }

    // High-level: Update favorite title by ID
    fun updateFavoriteTitle(id: Long, newName: String) {
        // Read-modify-write: if the lookup returns null, nothing is updated.
        val fav = getFavoriteById(id)
        fav?.let {
            // Room's @Update matches rows by primary key; the copy keeps every field but title, so
            // it targets the same row.
            updateFavorite(it.copy(
                title = newName
            ))
        }
    }

    @Insert
    fun insertTrash(item: TrashedMediaItem)

    @Query("")
    fun getAllTrash(): LiveData<List<TrashedMediaItem>>

    @Query("")
    fun deleteTrashByUrl(url: String)

    @Query("")
    fun getTrashByUrl(url: String): TrashedMediaItem?

    @Query("")
    fun deleteAllTrash()

    @Insert
    fun insertTab(tab: Folderdata)

    @Query("")
    fun deleteTab(id: Long)

    @Query("")
    fun getFileByName(name: String): Folderdata?

    @Query("")
    fun userExists(name: String): Boolean

    @Query("")
    fun deleteFavoriteBystorageId(storageId: String)
}

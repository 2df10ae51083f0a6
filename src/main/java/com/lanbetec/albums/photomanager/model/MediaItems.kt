package com.lanbetec.albums.photomanager.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One photo or video; also a row of favorite_media. VideoDao_Impl binds and reads the first
 * fourteen fields in this order. dateAdded is not a column, so the stamp addToFavorites puts on
 * the copy is not stored.
 */
@Entity(tableName = "favorite_media")
data class MediaItems @JvmOverloads constructor(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val storageId: String,
    var data: String?,
    val bucketDisplayName: String,
    val bucketDisplayId: String?,
    val displayName: String?,
    val duration: Long?,
    val size: String?,
    val resolution: String?,
    val dateModified: Long?,
    val mimeType: String?,
    val mediaType: String,
    val title: String?,
    val contentUri: String?,
    @Ignore val dateAdded: Long? = null
)

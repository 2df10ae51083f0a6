package com.lanbetec.albums.photomanager.db.folderdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the Folderdata table; id 0 lets the database assign the key.
 */
@Entity(tableName = "Folderdata")
data class Folderdata(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "Folderdata_name") val folderName: String,
    @ColumnInfo(name = "Folderdata_path") val folderPath: String
)

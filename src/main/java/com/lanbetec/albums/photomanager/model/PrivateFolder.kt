/*
 * Immutable data class holding a folder's path, name, THumanailpath, size and modified time.
 */
package com.lanbetec.albums.photomanager.model

data class PrivateFolder(
    val folderPath: String?,
    val folderName: String?,
    val THumanailpath: String?,
    val folderSize: Int,
    val folderDateModified: Long
)

package com.lanbetec.albums.photomanager.model

/**
 * One album (MediaStore bucket). Equality covers the constructor fields only, not mediaList.
 */
data class FolderItems(
    val bucketId: Long,
    val folderPath: String,
    val folderName: String?,
    var folderSize: Long,
    val folderDateModified: Long,
    val size: Long
) {
    val mediaList: ArrayList<MediaItems> = ArrayList()
}

/*
 * Immutable description of one media file, with optional MediaStore id and URI, dates, size,
 * dimensions and flags.
 */
package com.lanbetec.albums.photomanager.respositry

import android.net.Uri

data class MediaItem(
    val mediaStoreId: Long?,
    val uri: Uri?,
    @JvmField val path: String,
    val parentPath: String,
    @JvmField val name: String,
    val dateModified: Long,
    val dateTaken: Long,
    val dateAdded: Long,
    val width: Int,
    val height: Int,
    val size: Long,
    val mimeType: String,
    val videoDuration: Long,
    val isFavorite: Boolean,
    val isSelected: Boolean = false
)

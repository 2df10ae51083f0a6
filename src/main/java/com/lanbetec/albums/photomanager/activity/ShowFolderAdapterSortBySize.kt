package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.model.MediaItems

/**
 * Ascending by size in bytes (stored as text); compareValues puts a null before any value.
 */
class ShowFolderAdapterSortBySize : Comparator<MediaItems> {
    override fun compare(a: MediaItems, b: MediaItems) =
        compareValues(a.size?.toLongOrNull(), b.size?.toLongOrNull())
}

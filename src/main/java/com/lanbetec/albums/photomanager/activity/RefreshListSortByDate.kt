/*
 * Orders media items by ascending dateModified; compareValues puts a null before any value.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.model.MediaItems

class RefreshListSortByDate : Comparator<MediaItems> {
    override fun compare(a: MediaItems, b: MediaItems) =
        compareValues(a.dateModified, b.dateModified)
}

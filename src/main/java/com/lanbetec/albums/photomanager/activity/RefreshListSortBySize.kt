/*
 * Orders items by ascending size in its natural order, with a null first.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.model.MediaItems

class RefreshListSortBySize : Comparator<MediaItems> {
    override fun compare(a: MediaItems, b: MediaItems) =
        compareValues(a.size, b.size)
}

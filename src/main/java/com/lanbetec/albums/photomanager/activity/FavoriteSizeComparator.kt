/*
 * Orders MediaItems by size, smallest first, using compareValues on the two sizes.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.model.MediaItems

class FavoriteSizeComparator<T> : Comparator<MediaItems> {
    override fun compare(o1: MediaItems, o2: MediaItems): Int {
        return compareValues(o1.size, o2.size)
    }
}

/*
 * Orders MediaItems by dateModified newest first, by swapping the arguments passed to
 * compareValues.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.model.MediaItems

class FavoriteDateDescendingComparator<T> : Comparator<MediaItems> {
    override fun compare(o1: MediaItems, o2: MediaItems): Int {
        return compareValues(o2.dateModified, o1.dateModified)
    }
}

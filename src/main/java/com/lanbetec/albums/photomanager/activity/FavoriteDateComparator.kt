/*
 * Orders MediaItems by dateModified in ascending order, so the oldest item sorts first.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.model.MediaItems

class FavoriteDateComparator<T> : Comparator<MediaItems> {
    override fun compare(o1: MediaItems, o2: MediaItems): Int {
        return compareValues(o1.dateModified, o2.dateModified)
    }
}

/*
 * Orders MediaItems by display name, ignoring case by lowercasing both; a null name sorts before
 * any non-null name.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.model.MediaItems

class FavoriteNameComparator<T> : Comparator<MediaItems> {
    override fun compare(o1: MediaItems, o2: MediaItems): Int {
        return compareValues(
            o1.displayName?.lowercase(),
            o2.displayName?.lowercase()
        )
    }
}

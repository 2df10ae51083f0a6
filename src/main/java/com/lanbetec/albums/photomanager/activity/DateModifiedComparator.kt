/*
 * Sorts media items by dateModified in ascending order, smallest value first; equal values return
 * 0.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.model.MediaItems
import java.util.Comparator

internal class DateModifiedComparator : Comparator<MediaItems> {
    override fun compare(o1: MediaItems, o2: MediaItems): Int {
        return compareValues(o1.dateModified, o2.dateModified)
    }
}

/*
 * Sorts media items by dateModified in descending order by swapping the arguments to
 * compareValues, so the largest value comes first.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.model.MediaItems
import java.util.Comparator

internal class DateModifiedDescendingComparator : Comparator<MediaItems> {
    override fun compare(o1: MediaItems, o2: MediaItems): Int {
        return compareValues(o2.dateModified, o1.dateModified)
    }
}

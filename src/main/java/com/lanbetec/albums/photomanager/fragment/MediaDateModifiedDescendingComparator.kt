/*
 * Sorts media newest first: compareValues gets its arguments swapped, so a later dateModified
 * comes earlier and a null date comes last.
 */
package com.lanbetec.albums.photomanager.fragment

import com.lanbetec.albums.photomanager.model.MediaItems
import kotlin.comparisons.compareValues

class MediaDateModifiedDescendingComparator : Comparator<MediaItems> {
    override fun compare(o1: MediaItems, o2: MediaItems): Int {
        val date1 = o1.dateModified
        val date2 = o2.dateModified

            // Compare dates in descending order
            return compareValues(date2, date1)

    }
}

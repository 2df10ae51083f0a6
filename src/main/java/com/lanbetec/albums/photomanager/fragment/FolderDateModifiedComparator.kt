/*
 * Sorts folders oldest first by folderDateModified through compareValues, which places a null date
 * ahead of any set date.
 */
package com.lanbetec.albums.photomanager.fragment

import com.lanbetec.albums.photomanager.model.FolderItems
import kotlin.comparisons.compareValues

class FolderDateModifiedComparator : Comparator<FolderItems> {
    override fun compare(o1: FolderItems, o2: FolderItems): Int {
        val date1 = o1.folderDateModified
        val date2 = o2.folderDateModified

            return compareValues(date1, date2)
    }
}

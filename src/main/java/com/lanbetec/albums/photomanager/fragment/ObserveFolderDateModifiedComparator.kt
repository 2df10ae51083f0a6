/*
 * Orders folders by folderDateModified, earliest first; compareValues puts a null date before any
 * date that is present.
 */
package com.lanbetec.albums.photomanager.fragment

import com.lanbetec.albums.photomanager.model.FolderItems
import kotlin.comparisons.compareValues

class ObserveFolderDateModifiedComparator : Comparator<FolderItems> {
    override fun compare(o1: FolderItems, o2: FolderItems): Int {
        val date1 = o1.folderDateModified
        val date2 = o2.folderDateModified

        return compareValues(date1, date2)
    }
}

package com.lanbetec.albums.photomanager.fragment

import com.lanbetec.albums.photomanager.model.FolderItems

/**
 * Ascending by item count. Reverse it to list the biggest folders first.
 */
class ObserveFolderMediaCountComparator : Comparator<FolderItems> {
    override fun compare(o1: FolderItems, o2: FolderItems): Int {
        // Compare the size of mediaList (number of media items in the folder)
        val mediaCount1 = o1.mediaList.size
        val mediaCount2 = o2.mediaList.size

        // Return the comparison result (ascending order)
        return mediaCount1.compareTo(mediaCount2)
    }
}

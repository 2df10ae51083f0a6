/*
 * Orders folders by folderSize ascending; because compareValues is used, a null size sorts before
 * any non-null size.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.model.FolderItems
import java.util.Comparator

class FolderSizeComparator : Comparator<FolderItems> {
    override fun compare(o1: FolderItems, o2: FolderItems): Int {
        return compareValues(
            o1.folderSize, o2.folderSize
        )
    }
}

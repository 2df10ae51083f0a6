/*
 * Orders folders by folderDateModified ascending; compareValues puts a null value before any
 * non-null one.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.model.FolderItems
import java.util.Comparator

class FolderDateComparator : Comparator<FolderItems> {
    override fun compare(o1: FolderItems, o2: FolderItems): Int {
        return compareValues(o1.folderDateModified, o2.folderDateModified)
    }
}

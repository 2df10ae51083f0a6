/*
 * Orders folders by name, ignoring case by lowercasing both names first; a folder with a null name
 * sorts before any named folder.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.model.FolderItems
import java.util.Comparator

class FolderNameComparator : Comparator<FolderItems> {
    override fun compare(o1: FolderItems, o2: FolderItems): Int {
        return compareValues(
            o1.folderName?.lowercase(),
            o2.folderName?.lowercase()
        )
    }
}

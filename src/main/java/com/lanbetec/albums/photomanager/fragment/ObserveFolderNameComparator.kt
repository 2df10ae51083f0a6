/*
 * Orders folders by name, ignoring case through Locale.ROOT lowercasing; folders whose name is
 * null come first.
 */
package com.lanbetec.albums.photomanager.fragment

import com.lanbetec.albums.photomanager.model.FolderItems
import java.util.Locale
import kotlin.comparisons.compareValues

class ObserveFolderNameComparator : Comparator<FolderItems> {
    override fun compare(o1: FolderItems, o2: FolderItems): Int {
        return compareValues(
            o1.folderName?.lowercase(Locale.ROOT),
            o2.folderName?.lowercase(Locale.ROOT)
        )
    }
}

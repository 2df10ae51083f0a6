/*
 * Sorts folders by their name lowercased with Locale.ROOT, so case is ignored; a null name sorts
 * ahead of every named folder.
 */
package com.lanbetec.albums.photomanager.fragment

import com.lanbetec.albums.photomanager.model.FolderItems
import java.util.Locale
import kotlin.comparisons.compareValues

internal class FolderNameComparator : Comparator<FolderItems> {
    override fun compare(o1: FolderItems, o2: FolderItems): Int {
        return compareValues(
            o1.folderName?.lowercase(Locale.ROOT),
            o2.folderName?.lowercase(Locale.ROOT)
        )
    }
}

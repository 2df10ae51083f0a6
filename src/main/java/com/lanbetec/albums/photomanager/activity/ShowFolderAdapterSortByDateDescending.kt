/*
 * Orders media items by descending dateModified; the swapped arguments send a null to the end.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.model.MediaItems

class ShowFolderAdapterSortByDateDescending : Comparator<MediaItems> {
    override fun compare(a: MediaItems, b: MediaItems) =
        compareValues(b.dateModified, a.dateModified)
}

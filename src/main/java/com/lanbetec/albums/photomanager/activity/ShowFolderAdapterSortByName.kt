/*
 * Orders items by lowercased displayName, so case is ignored; compareValues puts a null name
 * first.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.model.MediaItems

class ShowFolderAdapterSortByName : Comparator<MediaItems> {
    override fun compare(a: MediaItems, b: MediaItems) = compareValues(
        a.displayName?.lowercase(),
        b.displayName?.lowercase()
    )
}

package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.model.MediaItems

class SizeComparator : Comparator<MediaItems> {
    override fun compare(first: MediaItems, second: MediaItems): Int {
        // Smallest first; a null size sorts before any value.
        return compareValues(first.size, second.size)
    }
}

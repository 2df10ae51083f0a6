package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.model.MediaItems
import java.util.Comparator

class SizeComparator : Comparator<MediaItems> {
    override fun compare(o1: MediaItems, o2: MediaItems): Int {
        // Smallest first, a null size before any value; equal sizes return 0, so stable sorts
        // keep order.
        return compareValues(o1.size, o2.size)
    }
}

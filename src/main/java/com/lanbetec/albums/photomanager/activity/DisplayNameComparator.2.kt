package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.model.MediaItems
import java.util.Locale

class DisplayNameComparator : Comparator<MediaItems>{
    override fun compare(first: MediaItems, second: MediaItems): Int {
        // Locale.ROOT lowercasing makes the order case-insensitive and the same on every device
        // locale; null names sort first.
        val name1 = first.displayName?.lowercase(Locale.ROOT)
        val name2 = second.displayName?.lowercase(Locale.ROOT)
        return compareValues(name1, name2)
    }
}

package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.model.MediaItems
import java.util.Comparator

internal class DisplayNameComparator : Comparator<MediaItems> {
    override fun compare(o1: MediaItems, o2: MediaItems): Int {
        // Lowercasing (Locale.ROOT in Kotlin) makes it case-insensitive and the same on every
        // device locale; a null name sorts before named items.
        return compareValues(o1.displayName?.lowercase(), o2.displayName?.lowercase())
    }
}

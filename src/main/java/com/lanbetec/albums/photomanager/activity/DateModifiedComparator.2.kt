package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.model.MediaItems

class DateModifiedComparator : Comparator<MediaItems> {
        override fun compare(first: MediaItems, second: MediaItems): Int {
            // Oldest first; compareValues puts a null dateModified before any value.
            return compareValues(first.dateModified, second.dateModified)
        }
    }

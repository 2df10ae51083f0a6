package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.model.MediaItems

class DateModifiedDescendingComparator : Comparator<MediaItems> {
        override fun compare(first: MediaItems, second: MediaItems): Int {
            // Arguments are swapped so the newest item comes first.
            return compareValues(second.dateModified, first.dateModified)
        }
    }

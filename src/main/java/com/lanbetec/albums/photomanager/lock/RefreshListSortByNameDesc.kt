/*
 * Orders names descending and case-sensitively by swapping the compareValues arguments.
 */
package com.lanbetec.albums.photomanager.lock

import com.lanbetec.albums.photomanager.respositry.MediaItem

class RefreshListSortByNameDesc : Comparator<MediaItem> { override fun compare(a: MediaItem, b: MediaItem) = compareValues(b.name, a.name) }
